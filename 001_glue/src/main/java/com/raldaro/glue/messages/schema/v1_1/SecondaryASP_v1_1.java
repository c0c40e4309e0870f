package com.raldaro.glue.messages.schema.v1_1;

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
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="SecondaryASP">
 *   &lt;complexContent>
 *     &lt;restriction base="&lt;http://www.w3.org/2001/XMLSchema>anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.1}meta"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.1}rows"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="parent" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="column-ref" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SecondaryASP", namespace = "urn:X-quest.com:glue/messages/1.1", propOrder = {
        "meta",
        "rows"
})
public class SecondaryASP_v1_1 implements Serializable, ISecondaryASP {

    // meta and rows are both required in the schema, but they stay null unless they are set or
    // present in the input.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.1", required = true)
    protected Meta              meta;

    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.1", required = true)
    protected Rows              rows;

    // This is the only required attribute. parent and column-ref may be absent and read as null.
    @XmlAttribute(name = "name", required = true)
    protected String            name;

    // The value is held as a plain string, and nothing here checks that it matches another name.
    @XmlAttribute(name = "parent")
    protected String            parent;

    @XmlAttribute(name = "column-ref")
    protected String            columnRef;

    /**
     * Gets the value of the meta property.
     *
     * @return possible object is
     * {@link Meta }
     */
    @Override
    public IMeta getMeta() { return meta; }

    /**
     * Sets the value of the meta property.
     *
     * @param value allowed object is
     *                      {@link Meta }
     */
    public void setMeta(final Meta value) { this.meta = value; }

    /**
     * Gets the value of the rows property.
     *
     * @return possible object is
     * {@link Rows }
     */
    @Override
    public IRows getRows() { return rows; }

    /**
     * Sets the value of the rows property.
     *
     * @param value allowed object is
     *                      {@link Rows }
     */
    public void setRows(final Rows value) { this.rows = value; }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is
     * {@link String }
     */
    @Override
    public String getName() { return name; }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is
     *                      {@link String }
     */
    @Override
    public void setName(final String value) { this.name = value; }

    /**
     * Gets the value of the parent property.
     *
     * @return possible object is
     * {@link String }
     */
    @Override
    public String getParent() { return parent; }

    /**
     * Sets the value of the parent property.
     *
     * @param value allowed object is
     *                      {@link String }
     */
    @Override
    public void setParent(final String value) { this.parent = value; }

    /**
     * Gets the value of the columnRef property.
     *
     * @return possible object is
     * {@link String }
     */
    @Override
    public String getColumnRef() { return columnRef; }

    /**
     * Sets the value of the columnRef property.
     *
     * @param value allowed object is
     *                      {@link String }
     */
    @Override
    public void setColumnRef(final String value) { this.columnRef = value; }

    /* javadoc inherited */
    @Override
    public void setMeta(final IMeta value) { this.setMeta((Meta) value); }

    /* javadoc inherited */
    @Override
    public IMeta createIMeta() { return new com.raldaro.glue.messages.schema.v1_1.Meta(); }

    /* javadoc inherited */
    @Override
    public void setRows(final IRows value) { this.setRows((Rows) value); }

    /* javadoc inherited */
    @Override
    public IRows createIRows() { return new com.raldaro.glue.messages.schema.v1_1.Rows(); }

}
