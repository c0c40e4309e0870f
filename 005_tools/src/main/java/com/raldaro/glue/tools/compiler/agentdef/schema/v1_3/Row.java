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
 *                         a single row in a data collection, contains concrete values for all columns in &lt;cols&gt; 
 *                     
 * 
 * <p>Java class for anonymous complex type.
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

    @XmlElements({
        // Value element names reuse the property names but bind to the value classes here; a row
        // needs a matching entry to hold a new value kind.
        @XmlElement(name = "string", namespace = "urn:X-quest.com:glue/agent/definition/1.3", type = StringValue.class),
        @XmlElement(name = "enum", namespace = "urn:X-quest.com:glue/agent/definition/1.3", type = EnumValue.class),
        @XmlElement(name = "boolean", namespace = "urn:X-quest.com:glue/agent/definition/1.3", type = BooleanValue.class),
        @XmlElement(name = "integer", namespace = "urn:X-quest.com:glue/agent/definition/1.3", type = IntegerValue.class),
        @XmlElement(name = "float", namespace = "urn:X-quest.com:glue/agent/definition/1.3", type = FloatValue.class)
    })
    protected List<RowValue_v1_3> propertyValues;

    /**
     * Gets the value of the propertyValues property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the propertyValues property.
     * </p>
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * </p>
     * <pre>
     *    getPropertyValues().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link StringValue }
     * {@link EnumValue }
     * {@link BooleanValue }
     * {@link IntegerValue }
     * {@link FloatValue }
     * 
     * 
     */
    public List<RowValue_v1_3> getPropertyValues() {
        // Lazily created so the getter never returns null; value order follows document order,
        // which is how entries line up with the columns.
        if (propertyValues == null) {
            propertyValues = new ArrayList<RowValue_v1_3>();
        }
        return this.propertyValues;
    }

}
