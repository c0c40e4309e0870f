package com.raldaro.glue.tools.compiler.agentdef.schema.v1_6;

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
 *         &lt;element name="boolean" type="{urn:X-quest.com:glue/agent/definition/1.6}BooleanValue"/>
 *         &lt;element name="integer" type="{urn:X-quest.com:glue/agent/definition/1.6}IntegerValue"/>
 *         &lt;element name="string" type="{urn:X-quest.com:glue/agent/definition/1.6}StringValue"/>
 *         &lt;element name="enum" type="{urn:X-quest.com:glue/agent/definition/1.6}EnumValue"/>
 *         &lt;element name="float" type="{urn:X-quest.com:glue/agent/definition/1.6}FloatValue"/>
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
    "propertyValues"
})
public class Row
    implements Serializable
{

    // On unmarshal the element name picks the subclass, and on marshal the runtime class picks the
    // element name. A list entry whose class has no mapping here cannot be written as one of these
    // elements. Mixed elements keep their document order in the list.
    @XmlElements({
        @XmlElement(name = "boolean", namespace = "urn:X-quest.com:glue/agent/definition/1.6", type = BooleanValue.class),
        @XmlElement(name = "integer", namespace = "urn:X-quest.com:glue/agent/definition/1.6", type = IntegerValue.class),
        @XmlElement(name = "string", namespace = "urn:X-quest.com:glue/agent/definition/1.6", type = StringValue.class),
        @XmlElement(name = "enum", namespace = "urn:X-quest.com:glue/agent/definition/1.6", type = EnumValue.class),
        @XmlElement(name = "float", namespace = "urn:X-quest.com:glue/agent/definition/1.6", type = FloatValue.class)
    })
    protected List<RowValue_v1_6> propertyValues;

    /**
     * Gets the value of the propertyValues property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the propertyValues property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getPropertyValues().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link BooleanValue }
     * {@link IntegerValue }
     * {@link StringValue }
     * {@link EnumValue }
     * {@link FloatValue }
     *
     *
     */
    public List<RowValue_v1_6> getPropertyValues() {
        // Created lazily, so this getter never returns null. Callers add to the returned live list
        // because there is no setter. The schema choice needs at least one value per row, but
        // nothing here prevents an empty list.
        if (propertyValues == null) {
            propertyValues = new ArrayList<RowValue_v1_6>();
        }
        return this.propertyValues;
    }

}
