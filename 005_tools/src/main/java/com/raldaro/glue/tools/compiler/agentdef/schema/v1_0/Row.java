package com.raldaro.glue.tools.compiler.agentdef.schema.v1_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * One row of a secondary list. The type has an empty name, so it is anonymous and is only reached
 * through the "row" element in SecondaryASPLists_v1_0.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "propertyValues" })
public class Row implements Serializable
{
    // Each child element name selects the concrete class JAXB creates, and all of them land in one
    // list in document order. An element not listed here is not bound into this list.
    @XmlElements({
        @XmlElement(name = "integer", namespace = "urn:X-quest.com:glue/agent/config/1.0.0", type = IntegerValue.class),
        @XmlElement(name = "enum", namespace = "urn:X-quest.com:glue/agent/config/1.0.0", type = EnumValue.class),
        @XmlElement(name = "boolean", namespace = "urn:X-quest.com:glue/agent/config/1.0.0", type = BooleanValue.class),
        @XmlElement(name = "string", namespace = "urn:X-quest.com:glue/agent/config/1.0.0", type = StringValue.class),
        @XmlElement(name = "float", namespace = "urn:X-quest.com:glue/agent/config/1.0.0", type = FloatValue.class)
    })
    protected List<RowValue_v1_0> propertyValues;

    /**
     * Gets the value of the propertyValues property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the propertyValues property.
     *
     *
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPropertyValues().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link IntegerValue}
     * {@link EnumValue}
     * {@link BooleanValue}
     * {@link StringValue}
     * {@link FloatValue }
     * {@link RowValue_v1_0 }
     *
     *
     */
    public List<RowValue_v1_0> getPropertyValues()
    {
        // Created lazily, so an absent or empty row reads as an empty list and never as null.
        if ( propertyValues == null )
        {
            propertyValues = new ArrayList<>();
        }
        return propertyValues;
    }
}
