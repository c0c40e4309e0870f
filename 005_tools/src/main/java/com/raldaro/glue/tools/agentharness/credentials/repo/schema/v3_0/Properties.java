/*
 * Binds a wrapper element that holds repeated property entries in the credential-repository 3.0
 * namespace, mapped by JAXB straight onto the field.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@SuppressWarnings("serial")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
  "property"
})
public class Properties implements Serializable {

    @XmlElement(namespace = "urn:X-quest.com:glue/credential-repository/3.0", required = true)
    protected List<PropertyType_v3_0> property;

    public List<PropertyType_v3_0> getProperty() {
        // Created lazily, so an empty or absent wrapper still gives a non-null list. Later
        // additions go into this same instance.
        if (property == null) {
            property = new ArrayList<>();
        }
        return this.property;
    }

}
