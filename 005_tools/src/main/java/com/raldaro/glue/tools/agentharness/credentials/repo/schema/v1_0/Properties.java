/*
 * Wrapper element for a list of property entries. The list is created on first access.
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
    "property"
})
public class Properties
    implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/credential-repository/1.0", required = true)
    protected List<PropertyType_v1_0> property;

    
    // Never returns null. Because there is no setter, changes go through this live list.
    public List<PropertyType_v1_0> getProperty() {
        if (property == null) {
            property = new ArrayList<PropertyType_v1_0>();
        }
        return this.property;
    }

}
