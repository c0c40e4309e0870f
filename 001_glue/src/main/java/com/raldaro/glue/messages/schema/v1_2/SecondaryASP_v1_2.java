package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.IMeta;
import com.raldaro.glue.messages.IRows;
import com.raldaro.glue.messages.ISecondaryASP;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SecondaryASP complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SecondaryASP">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.2}meta"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.2}rows"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="parent" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="column-ref" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SecondaryASP", namespace = "urn:X-quest.com:glue/messages/1.2", propOrder = {
    "meta",
    "rows"
})
public class SecondaryASP_v1_2
    implements Serializable, ISecondaryASP
{

    // The schema requires both meta and rows, but nothing here enforces that. A freshly built
    // object holds null for both until they are set.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.2", required = true)
    protected Meta meta;
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.2", required = true)
    protected Rows rows;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "parent")
    protected String parent;
    // The XML attribute column-ref maps to this field because hyphens are not legal in Java names.
    @XmlAttribute(name = "column-ref")
    protected String columnRef;

    /**
     * Gets the value of the meta property.
     * 
     * @return
     *     possible object is
     *     {@link Meta }
     *     
     */
    public IMeta getMeta() {
        return meta;
    }

    /**
     * Sets the value of the meta property.
     * 
     * @param value
     *     allowed object is
     *     {@link Meta }
     *     
     */
    public void setMeta(Meta value) {
        this.meta = value;
    }

    /**
     * Gets the value of the rows property.
     * 
     * @return
     *     possible object is
     *     {@link Rows }
     *     
     */
    public IRows getRows() {
        return rows;
    }

    /**
     * Sets the value of the rows property.
     * 
     * @param value
     *     allowed object is
     *     {@link Rows }
     *     
     */
    public void setRows(Rows value) {
        this.rows = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the parent property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getParent() {
        return parent;
    }

    /**
     * Sets the value of the parent property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setParent(String value) {
        this.parent = value;
    }

    /**
     * Gets the value of the columnRef property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getColumnRef() {
        return columnRef;
    }

    /**
     * Sets the value of the columnRef property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setColumnRef(String value) {
        this.columnRef = value;
    }

	// This IMeta overload casts to Meta, so only this package's Meta is accepted. Any other IMeta
	// throws ClassCastException.
	public void setMeta(IMeta value) {
		setMeta((Meta) value);
	}

	// This gives a Meta of the same schema version, suitable for setMeta(IMeta).
	public IMeta createIMeta() {
		return new Meta();
	}

	// The value must be a Rows. Any other IRows implementation throws ClassCastException.
	public void setRows(IRows value) {
		setRows((Rows)value);
	}

	// This gives a Rows of the same schema version, suitable for setRows(IRows).
	public IRows createIRows() {
		return new Rows();
	}
}
