package com.raldaro.glue.tools.compiler.agentdef.schema.v1_7;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;choice maxOccurs="unbounded">
 *           &lt;element name="float" type="{urn:X-quest.com:glue/agent/definition/1.7}FloatProperty"/>
 *           &lt;element name="string" type="{urn:X-quest.com:glue/agent/definition/1.7}StringProperty"/>
 *           &lt;element name="enum" type="{urn:X-quest.com:glue/agent/definition/1.7}EnumProperty"/>
 *           &lt;element name="integer" type="{urn:X-quest.com:glue/agent/definition/1.7}IntegerProperty"/>
 *           &lt;element name="boolean" type="{urn:X-quest.com:glue/agent/definition/1.7}BooleanProperty"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "properties"
})
public class Cols
    implements Serializable
{

    // Each element name maps to one subclass, so marshalling chooses the element name from the
    // runtime class of each item. An item whose class is not listed here cannot be marshalled.
    @XmlElements({
        @XmlElement(name = "float", namespace = "urn:X-quest.com:glue/agent/definition/1.7", type = FloatProperty_v1_7 .class),
        @XmlElement(name = "string", namespace = "urn:X-quest.com:glue/agent/definition/1.7", type = StringProperty_v1_7 .class),
        @XmlElement(name = "enum", namespace = "urn:X-quest.com:glue/agent/definition/1.7", type = EnumProperty_v1_7 .class),
        @XmlElement(name = "integer", namespace = "urn:X-quest.com:glue/agent/definition/1.7", type = IntegerProperty_v1_7 .class),
        @XmlElement(name = "boolean", namespace = "urn:X-quest.com:glue/agent/definition/1.7", type = BooleanProperty_v1_7 .class)
    })
    protected List<AbstractPropertyType_v1_7> properties;

    /**
     * Gets the value of the properties property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the properties property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getProperties().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link FloatProperty_v1_7 }
     * {@link BooleanProperty_v1_7 }
     * {@link StringProperty_v1_7 }
     * {@link AbstractPropertyType_v1_7 }
     * {@link EnumProperty_v1_7 }
     * {@link IntegerProperty_v1_7 }
     * 
     * 
     */
    public List<AbstractPropertyType_v1_7> getProperties() {
        // The schema's choice needs at least one entry, but this getter returns an empty list when
        // none are present.
        if (properties == null) {
            properties = new ArrayList<AbstractPropertyType_v1_7>();
        }
        return this.properties;
    }

}
