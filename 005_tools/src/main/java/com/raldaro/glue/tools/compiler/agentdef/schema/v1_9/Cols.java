package com.raldaro.glue.tools.compiler.agentdef.schema.v1_9;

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
 *       &lt;choice maxOccurs="unbounded">
 *         &lt;element name="integer" type="{urn:X-quest.com:glue/agent/definition/1.9}IntegerProperty"/>
 *         &lt;element name="string" type="{urn:X-quest.com:glue/agent/definition/1.9}StringProperty"/>
 *         &lt;element name="float" type="{urn:X-quest.com:glue/agent/definition/1.9}FloatProperty"/>
 *         &lt;element name="boolean" type="{urn:X-quest.com:glue/agent/definition/1.9}BooleanProperty"/>
 *         &lt;element name="enum" type="{urn:X-quest.com:glue/agent/definition/1.9}EnumProperty"/>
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

    // Each element name maps to one concrete class, and the element name written on marshal is
    // chosen by the runtime type of the list entry, so entries must be one of these five types.
    @XmlElements({
        // The choice allows any mix and count of these elements, and the list keeps document
        // order.
        @XmlElement(name = "integer", namespace = "urn:X-quest.com:glue/agent/definition/1.9", type = IntegerProperty_v1_9 .class),
        @XmlElement(name = "string", namespace = "urn:X-quest.com:glue/agent/definition/1.9", type = StringProperty_v1_9 .class),
        @XmlElement(name = "float", namespace = "urn:X-quest.com:glue/agent/definition/1.9", type = FloatProperty_v1_9 .class),
        @XmlElement(name = "boolean", namespace = "urn:X-quest.com:glue/agent/definition/1.9", type = BooleanProperty_v1_9 .class),
        @XmlElement(name = "enum", namespace = "urn:X-quest.com:glue/agent/definition/1.9", type = EnumProperty_v1_9 .class)
    })
    protected List<AbstractPropertyType_v1_9> properties;

    /**
     * Gets the value of the properties property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the properties property.</p>
     *
     * <p>For example, to add a new item, do as follows:</p>
     * <pre>
     *    getProperties().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link IntegerProperty_v1_9 }
     * {@link StringProperty_v1_9 }
     * {@link FloatProperty_v1_9 }
     * {@link BooleanProperty_v1_9 }
     * {@link EnumProperty_v1_9 }
     *
     *
     */
    public List<AbstractPropertyType_v1_9> getProperties()
    {
        // Created lazily so a Cols read with no children still returns an empty, writable list
        // rather than null; the returned list is the stored one, not a copy.
        if ( properties == null ) {
            properties = new ArrayList<AbstractPropertyType_v1_9>();
        }
        return this.properties;
    }

}
