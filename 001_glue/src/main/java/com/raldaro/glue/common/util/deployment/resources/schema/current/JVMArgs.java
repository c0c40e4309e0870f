package com.raldaro.glue.common.util.deployment.resources.schema.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/resource.settings.override/1}jvm-arg" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JVMArgs", namespace = "urn:X-quest.com:glue/resource.settings.override/1", propOrder = {
    "jvmArg"
})
public class JVMArgs implements Serializable {

    // Field access means JAXB reads and writes this list directly, bypassing the getter. It stays
    // null until unmarshalling finds a jvm-arg element or the getter is called.
    @XmlElement(name = "jvm-arg", namespace = "urn:X-quest.com:glue/resource.settings.override/1")
    protected List<JVMArg> jvmArg;

    /**
     * Gets the value of the jvmArg property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getJvmArg().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list {@link JVMArg }
     */
    public List<JVMArg> getJvmArg() {
        // Created lazily, so the getter never returns null. There is no setter, so callers edit
        // the returned live list in place.
        if (jvmArg == null) {
            jvmArg = new ArrayList<>();
        }
        return jvmArg;
    }
}
