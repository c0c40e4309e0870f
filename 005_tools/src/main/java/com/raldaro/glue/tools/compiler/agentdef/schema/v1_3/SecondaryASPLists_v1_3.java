package com.raldaro.glue.tools.compiler.agentdef.schema.v1_3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                A List defines a list or tree of data elements
 *                associated with a specific row of data. A child ASPList
 *                is presented in a parent table as the first column of a list
 *               shown below the rest of the attributes of its parent.
 *                A List contains a list of Row entries.
 *           
 * 
 * <p>Java class for SecondaryASPLists complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SecondaryASPLists">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.3}AbstractPropertyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}row" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SecondaryASPLists", namespace = "urn:X-quest.com:glue/agent/definition/1.3", propOrder = {
    "rows"
})
public class SecondaryASPLists_v1_3
    extends AbstractPropertyType_v1_3
    implements Serializable
{

    // The schema's repeated "row" element maps to the plural field "rows", and the mapping uses
    // the element name. Rows are kept in document order, and zero rows are allowed.
    @XmlElement(name = "row", namespace = "urn:X-quest.com:glue/agent/definition/1.3")
    protected List<Row> rows;

    /**
     * Gets the value of the rows property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the rows property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRows().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Row }
     * 
     * 
     */
    public List<Row> getRows() {
        // Created on first access so getRows never returns null. Because the stored list is
        // returned, changes made through it are marshalled. An absent or empty row sequence both
        // read as an empty list.
        if (rows == null) {
            rows = new ArrayList<Row>();
        }
        return this.rows;
    }

}
