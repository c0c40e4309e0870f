/*
 * JAXB binding that wraps a repeated jvm-arg element in a list.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import com.raldaro.glue.common.util.deployment.resources.schema.current.JVMArg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JVMArgs", namespace = "urn:X-quest.com:glue/agent/definition/1.9.1", propOrder = {
    "jvmArg"
})
public class JVMArgs
    implements Serializable
{

    @XmlElement(name = "jvm-arg", namespace = "urn:X-quest.com:glue/agent/definition/1.9.1", required = true)
    protected List<JVMArg> jvmArg;

    // This never returns null: the list is created on first use, and entries are added through the
    // returned live list because there is no setter.
    public List<JVMArg> getJvmArg() {
        if (jvmArg == null) {
            jvmArg = new ArrayList<JVMArg>();
        }
        return jvmArg;
    }

    // Passes this object to the visitor's visit overload for JVMArgs.
    public void accept(Visitor v) {
        v.visit(this);
    }
}
