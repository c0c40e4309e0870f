/*
 * A property entry that adds a required data-type attribute. It is the item type of the Attributes
 * list.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttributeType", namespace = "urn:X-quest.com:glue/credential-repository/1.0")
public class AttributeType_v1_0
    extends PropertyType_v1_0
    implements Serializable
{

    /**
     * The enumeration value is bound from the data-type attribute; without schema validation an
     * absent attribute leaves it null.
     */
    @XmlAttribute(name = "data-type", required = true)
    protected AttributeDataType_v1_0 dataType;

    
    public AttributeDataType_v1_0 getDataType() {
        return dataType;
    }

    
    public void setDataType(AttributeDataType_v1_0 value) {
        this.dataType = value;
    }

}
