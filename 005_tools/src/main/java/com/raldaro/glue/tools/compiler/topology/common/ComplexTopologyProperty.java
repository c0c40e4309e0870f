/*
 * Generates the code and the XML rule fragment for a topology property whose value is a nested
 * topology object. addToNodeTree appends statements to the generated method that
 * GeneratedTopologyClass shares. It reads that method's first three parameters as the current
 * node, the unit service and a third value that it passes on unchanged, and gives the nested
 * object a child node of its own. generateCDTFragment appends DOM elements under a parent that the
 * caller supplies.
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

public class ComplexTopologyProperty extends AbstractTopologyProperty {

    public ComplexTopologyProperty(TopologyProperty prop, TopologyHelper helper) {
        super(prop, helper);
    }

    @Override
    public void addToNodeTree(GeneratedTopologyClass state) {
        // The method comes from the shared state, so the statements appended here join those that
        // other properties' addToNodeTree calls add to the same body.
        JMethod m = state.getAddPropertiesToNodeTree();
        JBlock body = this.addSubmitPreamble(m);
        JAssignmentTarget field = this.getFieldForSubmission();

        // The code depends on the generated method's parameter order: node first, then unit
        // service, then a value handed on to the nested object.
        JVar[] params = m.listParams();
        JVar currentNode = params[0];
        JVar unitService = params[1];

        //this is our subnode
        JVar submitted = params[2];

        // currentNode is replaced by a new child named after the property, so every later
        // statement here targets that child and not the parent node.
        currentNode = this.createNode(currentNode, getName(), body, getHelper());

        // set the node type hint to match the node type
        JInvocation setType = body.invoke(currentNode, "setTypeHint");
        // The hint is computed at run time by calling the GET_NODE_NAME method on the stored
        // object, so it comes from the object actually held in the field.
        setType.arg(JExpr.invoke(field, TopologyConstants.GET_NODE_NAME));

        if (this.isIdentity()) {
            JInvocation setIdentity = body.invoke(currentNode, "setIsIdentity");
            setIdentity.arg(JExpr.TRUE);
        }

        // This call delegates to the nested object's own generated addToNodeTree, which fills the
        // child node and receives the same unit service and third argument.
        JInvocation call = body.invoke(field, "addToNodeTree");
        call.arg(currentNode);
        call.arg(unitService);
        call.arg(submitted);

    }

    /**
     * The rule matches an element named after the property and captures the name of any child into
     * $__actualtype__. It creates an object of that type in $__name__, links it to the enclosing
     * object, and then continues matching inside it.
     */
    public void generateCDTFragment(Document xmldoc, Element parent) {
        String nameVariable = "$__name__";
        String actualTypeVariable = "$__actualtype__";

        Comment c = xmldoc.createComment(" topology object ");
        parent.appendChild(c);

        Element rootnode = xmldoc.createElement("node");
        parent.appendChild(rootnode);
        rootnode.setAttribute("pattern", getName());

        Element typenode = xmldoc.createElement("node");
        rootnode.appendChild(typenode);

        Element typename = xmldoc.createElement("node_name");
        typenode.appendChild(typename);
        typename.setAttribute("var", actualTypeVariable);

        Element obj = xmldoc.createElement("obj");
        typenode.appendChild(obj);
        // Braces mark a variable reference, so the object type is whatever name was captured. For
        // example, a child element named Host yields type Host.
        obj.setAttribute("type", "{" + actualTypeVariable + "}");
        obj.setAttribute("var", nameVariable);

        Element e;
        // An observation carries the original property's declared type. Otherwise the new object
        // is attached as an attribute of the object currently held in parent.
        if (this.isObservation()) {
            e = xmldoc.createElement("observation");
            e.setAttribute("name", getName());
            e.setAttribute("type", getOriginalProperty().getType());
            e.setAttribute("value", "{" + nameVariable + "}");
        }
        else {
            e = xmldoc.createElement("attr");
            e.setAttribute("name", getName());
            e.setAttribute("target", "{parent}");
            e.setAttribute("val", "{" + nameVariable + "}");
        }
        typenode.appendChild(e);

        // Rebinding parent to the new object makes the attr rules of nested properties target it
        // instead of the outer object.
        e = xmldoc.createElement("set");
        typenode.appendChild(e);
        e.setAttribute("var", "parent");
        e.setAttribute("value", "{" + nameVariable + "}");

        // The nested object's contents are matched by referring back to the node identified by
        // TOP_OF_TREE.
        e = xmldoc.createElement("node_reference");
        typenode.appendChild(e);
        e.setAttribute("refid", TopologyConstants.TOP_OF_TREE);

    }

}
