package com.raldaro.glue.messages.schema.v1_1;

import com.raldaro.glue.messages.IData;
import com.raldaro.glue.messages.IRow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="&lt;http://www.w3.org/2001/XMLSchema>anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.1}data" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "data"
})
public class Row implements Serializable, IRow {

    // Each "data" element becomes one list entry, in document order. There are zero or more.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.1")
    protected List<Data>      data;

    /**
     * Gets the value of the data property.
     *
     * @return never null List of {@link Data} types.
     */
    public List<? extends IData> getData() {
        // Created on first access so the getter never returns null. The returned list is live, and
        // changes to it go into the marshalled output.
        if (this.data == null) {
            this.data = new ArrayList<Data>();
        }
        return this.data;
    }

    /* javadoc inherited */
    @Override
    public void addData(final IData value) { ((List<Data>) this.getData()).add((Data) value); }

    /* javadoc inherited */
    @Override
    public IData createData() { return new com.raldaro.glue.messages.schema.v1_1.Data(); }

}
