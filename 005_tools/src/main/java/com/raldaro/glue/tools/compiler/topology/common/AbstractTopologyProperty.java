package com.raldaro.glue.tools.compiler.topology.common;

import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;
import com.raldaro.glue.tools.compiler.topology.submitter.GeneratedTopologyProperty;
import com.sun.codemodel.JAssignmentTarget;
import com.sun.codemodel.JBlock;
import com.sun.codemodel.JClass;
import com.sun.codemodel.JDefinedClass;
import com.sun.codemodel.JExpr;
import com.sun.codemodel.JExpression;
import com.sun.codemodel.JFieldVar;
import com.sun.codemodel.JForEach;
import com.sun.codemodel.JInvocation;
import com.sun.codemodel.JMethod;
import com.sun.codemodel.JMod;
import com.sun.codemodel.JType;
import com.sun.codemodel.JVar;

/**
 * The parts shared by all generated topology properties: the field of the generated class, its
 * getter and setter, its part in reset, and the frame of its submission code. Subclasses add the
 * submission of the value itself (addToNodeTree) and the CDT fragment that reads it back.
 *
 * Two views of the property are kept. The original property is the one read from the topology
 * file; the property is the same one with an observation type replaced by the type of the
 * observation's value (see TopologyHelper.extractCorrectPropertyType), which is what the field
 * holds.
 */
public abstract class AbstractTopologyProperty implements GeneratedTopologyProperty {

    /**
     * Read for the name, the identity, containment, metric and observation checks; mProperty is
     * read for the list check and the field's value type.
     */
    private final TopologyProperty mOriginalProperty;
    private final TopologyProperty mProperty;
    private final TopologyHelper mHelper;
    private final TopologyObject mTopologyTypeForField;

    private boolean mIsAttribute;
    private boolean mOverridesParent;

    /** The type of one value of the field; created on first use. */
    private JClass mValueClass;
    /** Set by addFieldToClass. */
    private JFieldVar mField;
    /** What the submission code reads: the field, or the loop variable for a list. */
    private JAssignmentTarget mSubmissionTarget;

    /**
     * Throws IllegalArgumentException when the helper knows no type for the property. The lookup
     * uses the replaced type, so extractCorrectPropertyType must run before it.
     */
    protected AbstractTopologyProperty(TopologyProperty prop, TopologyHelper helper) {
        mOriginalProperty = prop;
        mHelper = helper;
        mProperty = helper.extractCorrectPropertyType(prop);
        mTopologyTypeForField = helper.getTopologyObject(mProperty.getType());
        if (mTopologyTypeForField == null) {
            throw new IllegalArgumentException("Could not find a topology type definition for " + mProperty.getType());
        }
        // Values that are not observations are written as attributes of the object.
        mIsAttribute = !isObservation();
    }

    protected TopologyHelper getHelper() {
        return mHelper;
    }

    @Override
    public TopologyProperty getOriginalProperty() {
        return mOriginalProperty;
    }

    @Override
    public TopologyProperty getProperty() {
        return mProperty;
    }

    @Override
    public TopologyObject getTopologyTypeForField() {
        return mTopologyTypeForField;
    }

    @Override
    public boolean isAttribute() {
        return mIsAttribute;
    }

    /**
     * Overrides the default set in the constructor, which is true only for non-observations.
     */
    @Override
    public void setIsAttribute(boolean value) {
        mIsAttribute = value;
    }

    @Override
    public boolean isMany() {
        return TopologyHelper.isMany(mProperty);
    }

    @Override
    public boolean isIdentity() {
        return TopologyHelper.isIdentity(mOriginalProperty);
    }

    @Override
    public boolean isContainment() {
        return TopologyHelper.isContainment(mOriginalProperty);
    }

    @Override
    public boolean isPrimitive() {
        return TopologyHelper.isPrimitiveObject(mTopologyTypeForField);
    }

    @Override
    public boolean isEnum() {
        return mHelper.isEnumeration(mTopologyTypeForField);
    }

    @Override
    public boolean isMetric() {
        return mHelper.isDescendant(mOriginalProperty.getType(), "Metric");
    }

