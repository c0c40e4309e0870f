package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * This is equivalent to a row in a database table that stores one instance of each data field as defined by the table of
 *         contents for the table.
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <group ref="{urn:X-quest.com:glue/agent/definition/1.4}AbstractPropertyValueGroup" maxOccurs="unbounded"/>
 *     </restriction>
 *   </complexContent>
 * </complexType>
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

    // Matches the property list in Group by XML element name, but binds to value classes instead
    // of definitions, so "integer" here gives IntegerValue.
    @XmlElements({
        // There is no "secondary" entry, unlike Group, so that element has no binding in a row.
        @XmlElement(name = "boolean", namespace = "urn:X-quest.com:glue/agent/definition/1.4", type = BooleanValue.class),
        @XmlElement(name = "float", namespace = "urn:X-quest.com:glue/agent/definition/1.4", type = FloatValue.class),
        @XmlElement(name = "integer", namespace = "urn:X-quest.com:glue/agent/definition/1.4", type = IntegerValue.class),
        @XmlElement(name = "enum", namespace = "urn:X-quest.com:glue/agent/definition/1.4", type = EnumValue.class),
        @XmlElement(name = "string", namespace = "urn:X-quest.com:glue/agent/definition/1.4", type = StringValue.class)
    })
    protected List<RowValue_v1_4> propertyValues;

    /**
     * Gets the value of the propertyValues property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the propertyValues property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPropertyValues().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link BooleanValue }
     * {@link FloatValue }
     * {@link IntegerValue }
     * {@link EnumValue }
     * {@link StringValue }
     */
    public List<RowValue_v1_4> getPropertyValues() {
        // A row with no values returns an empty list, which is never null. The order of the list
        // follows the order of the document.
        if (propertyValues == null) {
            propertyValues = new ArrayList<RowValue_v1_4>();
        }
        return this.propertyValues;
    }

}
