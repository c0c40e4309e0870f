/*
 * Binds the repeated property children of an anonymous XML type to a list of PropertyType_v2_0
 * entries. The list is created on first access, so a JAXB-bound parent can read or fill it without
 * null checks.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"property"})
public class Properties implements Serializable
{
    @XmlElement(namespace = "urn:X-quest.com:glue/credential-repository/2.0", required = true)
    protected List<PropertyType_v2_0> property;

    // Returns the live backing list and never null. There is no setter, so callers add or remove
    // entries on this list directly.
    public List<PropertyType_v2_0> getProperty()
    {
        if (this.property == null)
        {
            this.property = new ArrayList<PropertyType_v2_0>();
        }
        return this.property;
    }

}
