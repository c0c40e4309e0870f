package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v4_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper for the attributes element; it holds only the attribute list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "attribute"
})
public class Attributes
    implements Serializable
{

    // Required, yet the list may be null until getAttribute is first called.
    @XmlElement(namespace = "urn:X-quest.com:glue/credential-repository/4.0", required = true)
    protected List<AttributeType_v4_0> attribute;

    /**
     * Gets the value of the attribute property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the attribute property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAttribute().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AttributeType_v4_0 }
     *
     *
     */
    public List<AttributeType_v4_0> getAttribute() {
        // The list is created on first access, so this getter never returns null and callers add
        // to it directly.
        if (attribute == null) {
            attribute = new ArrayList<AttributeType_v4_0 >();
        }
        return this.attribute;
    }

}
