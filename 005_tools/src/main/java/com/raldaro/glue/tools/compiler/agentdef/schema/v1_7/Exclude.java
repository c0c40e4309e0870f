package com.raldaro.glue.tools.compiler.agentdef.schema.v1_7;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The exclude element contains one attribute version.
 * This is the version *of* the agent definition. Putting this element into a
 * property restricts either the property or a value of a select property.
 * Putting it into a column of a secondary asp restricts the column. Putting
 * it into the host version e.g. 7.4 means exclude all 7.4 versions with all
 * versions after that.
 * 
 * <p>Java class for exclude complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="exclude">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Exclude
    implements Serializable
{

    /**
     * Required only at unmarshal or validation time. A hand-built instance can still hold null,
     * and the getter returns it unchanged. The string is kept verbatim, with no version parsing
     * here.
     */
    @XmlAttribute(name = "version", required = true)
    protected String version;

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        // May be null when the object was built in code rather than read from XML.
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

}
