package com.raldaro.glue.messages.schema.v1_2;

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
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.2}data" maxOccurs="unbounded" minOccurs="0"/>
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
    "data"
})
public class Row
    implements Serializable, IRow
{

    // A data element that is absent leaves this list null until getData creates it.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.2")
    protected List<Data> data;

    
    // This returns the live list, created empty on first call, so callers see [] and never null.
    public List<? extends IData> getData() {
        if (data == null) {
            data = new ArrayList<Data>();
        }
        return data;
    }

    // The value must be a Data instance. Any other IData implementation fails the cast with
    // ClassCastException.
    @Override
    public void addData(IData value) {
        ((List<Data>) getData()).add((Data) value);
    }

    @Override
    public IData createData() {
        return new Data();
    }

}
