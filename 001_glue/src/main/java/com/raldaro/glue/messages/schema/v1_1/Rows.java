package com.raldaro.glue.messages.schema.v1_1;

import com.raldaro.glue.messages.IRow;
import com.raldaro.glue.messages.IRows;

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
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.1}row" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "row"
})
public class Rows implements Serializable, IRows {

    // Each "row" element becomes one entry of this list. There are zero or more.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.1")
    protected List<Row> row;

    /**
     * Gets the value of the row property.
     *
     * @return never null List of {@link Row} types.
     */
    @Override
    public List<? extends IRow> getRow() {
        // Lazy creation means a rows element with no row children still gives an empty, modifiable
        // list.
        if (this.row == null) {
            this.row = new ArrayList<Row>();
        }
        return this.row;
    }

    /* javadoc inherited */
    @Override
    public void addRow(final IRow value) { ((List<Row>) this.getRow()).add((Row) value); }

    /* javadoc inherited */
    @Override
    public IRow createRow() { return new com.raldaro.glue.messages.schema.v1_1.Row(); }

}
