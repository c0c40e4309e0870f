/*
 * Wrapper element for the attribute entries of a credential. It exposes them only as a list that
 * is created on first access.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "attribute"
})
public class Attributes
    implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/credential-repository/1.0", required = true)
    protected List<AttributeType_v1_0> attribute;

    
    // Never returns null. There is no setter, so callers add or remove entries through this live
    // list.
    public List<AttributeType_v1_0> getAttribute() {
        if (attribute == null) {
            attribute = new ArrayList<AttributeType_v1_0>();
        }
        return this.attribute;
    }

}
