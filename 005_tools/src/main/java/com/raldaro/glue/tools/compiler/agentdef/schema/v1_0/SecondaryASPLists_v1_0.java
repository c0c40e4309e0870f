package com.raldaro.glue.tools.compiler.agentdef.schema.v1_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A list element of a secondary property, holding its rows in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SecondaryASPLists", namespace = "urn:X-quest.com:glue/agent/config/1.0.0", propOrder = { "rows" })
public class SecondaryASPLists_v1_0 extends AbstractPropertyType_v1_0 implements Serializable
{
    // The element is marked required, yet the getter still returns an empty list when no rows were
    // read.
    @XmlElement(name = "row", namespace = "urn:X-quest.com:glue/agent/config/1.0.0", required = true)
    protected List<Row> rows;

    /**
     * Gets the value of the rows property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the rows property.
     *
     *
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
    public List<Row> getRows()
    {
        if ( rows == null )
        {
            rows = new ArrayList<>();
        }
        return rows;
    }

}
