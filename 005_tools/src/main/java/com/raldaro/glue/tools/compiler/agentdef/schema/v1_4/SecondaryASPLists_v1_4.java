package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the repeated "row" elements of one list inside a SecondaryASP_v1_4.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SecondaryASPLists", namespace = "urn:X-quest.com:glue/agent/definition/1.4", propOrder = {
    "rows"
})
public class SecondaryASPLists_v1_4
    extends AbstractPropertyType_v1_4
    implements Serializable
{

    // The XML element is "row" and the Java field is "rows"; propOrder must use the field name.
    @XmlElement(name = "row", namespace = "urn:X-quest.com:glue/agent/definition/1.4")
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
        // Lazily created, so a list with no rows returns an empty list rather than null.
        if (rows == null) {
            rows = new ArrayList<Row>();
        }
        return this.rows;
    }

}
