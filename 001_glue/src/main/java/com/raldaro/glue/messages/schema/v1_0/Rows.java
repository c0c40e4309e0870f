/*
 * Anonymous-type container for an ordered list of Row elements. It follows the same lazy-list
 * pattern as Row: createRow builds an entry, and addRow appends it to the live list.
 */
package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IRow;
import com.raldaro.glue.messages.IRows;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "row"
})
public class Rows implements Serializable, IRows {

    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0")
    protected List<Row> row;

    // Never returns null, because the list is created on first call.
    public List<? extends IRow> getRow() {
        if (row == null) {
            row = new ArrayList<Row>();
        }
        return this.row;
    }

    // Only this package's Row is accepted. Other IRow implementations throw ClassCastException at
    // the cast.
    public void addRow(IRow value) {
        ((List) this.getRow()).add((Row) value);
    }

    public IRow createRow() {
        return new Row();
    }

}
