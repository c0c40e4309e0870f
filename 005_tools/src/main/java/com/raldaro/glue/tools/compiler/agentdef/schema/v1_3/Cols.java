package com.raldaro.glue.tools.compiler.agentdef.schema.v1_3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                   The table-defn demonstrates the description of inner tables
 *                 
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element name="enum" type="{urn:X-quest.com:glue/agent/definition/1.3}EnumProperty"/>
 *         &lt;element name="boolean" type="{urn:X-quest.com:glue/agent/definition/1.3}BooleanProperty"/>
 *         &lt;element name="string" type="{urn:X-quest.com:glue/agent/definition/1.3}StringProperty"/>
 *         &lt;element name="float" type="{urn:X-quest.com:glue/agent/definition/1.3}FloatProperty"/>
 *         &lt;element name="integer" type="{urn:X-quest.com:glue/agent/definition/1.3}IntegerProperty"/>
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
public class Cols
    implements Serializable
{

    // Each list item is written out under the element name that matches its runtime class; for
    // example, an IntegerProperty_v1_3 becomes "integer". Any object not listed here has no
    // element name, so marshalling fails.
    @XmlElements({
        @XmlElement(name = "enum", namespace = "urn:X-quest.com:glue/agent/definition/1.3", type = EnumProperty_v1_3 .class),
        @XmlElement(name = "boolean", namespace = "urn:X-quest.com:glue/agent/definition/1.3", type = BooleanProperty_v1_3 .class),
        @XmlElement(name = "string", namespace = "urn:X-quest.com:glue/agent/definition/1.3", type = StringProperty_v1_3 .class),
        @XmlElement(name = "float", namespace = "urn:X-quest.com:glue/agent/definition/1.3", type = FloatProperty_v1_3 .class),
        @XmlElement(name = "integer", namespace = "urn:X-quest.com:glue/agent/definition/1.3", type = IntegerProperty_v1_3 .class)
    })
    protected List<AbstractPropertyType_v1_3> properties;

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
     * {@link EnumProperty_v1_3 }
     * {@link BooleanProperty_v1_3 }
     * {@link StringProperty_v1_3 }
     * {@link FloatProperty_v1_3 }
     * {@link IntegerProperty_v1_3 }
     * 
     * 
     */
    public List<AbstractPropertyType_v1_3> getProperties() {
        // This creates the list lazily, so it is never null. Mixed element kinds keep the order
        // they had in the XML.
        if (properties == null) {
            properties = new ArrayList<AbstractPropertyType_v1_3>();
        }
        return this.properties;
    }

}
