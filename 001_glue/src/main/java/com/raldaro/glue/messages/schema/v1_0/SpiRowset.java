/*
 * Named SpiRowset type: an ordered list of SpiRow entries with two required long attributes,
 * timestamp and frequency. Rows are built with createRows and appended with addRows to the lazily
 * created list, while the two attributes are plain primitive fields.
 */
package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.ISpiRow;
import com.raldaro.glue.messages.ISpiRowset;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SpiRowset", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = {
        "rows"
})
public class SpiRowset implements Serializable, ISpiRowset {

    // Marshals as a rows element repeated once per SpiRow, with no wrapper element.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0")
    protected List<SpiRow> rows;
    // Primitive long, so an unset timestamp is 0 rather than absent, and marshalling always writes
    // the attribute.
    @XmlAttribute(name = "timestamp", required = true)
    protected long timestamp;
    // Primitive like timestamp, so a frequency that is never set is written as 0.
    @XmlAttribute(name = "frequency", required = true)
    protected long frequency;

    public List<? extends ISpiRow> getRows() {
        if (rows == null) {
            rows = new ArrayList<SpiRow>();
        }
        return this.rows;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long value) {
        this.timestamp = value;
    }

    public long getFrequency() {
        return frequency;
    }

    public void setFrequency(long value) {
        this.frequency = value;
    }

    // Only this package's SpiRow is accepted. Any other ISpiRow throws ClassCastException.
    public void addRows(ISpiRow value) {
        ((List) this.getRows()).add((SpiRow) value);
    }

    public ISpiRow createRows() {
        return new SpiRow();
    }

}
