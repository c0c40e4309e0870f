/*
 * Generates the code and the XML rules for a topology property that holds an enumeration value.
 * addToNodeTree appends a statement to the shared generated method. That statement records the
 * enum's getValue() result as a sample value under a value named after the property, optionally
 * with units and an identity flag. generateCDTFragment emits the matching rule, which builds the
 * enum object and stores the captured text in its value attribute.
 */
package com.raldaro.glue.tools.compiler.topology.common;

import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;
import com.raldaro.glue.tools.compiler.topology.submitter.GeneratedTopologyClass;
import com.sun.codemodel.JAssignmentTarget;
import com.sun.codemodel.JBlock;
import com.sun.codemodel.JExpr;
import com.sun.codemodel.JInvocation;
import com.sun.codemodel.JMethod;
import com.sun.codemodel.JVar;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class EnumTopologyProperty extends AbstractTopologyProperty {

    public EnumTopologyProperty(TopologyProperty prop, TopologyHelper helper) {
        super(prop, helper);
    }

    @Override
    public void addToNodeTree(GeneratedTopologyClass state) {

        JMethod m = state.getAddPropertiesToNodeTree();
        JBlock body = this.addSubmitPreamble(m);
        JAssignmentTarget field = this.getFieldForSubmission();

        // Only the node and unit-service parameters are used here, and the third parameter is
        // ignored.
        JVar[] params = m.listParams();
        JVar currentNode = params[0];
        JVar unitService = params[1];

        // create the value for the enum
        JVar value = this.createValue(currentNode, getName(), body, getHelper());

        // The generated call passes field.getValue() to setSampleValue. The units argument is
        // added only when the schema names a unit, so the call takes either one or two arguments.
        JInvocation setValue = body.invoke(value, "setSampleValue");
        setValue.arg(JExpr.invoke(field, "getValue"));
        if (this.getProperty().getUnitName() != null) {
            JInvocation getUnits = JExpr.invoke(unitService, "getUnits");
            getUnits.arg(JExpr.lit(this.getProperty().getUnitName()));
            setValue.arg(getUnits);
        }

        // The identity flag is emitted only for identity properties, and it is set on the value
        // just created.
        if (this.isIdentity()) {
            JInvocation setIdentity = body.invoke(value, "setIsIdentity");
            setIdentity.arg(JExpr.TRUE);
        }
    }

    /**
     * The rule creates an object of the property's type in $__enum__ and records it as an
     * observation when required. A nested value element then captures the element text and writes
     * it into the object's value attribute.
     */
    public void generateCDTFragment(Document xmldoc, Element parent) {
        Comment c = xmldoc.createComment(" enum ");
        parent.appendChild(c);

        Element rootnode = xmldoc.createElement("node");
        parent.appendChild(rootnode);
        rootnode.setAttribute("pattern", getName());

        Element e = xmldoc.createElement("obj");
        rootnode.appendChild(e);
        e.setAttribute("type", getProperty().getType());
        e.setAttribute("var", "$__enum__");

        // When the property is not an observation, only an XML comment is written here. The enum
        // object is still created and its value is still set below.
        if (this.isObservation()) {
            e = xmldoc.createElement("observation");
            e.setAttribute("name", getName());
            e.setAttribute("value", "{$__enum__}");
            e.setAttribute("type", this.getOriginalProperty().getType());
            rootnode.appendChild(e);
        }
        else {
            // what to do?
            c = xmldoc.createComment(" enum as attribute ??? ");
            rootnode.appendChild(c);
        }

        // $__enum_value__ holds the captured text, and the attr below writes it into the object
        // kept in $__enum__.
        Element value = xmldoc.createElement("value");
        rootnode.appendChild(value);
        value.setAttribute("var", "$__enum_value__");

        e = xmldoc.createElement("attr");
        value.appendChild(e);
        e.setAttribute("target", "{$__enum__}");
        e.setAttribute("name", "value");
        e.setAttribute("val", "{$__enum_value__}");

    }
}
