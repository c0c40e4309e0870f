/*
 * Anonymous-type row holding an ordered list of Data cells. Cells are built with createData and
 * appended with addData, because the wildcard list type returned by getData rejects direct adds.
 */
package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IData;
import com.raldaro.glue.messages.IRow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "data"
})
public class Row implements Serializable, IRow {

    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0")
    protected List<Data> data;

    // Creates the list on first access and returns the live field.
    public List<? extends IData> getData() {
        if (data == null) {
            data = new ArrayList<Data>();
        }
        return this.data;
    }

    // Casts to this package's Data, so any other IData implementation throws ClassCastException.
    public void addData(IData value) {
        ((List) this.getData()).add((Data) value);
    }

    // The new cell stays detached until it is passed to addData.
    public IData createData() {
        return new Data();
    }
}
