package com.raldaro.glue.common.util.deployment.manifest.schema.v1_7;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One named table and its fields inside an FDK schema.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FDKTable", namespace = "urn:X-quest.com:glue/agent/manifest/1.7", propOrder = {
    "field"
})
public class FDKTable_v1_7
    implements Serializable {

    // Required in the schema, yet a table read without validation may have no fields; getField
    // then returns an empty list.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.7", required = true)
    protected List<FDKTableField> field;
    // The table name is the only key here; duplicate names are not detected in this class.
    @XmlAttribute(name = "name", required = true)
    protected String name;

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
     * {@link FDKTableField }
     * 
     * 
     */
    public List<FDKTableField> getField() {
        // Lazily created live list; changes made to it are marshalled back out.
        if (field == null) {
            field = new ArrayList<FDKTableField>();
        }
        return this.field;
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

}
