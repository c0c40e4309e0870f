package com.raldaro.glue.tools.compiler.agentdef.schema.v1_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SecondaryASPLists complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SecondaryASPLists"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.2}AbstractPropertyType"&gt;
 *       &lt;sequence minOccurs="0" maxOccurs="unbounded"&gt;
 *         &lt;element name="row" type="{urn:X-quest.com:glue/agent/definition/1.2}Row"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SecondaryASPLists", namespace = "urn:X-quest.com:glue/agent/definition/1.2", propOrder = {
    "rows"
})
public class SecondaryASPLists_v1_2
    extends AbstractPropertyType_v1_2
    implements Serializable
{

    // Each row is a repeated "row" element in document order; an empty list marshals to no row
    // elements.
    @XmlElement(name = "row", namespace = "urn:X-quest.com:glue/agent/definition/1.2")
    protected List<Row> rows;

    /**
     * Gets the value of the rows property.
     * 
     * <p>This accessor method returns a reference to the live list,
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
        // The list is created on first call and never returned as null.
        if (rows == null) {
            rows = new ArrayList<Row>();
        }
        return this.rows;
    }

}
