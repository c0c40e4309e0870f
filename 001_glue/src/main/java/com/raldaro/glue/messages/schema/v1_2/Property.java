/*
 * Binds the attributes of one property element to fields through JAXB. The name, value and type
 * attributes are required, and type is converted to and from MsgPropertyTypes by Adapter3.
 * Optional flags and limits are boxed, so null means the attribute is absent. The getters turn
 * that null into a default: false for each flag and -1 for maxLength. Passing null to a setter
 * clears the attribute again.
 */
package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.IProperty;
import com.raldaro.glue.messages.MsgPropertyTypes;
import com.raldaro.glue.messages.schema.v1_0.Adapter3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Field access means JAXB reads and writes the protected fields directly, so the getter defaults
 * (false, -1) reach only Java callers and are never written into the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Property
    implements Serializable, IProperty
{

    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "value", required = true)
    protected String value;
    /**
     * Adapter3 converts in both directions, turning attribute text into MsgPropertyTypes when
     * reading and back into text when writing.
     */
    @XmlAttribute(name = "type", required = true)
    @XmlJavaTypeAdapter(Adapter3 .class)
    protected MsgPropertyTypes type;
    @XmlAttribute(name = "encrypted")
    protected Boolean encrypted;
    @XmlAttribute(name = "required")
    protected Boolean required;
    @XmlAttribute(name = "readOnly")
    protected Boolean readOnly;
    @XmlAttribute(name = "equalToZero")
    protected Boolean equalToZero;
    @XmlAttribute(name = "notEqualToZero")
    protected Boolean notEqualToZero;
    @XmlAttribute(name = "greaterThanZero")
    protected Boolean greaterThanZero;
    @XmlAttribute(name = "lessThanZero")
    protected Boolean lessThanZero;
    @XmlAttribute(name = "maxLength")
    protected Integer maxLength;
    /**
     * Java does not allow a field named default, but the XML attribute keeps the name "default".
     */
    @XmlAttribute(name = "default")
    protected String _default;

    public String getName() {
        return name;
    }
   
    public void setName(String value) {
        this.name = value;
    }

 
    public String getValue() {
        return value;
    }

   
    public void setValue(String value) {
        this.value = value;
    }

   
    public MsgPropertyTypes getType() {
        return type;
    }

   
    public void setType(MsgPropertyTypes value) {
        this.type = value;
    }

   
    public boolean isEncrypted() {
        // A missing attribute leaves the field null, and returning it directly would throw
        // NullPointerException on unboxing, so absent reads as false.
        if (encrypted == null) {
            return false;
        } else {
            return encrypted;
        }
    }

   
    /**
     * The parameter is boxed so that null can remove the attribute; after that, isEncrypted
     * returns false.
     */
    public void setEncrypted(Boolean value) {
        this.encrypted = value;
    }

   
    public boolean isRequired() {
        if (required == null) {
            return false;
        } else {
            return required;
        }
    }

   
    public void setRequired(Boolean value) {
        this.required = value;
    }

   
    public boolean isReadOnly() {
        if (readOnly == null) {
            return false;
        } else {
            return readOnly;
        }
    }

   
    public void setReadOnly(Boolean value) {
        this.readOnly = value;
    }

   
    public boolean isEqualToZero() {
        if (equalToZero == null) {
            return false;
        } else {
            return equalToZero;
        }
    }

   
    public void setEqualToZero(Boolean value) {
        this.equalToZero = value;
    }

   
    public boolean isNotEqualToZero() {
        if (notEqualToZero == null) {
            return false;
        } else {
            return notEqualToZero;
        }
    }

   
    public void setNotEqualToZero(Boolean value) {
        this.notEqualToZero = value;
    }

   
    public boolean isGreaterThanZero() {
        if (greaterThanZero == null) {
            return false;
        } else {
            return greaterThanZero;
        }
    }

   
    public void setGreaterThanZero(Boolean value) {
        this.greaterThanZero = value;
    }

   
    public boolean isLessThanZero() {
        if (lessThanZero == null) {
            return false;
        } else {
            return lessThanZero;
        }
    }

   
    public void setLessThanZero(Boolean value) {
        this.lessThanZero = value;
    }

   
    public int getMaxLength() {
        // With no maxLength attribute this returns -1, and maxLength="20" returns 20. An explicit
        // -1 cannot be told apart from an absent attribute.
        if (maxLength == null) {
            return -1;
        } else {
            return maxLength;
        }
    }

   
    /**
     * Setting null drops the attribute, so getMaxLength falls back to -1.
     */
    public void setMaxLength(Integer value) {
        this.maxLength = value;
    }

   
    public String getDefault() {
        return _default;
    }

   
    public void setDefault(String value) {
        this._default = value;
    }

}
