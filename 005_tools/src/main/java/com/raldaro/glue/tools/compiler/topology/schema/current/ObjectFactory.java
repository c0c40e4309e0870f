package com.raldaro.glue.tools.compiler.topology.schema.current;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.raldaro.glue.tools.compiler.topology.schema.current package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.raldaro.glue.tools.compiler.topology.schema.current
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link AnnotationValue }
     * 
     */
    public AnnotationValue createAnnotationValue() {
        // Each create method returns a fresh, empty instance; list properties stay null until
        // their getter is first called.
        return new AnnotationValue();
    }

    /**
     * Create an instance of {@link TypeInstances }
     * 
     */
    public TypeInstances createTypeInstances() {
        // The returned object has no instances; the schema requires at least one before the XML is
        // valid.
        return new TypeInstances();
    }

    /**
     * Create an instance of {@link PropertyValue }
     * 
     */
    public PropertyValue createPropertyValue() {
        // Used by the JAXB context through the XmlRegistry annotation when unmarshalling
        // PropertyValue content.
        return new PropertyValue();
    }

    /**
     * Create an instance of {@link TypeInstance }
     * 
     */
    public TypeInstance createTypeInstance() {
        // The returned object has no property values yet.
        return new TypeInstance();
    }

    /**
     * Create an instance of {@link TopologyType }
     * 
     */
    public TopologyType createTopologyType() {
        // Name is required by the schema but is left null here; the caller must set it before
        // marshalling.
        return new TopologyType();
    }

    /**
     * Create an instance of {@link TopologyAnnotation }
     * 
     */
    public TopologyAnnotation createTopologyAnnotation() {
        // Used by the JAXB context to build TopologyAnnotation nodes.
        return new TopologyAnnotation();
    }

    /**
     * Create an instance of {@link TopologyProperty }
     * 
     */
    public TopologyProperty createTopologyProperty() {
        // Name and type are required attributes and stay null until set.
        return new TopologyProperty();
    }

    /**
     * Create an instance of {@link Types }
     * 
     */
    public Types createTypes() {
        // Root element factory; marshalling the result emits an empty types element.
        return new Types();
    }

}
