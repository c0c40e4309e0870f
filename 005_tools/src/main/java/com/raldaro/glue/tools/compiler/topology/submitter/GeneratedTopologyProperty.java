/*
 * Describes one property of a generated topology class. It exposes the schema property in two
 * forms: GenerateSimulatorConfig takes complex types from the original one and unit names and
 * plain types from the other. The classification flags decide which simulator entries are built.
 * The remaining methods emit the field, its accessors, its reset code, its node-tree entries and a
 * CDT fragment into the generated class.
 */
package com.raldaro.glue.tools.compiler.topology.submitter;

import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;
import com.sun.codemodel.JDefinedClass;
import com.sun.codemodel.JMethod;
import com.sun.codemodel.JType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public interface GeneratedTopologyProperty {

    TopologyProperty getOriginalProperty();

    TopologyProperty getProperty();

    TopologyObject getTopologyTypeForField();

    boolean isAttribute();

    void setIsAttribute(boolean value);

    boolean isMany();

    boolean isIdentity();

    boolean isContainment();

    boolean isPrimitive();

    boolean isEnum();

    boolean isMetric();

    boolean isObservation();

    boolean isDataObject();

    boolean isPrimitiveNumber();

    String getFieldName();

    JType getFieldType();

    String getName();

    void addFieldToClass(JDefinedClass definedClass, boolean value);

    void createGettersAndSetters(JDefinedClass definedClass, boolean overrides);

    void addFieldToReset(JMethod method);

    /**
     * Adds elements to the NodeTree
     * 
     * @param topClass
     *            - TopologyClass that owns this property.
     */
    void addToNodeTree(GeneratedTopologyClass topClass);

    /**
     * Generates a CDT fragment.
     */
    void generateCDTFragment(Document document, Element parent);

    void setOverridesParent(boolean value);

    boolean overridesParent();
}
