package com.raldaro.glue.common.util.deployment.manifest.schema.v1_5;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Unit conversions for one table, matched by tableName.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UnitConversion", namespace = "urn:X-quest.com:glue/agent/manifest/1.5", propOrder = {
    "field"
})
public class UnitConversion_v1_5
    implements Serializable
{

    // Optional and repeatable, unlike the required fields in FDKTable_v1_5. Zero entries are
    // valid.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.5")
    protected List<UnitConversionField> field;
    @XmlAttribute(name = "tableName", required = true)
    protected String tableName;

    /**
     * Gets the value of the field property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the field property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getField().add(newItem);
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
        // Created lazily, so the getter never returns null.
        if (field == null) {
            field = new ArrayList<UnitConversionField>();
        }
        return this.field;
    }

    /**
     * Gets the value of the tableName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTableName() {
        return tableName;
    }

    /**
     * Sets the value of the tableName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTableName(String value) {
        this.tableName = value;
    }

}
