package com.raldaro.glue.tools.compiler.agentdef.schema.v1_1;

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
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.1}float"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.1}enum"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.1}boolean"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.1}string"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.1}integer"/>
 *       &lt;/choice>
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
public class Cols implements Serializable
{

    // Each element name maps to one concrete class, so the list keeps mixed property kinds in
    // document order; adding a kind needs a new entry here.
    @XmlElements({
        // Unlike Group, this choice has no "secondary" entry, so a SecondaryASP_v1_1 added to the
        // list has no element name to be written under.
        @XmlElement(name = "float", namespace = "urn:X-quest.com:glue/agent/definition/1.1", type = FloatProperty_v1_1 .class),
        @XmlElement(name = "enum", namespace = "urn:X-quest.com:glue/agent/definition/1.1", type = EnumProperty_v1_1 .class),
        @XmlElement(name = "boolean", namespace = "urn:X-quest.com:glue/agent/definition/1.1", type = BooleanProperty_v1_1 .class),
        @XmlElement(name = "string", namespace = "urn:X-quest.com:glue/agent/definition/1.1", type = StringProperty_v1_1 .class),
        @XmlElement(name = "integer", namespace = "urn:X-quest.com:glue/agent/definition/1.1", type = IntegerProperty_v1_1 .class)
    })
    protected List<AbstractPropertyType_v1_1> properties;

    /**
     * Gets the value of the properties property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the properties property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProperties().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link IntegerProperty_v1_1 }
     * {@link FloatProperty_v1_1 }
     * {@link StringProperty_v1_1 }
     * {@link EnumProperty_v1_1 }
     * {@link BooleanProperty_v1_1 }
     * 
     * 
     */
    public List<AbstractPropertyType_v1_1> getProperties()
    {
        // Lazily created live list; an empty Cols returns an empty list.
        if (properties == null)
        {
            properties = new ArrayList<>();
        }
        return this.properties;
    }

}
