package com.raldaro.glue.tools.compiler.agentdef.schema.v1_6;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An enum property: a list of allowed constants and a required default.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EnumProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.6", propOrder = {
    "_const"
})
public class EnumProperty_v1_6
    extends SelectPropertyType_v1_6
    implements Serializable
{

    // The field is named _const because "const" is a Java keyword; the XML element is still
    // "const".
    @XmlElement(name = "const", namespace = "urn:X-quest.com:glue/agent/definition/1.6", required = true)
    protected List<Const> _const;
    // A String default, not checked against the ids of the constants.
    @XmlAttribute(name = "default", required = true)
    protected String _default;

    /**
     * Gets the value of the const property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the const property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConst().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Const }
     * 
     * 
     */
    public List<Const> getConst() {
        // Created lazily; the constants keep their document order.
        if (_const == null) {
            _const = new ArrayList<Const>();
        }
        return this._const;
    }

    /**
     * Gets the value of the default property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefault() {
        return _default;
    }

    /**
     * Sets the value of the default property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefault(String value) {
        this._default = value;
    }

}