    @Override
    public boolean isObservation() {
        return mHelper.isObservation(mOriginalProperty);
    }

    /**
     * True when the value is an object rather than a primitive: judged on the original type, so
     * observations and metrics, which are data objects held as containments, count as data
     * objects, and so do references to topology objects.
     */
    @Override
    public boolean isDataObject() {
        return mHelper.isDataObject(mOriginalProperty.getType())
                || mHelper.isDescendant(mOriginalProperty.getType(), "TopologyObject");
    }

    @Override
    public boolean isPrimitiveNumber() {
        return TopologyHelper.isPrimitiveNumberObject(mTopologyTypeForField);
    }

    @Override
    public String getName() {
        return mOriginalProperty.getName();
    }

    @Override
    public String getFieldName() {
        // The property "size" gives "_size". The reset loop variable ("_size_item") and the
        // constructor's assignment by name in TopologyClassGenerator.finishConstructor depend on
        // this.
        return "_" + getName();
    }

    /**
     * The class of one value: the instance class of a primitive type, otherwise the class
     * generated for the topology type in the sample package.
     */
    private JClass getValueClass() {
        // Worked out once and cached, so later calls return the same JClass.
        if (mValueClass == null) {
            if (isPrimitive()) {
                mValueClass = mHelper.getJClassFromClassName(mTopologyTypeForField.getInstanceClass());
            } else {
                mValueClass = mHelper.getOrCreateClass(mHelper.getSamplePackage(), JMod.PUBLIC, mProperty.getType());
            }
        }
        return mValueClass;
    }

    /**
     * The class of one element of the field; subclasses that keep their value in a wrapper
     * return the wrapper here.
     */
    protected JClass getPropertyType() {
        return getValueClass();
    }

    /**
     * The type of the value: one value class, or a list of them.
     */
    @Override
    public JType getFieldType() {
        if (isMany()) {
            return mHelper.LIST_CLASS.narrow(getValueClass());
        }
        return getValueClass();
    }

    /**
     * The field, once addFieldToClass has run.
     */
    protected JFieldVar getField() {
        return mField;
    }

    @Override
    public void addFieldToClass(JDefinedClass definedClass, boolean deprecated) {
        if (isMany()) {
            // Lists are created with the object, so callers can add to them straight away.
            mField = definedClass.field(JMod.PRIVATE, mHelper.LIST_CLASS.narrow(getPropertyType()), getFieldName(),
                    JExpr._new(mHelper.ARRAYLIST_CLASS.narrow(getPropertyType())));
        } else {
            // A single value field has no initialiser, so it starts null. The null checks in reset
            // and submission rely on that.
            mField = definedClass.field(JMod.PRIVATE, getFieldType(), getFieldName());
        }
        if (deprecated) {
            mField.annotate(mHelper.DEPRECATED_ANNOTATION);
        }
    }

    @Override
    public void createGettersAndSetters(JDefinedClass definedClass, boolean deprecated) {
        // Reads mField, so addFieldToClass must run first on the same property.
        JMethod getter = definedClass.method(JMod.PUBLIC, mField.type(), TopologyHelper.buildMethodName(mOriginalProperty, "get"));
        if (isMany()) {
            getter.javadoc().add("Returns the live list of the values of the " + getName() + " property");
        } else {
            getter.javadoc().add("Returns the value of the " + getName() + " property");
        }
        if (isIdentity()) {
            getter.annotate(mHelper.IDENTITY_ANNOTATION);
        }
        if (deprecated) {
            getter.javadoc().addDeprecated().append("The topology-types definition indicates that this property is deprecated");
            getter.annotate(mHelper.DEPRECATED_ANNOTATION);
        }
        // Returns the field itself, so for a list the caller gets the live list.
        getter.body()._return(mField);

        // A list is changed through its getter, so it has no setter.
        if (isMany()) {
            return;
        }
        JMethod setter = definedClass.method(JMod.PUBLIC, mHelper.getCodeModel().VOID, TopologyHelper.buildMethodName(mOriginalProperty, "set"));
        setter.javadoc().add("Sets the value of the " + getName() + " property");
        if (deprecated) {
            setter.javadoc().addDeprecated().append("The topology-types definition indicates that this property is deprecated");
            setter.annotate(mHelper.DEPRECATED_ANNOTATION);
        }
        JVar value = setter.param(mField.type(), "value");
        setter.body().assign(JExpr._this().ref(mField), value);
    }

