/*
 * Bound element that pairs required meta and rows children with a required name attribute,
 * extending SecondaryASPAdapter_v1_0. Each child has two setters, one taking the concrete schema
 * class and one taking the interface, which casts and delegates. Interface callers build children
 * with createIMeta or createIRows and then set them.
 */
package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IMeta;
import com.raldaro.glue.messages.IRows;
import com.raldaro.glue.messages.ISecondaryASP;
import com.raldaro.glue.messages.schema.adapters.v1_0.SecondaryASPAdapter_v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SecondaryASP", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = {
    "meta",
    "rows"
})
public class SecondaryASP
    extends SecondaryASPAdapter_v1_0
    implements Serializable, ISecondaryASP
{

    // Unlike the list holders, meta and rows are not created lazily. Their getters return null
    // until a setter runs or unmarshalling fills them.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0", required = true)
    protected Meta meta;
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0", required = true)
    protected Rows rows;
    @XmlAttribute(name = "name", required = true)
    protected String name;

    public IMeta getMeta() {
        return meta;
    }

    public void setMeta(Meta value) {
        this.meta = value;
    }

    public IRows getRows() {
        return rows;
    }

    public void setRows(Rows value) {
        this.rows = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    // Overload resolution picks this method for an IMeta-typed argument. It casts to Meta, so a
    // value from another implementation throws ClassCastException.
    public void setMeta(IMeta value) {
        this.setMeta((Meta) value);
    }

    public IMeta createIMeta() {
        return new Meta();
    }
    
    // Same cast rule as setMeta(IMeta): only this package's Rows is accepted.
    public void setRows(IRows value) {
        this.setRows((Rows) value);
    }

    // Returns a new empty Rows that stays unattached until it is passed to setRows.
    public IRows createIRows() {
        return new Rows();
    }    

}
