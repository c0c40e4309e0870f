package com.raldaro.glue.tools.compiler.agentdef.schema.v1_9;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SecondaryASP complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SecondaryASP">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.9}CharacterPropertyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.9}cols"/>
 *         &lt;element name="list" type="{urn:X-quest.com:glue/agent/definition/1.9}SecondaryASPLists" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="default" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="typeId" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SecondaryASP", namespace = "urn:X-quest.com:glue/agent/definition/1.9", propOrder = {
    "cols",
    "lists"
})
public class SecondaryASP_v1_9
    extends CharacterPropertyType_v1_9
    implements Serializable
{

    // Required in the schema, yet the field can still be null when validation is off, so callers
    // should check it before use.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.9", required = true)
    protected Cols cols;
    // Each "list" element becomes one SecondaryASPLists_v1_9 entry, kept in document order.
    @XmlElement( name = "list", namespace = "urn:X-quest.com:glue/agent/definition/1.9" )
    protected List<SecondaryASPLists_v1_9> lists;
    // The field carries a leading underscore because "default" is a Java keyword; the XML
    // attribute name stays "default".
    @XmlAttribute(name = "default")
    protected String _default;
    @XmlAttribute(name = "typeId")
    protected String typeId;

    /**
     * Gets the value of the cols property.
     * 
     */
    public Cols getCols() {
        return cols;
    }

    /**
     * Sets the value of the cols property.
     *
     */
    public void setCols(Cols value) {
        this.cols = value;
    }

    /**
     * Gets the value of the lists property.
     * 
     */
    public List<SecondaryASPLists_v1_9> getLists() {
        // The list is created lazily, so it is never null; changes made to the returned list
        // change this object.
        if (lists == null) {
            lists = new ArrayList<SecondaryASPLists_v1_9>();
        }
        return this.lists;
    }

    /**
     * Gets the value of the default property.
     * 
     */
    public String getDefault() {
        return _default;
    }

    /**
     * Sets the value of the default property.
     *
     */
    public void setDefault(String value) {
        this._default = value;
    }

    /**
     * Gets the value of the typeId property.
     * 
     */
    public String getTypeId() {
        return typeId;
    }

    /**
     * Sets the value of the typeId property.
     *
     */
    public void setTypeId(String value) {
        this.typeId = value;
    }

}
