package com.raldaro.glue.tools.compiler.agentdef.schema.v1_2;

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
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence minOccurs="0"&gt;
 *         &lt;choice maxOccurs="unbounded"&gt;
 *           &lt;element name="float" type="{urn:X-quest.com:glue/agent/definition/1.2}FloatValue"/&gt;
 *           &lt;element name="enum" type="{urn:X-quest.com:glue/agent/definition/1.2}EnumValue"/&gt;
 *           &lt;element name="integer" type="{urn:X-quest.com:glue/agent/definition/1.2}IntegerValue"/&gt;
 *           &lt;element name="string" type="{urn:X-quest.com:glue/agent/definition/1.2}StringValue"/&gt;
 *           &lt;element name="boolean" type="{urn:X-quest.com:glue/agent/definition/1.2}BooleanValue"/&gt;
 *         &lt;/choice&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "propertyValues"
})
public class Row
    implements Serializable
{

    // Element order within a row is kept as read, and each child's element name picks its Java
    // type; adding a list item of a RowValue_v1_2 subclass not listed here cannot be marshalled.
    @XmlElements({
        // Within the row, the element name "float" selects FloatValue, not the global float
        // property type declared in ObjectFactory.
        @XmlElement(name = "float", namespace = "urn:X-quest.com:glue/agent/definition/1.2", type = FloatValue.class),
        @XmlElement(name = "enum", namespace = "urn:X-quest.com:glue/agent/definition/1.2", type = EnumValue.class),
        @XmlElement(name = "integer", namespace = "urn:X-quest.com:glue/agent/definition/1.2", type = IntegerValue.class),
        @XmlElement(name = "string", namespace = "urn:X-quest.com:glue/agent/definition/1.2", type = StringValue.class),
        @XmlElement(name = "boolean", namespace = "urn:X-quest.com:glue/agent/definition/1.2", type = BooleanValue.class)
    })
    protected List<RowValue_v1_2> propertyValues;

    /**
     * Gets the value of the propertyValues property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the propertyValues property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPropertyValues().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FloatValue }
     * {@link EnumValue }
     * {@link IntegerValue }
     * {@link StringValue }
     * {@link BooleanValue }
     * 
     * 
     */
    public List<RowValue_v1_2> getPropertyValues() {
        // The list is created lazily, so an empty row and a row whose list was never touched both
        // give an empty list, and this getter never returns null.
        if (propertyValues == null) {
            propertyValues = new ArrayList<RowValue_v1_2>();
        }
        // The live list is returned, so changes by callers change what is marshalled.
        return this.propertyValues;
    }

}