    /**
     * Identity fields keep their values. Topology objects are reset rather than dropped, lists of
     * them have every element reset, other lists are emptied and all other fields set to null.
     */
    @Override
    public void addFieldToReset(JMethod method) {
        // Identity fields are set by the constructor and must survive a reset.
        if (isIdentity()) {
            return;
        }
        JBlock body = method.body();
        // Anything not primitive, enumeration or metric is reset in place rather than replaced.
        boolean isTopologyObject = !isPrimitive() && !isEnum() && !isMetric();
        if (isMany()) {
            if (isTopologyObject) {
                JForEach each = body.forEach(getPropertyType(), getFieldName() + "_item", mField);
                each.body().invoke(each.var(), "reset");
            } else {
                body.invoke(mField, "clear");
            }
        } else if (isTopologyObject) {
            // An unset object field stays null; it is only reset when present.
            body._if(mField.ne(JExpr._null()))._then().invoke(mField, "reset");
        } else {
            body.assign(mField, JExpr._null());
        }
    }

    /**
     * Opens the code that submits this property in the given addPropertiesToNodeTree method.
     * Nothing is submitted for a null field, and a property that is not part of the identity is
     * submitted only the first time its object is submitted. For a list the returned block is the
     * body of a loop over the elements.
     *
     * @return the block the submission statements go into
     */
    protected JBlock addSubmitPreamble(JMethod method) {
        // Relies on the parameter order of addPropertiesToNodeTree: currentNode, unitService,
        // submitted, was_submitted.
        JVar[] params = method.listParams();
        JExpression condition = mField.ne(JExpr._null());
        // Identity properties skip the was_submitted check, so an object reached again still
        // writes its identity. A method with three or fewer parameters submits every non-null
        // field every time.
        if (!isIdentity() && params.length > 3) {
            // params[3] is was_submitted
            condition = params[3].not().cand(condition);
        }
        // Each call appends a new if block to the end of the method body. Statements come out in
        // the order the properties call this.
        JBlock block = method.body()._if(condition)._then();
        if (isMany()) {
            JForEach each = block.forEach(getPropertyType(), getFieldName() + "_item", mField);
            // Overwritten on every call, so it refers to the most recent preamble only.
            mSubmissionTarget = each.var();
            return each.body();
        }
        mSubmissionTarget = mField;
        return block;
    }

    /**
     * The expression the submission code reads the value from, valid after addSubmitPreamble.
     */
    protected JAssignmentTarget getFieldForSubmission() {
        return mSubmissionTarget;
    }

    /**
     * Declares a new value named after the property under the given node.
     *
     * @return the variable holding the value
     */
    protected static JVar createValue(JVar currentNode, String name, JBlock body, TopologyHelper helper) {
        // The variable is "_value_" plus the name, for example "_value_size". Two calls with one
        // name in one block declare the same variable twice.
        JInvocation create = JExpr.invoke(currentNode, "createValue").arg(JExpr.lit(name));
        return body.decl(JMod.FINAL, helper.SUBMITTER_VALUE_TYPE, "_value_" + name, create);
    }

    /**
     * Declares a new child node named after the property under the given node.
     *
     * @return the variable holding the node
     */
    protected static JVar createNode(JVar currentNode, String name, JBlock body, TopologyHelper helper) {
        // The variable is "_node_" plus the name. As with createValue, one name per block.
        JInvocation create = JExpr.invoke(currentNode, "createNode").arg(JExpr.lit(name));
        return body.decl(JMod.FINAL, helper.SUBMITTER_NODE_TYPE, "_node_" + name, create);
    }

    @Override
    public void setOverridesParent(boolean value) {
        mOverridesParent = value;
    }

    @Override
    public boolean overridesParent() {
        return mOverridesParent;
    }

    @Override
    public String toString() {
        return getName() + " : " + mOriginalProperty.getType();
    }
}
