package com.raldaro.glue.messages.schema.v1_2;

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
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.2}row" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "row"
})
public class Rows
    implements Serializable, IRows
{

    // A row element that is absent leaves this list null until getRow creates it.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.2")
    protected List<Row> row;

    // This returns the live list, created empty on first call, never null.
    public List<? extends IRow> getRow() {
        if (row == null) {
            row = new ArrayList<Row>();
        }
        return row;
    }

    // The value must be a Row. Any other IRow implementation throws ClassCastException.
    @Override
    public void addRow(IRow value) {
        ((List<Row>) getRow()).add((Row) value);
    }

    @Override
    public IRow createRow() {
        return new Row();
    }

}
