package com.raldaro.glue.common.util.deployment.manifest.schema.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * The measurement or data unit used to collect data.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UnitConversion", namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1", propOrder = { "field" })
public class UnitConversion implements Serializable {

    /**
     * The agent table field.
     */
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1")
    protected List<UnitConversionField> field;

    /**
     * The agent table name.
     */
    @XmlAttribute(name = "tableName", required = true)
    protected String tableName;

    /**
     * Gets the value of the field property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the field property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getField().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UnitConversionField }
     * 
     * 
     */
    public List<UnitConversionField> getField() {
        // The list is created on first access, so callers never see null even when the XML had no
        // field elements.
        if (field == null) {
            // Once created, even an empty list makes this object differ from one never read; the
            // list stays empty until items are added.
            field = new ArrayList<UnitConversionField>();
        }
        // The same list instance is returned each time, so edits made through it change this
        // object directly.
        return this.field;
    }

    /**
     * Gets the value of the tableName property.
     * 
     */
    public String getTableName() {
        // Every field entry in this conversion belongs to this one table.
        return tableName;
    }

    /**
     * Sets the value of the tableName property.
     * 
     */
    public void setTableName(String value) {
        // Stored without checks; null leaves out the required tableName attribute.
        this.tableName = value;
    }

}
