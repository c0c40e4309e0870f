/*
 * Named SpiRow type holding an ordered list of Value entries. Entries are built with createValue
 * and appended with addValue through the lazily created list.
 */
package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.ISpiRow;
import com.raldaro.glue.messages.IValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SpiRow", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = {
        "value"
})
public class SpiRow implements Serializable, ISpiRow {

    // Each entry marshals as a repeated value element in list order.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0")
    protected List<Value> value;

    public List<? extends IValue> getValue() {
        if (value == null) {
            value = new ArrayList<Value>();
        }
        return this.value;
    }

    // The parameter shadows the value field, which is why the list is reached through
    // this.getValue() rather than the field name. Non-Value arguments throw ClassCastException.
    public void addValue(IValue value) {
        ((List) this.getValue()).add((Value) value);
    }

    // The new entry stays detached until it is passed to addValue.
    public IValue createValue() {
        return new Value();
    }
}
