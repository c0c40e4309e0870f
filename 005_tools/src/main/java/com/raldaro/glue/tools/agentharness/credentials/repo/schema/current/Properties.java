/*
 * Wraps the repeated property elements, each a PropertyType, in one container element.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.current;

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
@SuppressWarnings("serial")
public class Properties
    implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/credential-repository/5.0", required = true)
    protected List<PropertyType> property;

    // Returns the same mutable list on every call and creates it empty the first time; add entries
    // to this list, because there is no setter.
    public List<PropertyType> getProperty() {
        if (property == null) {
            property = new ArrayList<PropertyType>();
        }
        return this.property;
    }

}
