package com.raldaro.glue.core.migration.spid.schema.current;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.raldaro.glue.core.migration.spid.schema.current
 * package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups.  Factory
 * methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.raldaro.glue.core.migration.spid.schema.current
     *
     */
    public ObjectFactory() {
        // JAXB default constructor
    }

    /**
     * Create an instance of {@link SpidExport}
     *
     */
    public SpidExport createSpidExport() {
        // Empty instance; its agent list is created lazily by getSpiAgent.
        return new SpidExport();
    }

    /**
     * Create an instance of {@link SPIAgent}
     *
     */
    public SPIAgent createSPIAgent() {
        // Returns an empty instance with no fields set.
        return new SPIAgent();
    }

}
