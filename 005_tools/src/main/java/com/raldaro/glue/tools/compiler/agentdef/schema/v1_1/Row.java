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
 * Java content for the anonymous complex type of a row.
 * 
 * <p>A row holds any number of string, float, enum, integer
 * and boolean values.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "propertyValues"
})
public class Row
    implements Serializable
{

    // Each element name picks the concrete class to build, so the order of values in the XML is
    // kept in one list and each entry's class tells which element it came from.
    @XmlElements({
        @XmlElement(name = "string", namespace = "urn:X-quest.com:glue/agent/definition/1.1", type = StringValue.class),
        @XmlElement(name = "float", namespace = "urn:X-quest.com:glue/agent/definition/1.1", type = FloatValue.class),
        @XmlElement(name = "enum", namespace = "urn:X-quest.com:glue/agent/definition/1.1", type = EnumValue.class),
        @XmlElement(name = "integer", namespace = "urn:X-quest.com:glue/agent/definition/1.1", type = IntegerValue.class),
        @XmlElement(name = "boolean", namespace = "urn:X-quest.com:glue/agent/definition/1.1", type = BooleanValue.class)
    })
    protected List<RowValue_v1_1 > propertyValues;

    /**
     * Gets the value of the propertyValues property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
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
     * {@link StringValue }
     * {@link FloatValue }
     * {@link EnumValue }
     * {@link BooleanValue }
     * {@link IntegerValue }
     * 
     * 
     */
    public List<RowValue_v1_1> getPropertyValues() {
        // The list is created lazily, so a row with no values and a row never read both end up as
        // an empty list; callers never see null from this getter.
        if (propertyValues == null) {
            propertyValues = new ArrayList<RowValue_v1_1>();
        }
        return this.propertyValues;
    }

}
