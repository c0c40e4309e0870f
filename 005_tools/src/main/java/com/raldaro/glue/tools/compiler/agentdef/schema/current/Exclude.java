package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Exclude
    implements Serializable
{

    /**
     * Required by the schema, but only the unmarshaller enforces that; a new Exclude built in code
     * holds null until setVersion is called.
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

    /**
     * Exclude has no superclass, so this method is not an override and visitors reach it only by
     * calling it directly.
     */
    public void accept(Visitor v) {
        v.visit(this);
    }

}
