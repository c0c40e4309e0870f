package com.raldaro.glue.tools.compiler.agentdef.schema.v1_9;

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
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.9}AbstractPropertyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="row" type="{urn:X-quest.com:glue/agent/definition/1.9}Row" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SecondaryASPLists", namespace = "urn:X-quest.com:glue/agent/definition/1.9", propOrder = {
    "rows"
})
public class SecondaryASPLists_v1_9
    extends AbstractPropertyType_v1_9
    implements Serializable
{

    // The element name is "row" while the field is "rows"; propOrder names the Java field, and the
    // annotation sets the XML name.
    @XmlElement( name = "row", namespace = "urn:X-quest.com:glue/agent/definition/1.9" )
    protected List<Row> rows;

    /**
     * Gets the value of the rows property.
     * 
     */
    public List<Row> getRows() {
        // The list is created lazily and returned live, with no setter: callers add or remove
        // through the returned list. An absent or empty sequence gives an empty list, never null.
        if (rows == null) {
            rows = new ArrayList<Row>();
        }
        return this.rows;
    }

}
