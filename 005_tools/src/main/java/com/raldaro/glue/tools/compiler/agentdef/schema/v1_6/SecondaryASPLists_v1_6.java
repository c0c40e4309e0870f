package com.raldaro.glue.tools.compiler.agentdef.schema.v1_6;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SecondaryASPLists complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="SecondaryASPLists">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.6}AbstractPropertyType">
 *       &lt;sequence>
 *         &lt;element name="row" type="{urn:X-quest.com:glue/agent/definition/1.6}Row" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SecondaryASPLists", namespace = "urn:X-quest.com:glue/agent/definition/1.6", propOrder = {
        "rows"
})
public class SecondaryASPLists_v1_6
        extends AbstractPropertyType_v1_6
        implements Serializable {

    // The field is named rows while the XML element is named row; propOrder lists the field name.
    // The schema requires at least one row, but this is not enforced here.
    @XmlElement(name = "row", namespace = "urn:X-quest.com:glue/agent/definition/1.6")
    protected List<Row> rows;

    /**
     * Gets the value of the rows property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the rows property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRows().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link Row }
     */
    public List<Row> getRows() {
        // Created on first access so callers can add rows through the returned list.
        if (rows == null) {
            rows = new ArrayList<Row>();
        }
        return this.rows;
    }

}
