/*
 * Generates the code and the XML rules for a topology property that holds a single number, date or
 * other primitive value. addToNodeTree appends a statement to the shared generated method that
 * converts the field according to its kind. It records the result, with optional units and an
 * identity flag, under a value named after the property. generateCDTFragment writes the reverse
 * rule, which captures the element text and stores it as an attribute of the enclosing object or
 * as an observation.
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

public class PrimitiveTopologyProperty extends AbstractTopologyProperty {

    public PrimitiveTopologyProperty(TopologyProperty prop, TopologyHelper helper) {
        super(prop, helper);
    }

    @Override
    public void addToNodeTree(GeneratedTopologyClass state) {
        JMethod m = state.getAddPropertiesToNodeTree();
        JBlock body = this.addSubmitPreamble(m);
        JAssignmentTarget field = this.getFieldForSubmission();

        JVar[] params = m.listParams();
        JVar currentNode = params[0];
        JVar unitService = params[1];

        // The value is created under the method's first parameter and is named after the property.
        JVar value = this.createValue(currentNode, getName(), body, getHelper());

        JInvocation setValue = body.invoke(value, "setSampleValue");
        // Numbers are passed unchanged, date types are passed as their getTime() result, and every
        // other kind is sent as toString() text.
        if(this.isPrimitiveNumber()) {
            setValue.arg(field);
        } else if(TopologyHelper.isPrimitiveDateObject(getTopologyTypeForField())) {
            setValue.arg(JExpr.invoke(field, "getTime"));
        } else {
            setValue.arg(JExpr.invoke(field, "toString"));
        }

        // Units are appended as a second argument only when the schema names a unit.
        if (this.getProperty().getUnitName() != null) {
            JInvocation getUnits = JExpr.invoke(unitService, "getUnits");
            getUnits.arg(JExpr.lit(this.getProperty().getUnitName()));
            setValue.arg(getUnits);
        }

        if (this.isIdentity()) {
            JInvocation setIdentity = body.invoke(value, "setIsIdentity");
            setIdentity.arg(JExpr.TRUE);
        }
    }

    public void generateCDTFragment(Document xmldoc, Element parent) {
        // The variable name depends on the property; for example, property port gives
        // $__port_value__, which keeps the captures of different properties apart.
        String valName = "$__" + getName() + "_value__";

        Comment c = xmldoc.createComment(" primitive : " + getFieldType().fullName() + " ");
        parent.appendChild(c);

        Element node1 = xmldoc.createElement("node");
        parent.appendChild(node1);
        node1.setAttribute("pattern", getName());

        Element e = xmldoc.createElement("value");
        e.setAttribute("var", valName);
        node1.appendChild(e);

        // treat it like enum in the later steps
        node1 = e;

        // node1 now points at the value element, so the parse, attr or observation element is
        // nested inside it. Attribute is tested before observation, so a property that is both is
        // emitted as an attribute.
        if (this.isAttribute()) {
            // parse dates if necessary
            if(TopologyHelper.isPrimitiveDateObject(this.getTopologyTypeForField())) {
                // A date is parsed first, and valName then switches to the parsed variable (for
                // example $__created_parsed__), so the attr stores the parsed date rather than the
                // raw text. The date-class is timestamp for SQL timestamp types and date
                // otherwise.
                e = xmldoc.createElement("parse");
                String parsedDate = "$__" + getName() + "_parsed__";
                e.setAttribute("var", parsedDate);
                e.setAttribute("value", "{" + valName + "}");
                e.setAttribute("type", "timestamp");
                if(TopologyHelper.isPrimitiveSqlTimestampObject(this.getTopologyTypeForField())) {
                    e.setAttribute("date-class", "timestamp");
                } else {
                    e.setAttribute("date-class", "date");
                }
                node1.appendChild(e);
                valName = parsedDate;
            }

            e = xmldoc.createElement("attr");
            e.setAttribute("name", getName());
            e.setAttribute("target", "{parent}");
            e.setAttribute("val", "{" + valName + "}");
        }
        else if (this.isObservation()) {
            // An observation stores the raw captured text with the original property's type, and
            // no date parsing is applied.
            e = xmldoc.createElement("observation");
            e.setAttribute("name", getName());
            e.setAttribute("value", "{" + valName + "}");
            e.setAttribute("type", this.getOriginalProperty().getType());
        }
        else {
            // A primitive that is neither an attribute nor an observation is rejected when the
            // fragment is generated, not later when the rules run.
            throw new IllegalStateException("Topology property " + getName() + " is primitive, but not an attribute or observation. This should not happen.");
        }
        node1.appendChild(e);
    }

}
