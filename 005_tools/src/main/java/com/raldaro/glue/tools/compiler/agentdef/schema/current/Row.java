package com.raldaro.glue.tools.compiler.agentdef.schema.current;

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
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "propertyValues"
})
public class Row
    implements Serializable
{

    // Each element name maps to one RowValue subclass; on marshal the runtime class of each entry
    // chooses the element, so an entry of any other RowValue subclass cannot be written.
    @XmlElements({
        // Mixed value kinds keep document order within the one list, which lets a row match its
        // columns by position or by id.
        @XmlElement(name = "boolean", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = BooleanValue.class),
        @XmlElement(name = "integer", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = IntegerValue.class),
        @XmlElement(name = "string", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = StringValue.class),
        @XmlElement(name = "enum", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = EnumValue.class),
        @XmlElement(name = "float", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = FloatValue.class)
    })
    protected List<RowValue> propertyValues;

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
    public List<RowValue> getPropertyValues() {
        // Lazy creation gives an empty, writable list for a row with no values, never null.
        if (propertyValues == null) {
            propertyValues = new ArrayList<RowValue>();
        }
        return this.propertyValues;
    }

    // Plain method; visitors reach it only through a Row reference.
    public void accept(Visitor v) {
        v.visit(this);
    }

}
