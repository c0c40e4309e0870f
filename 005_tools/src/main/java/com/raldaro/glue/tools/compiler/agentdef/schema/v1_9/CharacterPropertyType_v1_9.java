package com.raldaro.glue.tools.compiler.agentdef.schema.v1_9;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CharacterPropertyType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="CharacterPropertyType">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.9}abstractPropertyType">
 *       &lt;attribute name="size" type="{http://www.w3.org/2001/XMLSchema}string" default="Unlimited" />
 *       &lt;attribute name="encrypted" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CharacterPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.9")
@XmlSeeAlso({
        // JAXB only knows these subclasses through this list; a new subtype of this abstract class
        // must be added here or it cannot be bound or produced on unmarshal.
        StringProperty_v1_9.class,
        SecondaryASP_v1_9.class
})
public abstract class CharacterPropertyType_v1_9
        extends AbstractPropertyType_v1_9
        implements Serializable {

    // Kept null when the attribute is absent so marshalling omits it; the schema default is
    // applied only by the getter.
    @XmlAttribute(name = "size")
    protected String size;
    // A Boolean rather than a boolean so that "absent" stays distinct from an explicit false when
    // written back out.
    @XmlAttribute(name = "encrypted")
    protected Boolean encrypted;

    /**
     * Gets the value of the size property.
     *
     * @return possible object is {@link String }
     */
    public String getSize() {
        // An absent size reads as "Unlimited", the schema default, so callers never see null here
        // even though the field may hold it.
        if (size == null) {
            return "Unlimited";
        } else {
            return size;
        }
    }

    /**
     * Sets the value of the size property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSize(String value) {
        this.size = value;
    }

    /**
     * Gets the value of the encrypted property.
     *
     * @return possible object is {@link Boolean }
     */
    public boolean isEncrypted() {
        // An absent attribute reads as false, matching the schema default; setting null restores
        // that default.
        if (encrypted == null) {
            return false;
        } else {
            return encrypted;
        }
    }

    /**
     * Sets the value of the encrypted property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setEncrypted(Boolean value) {
        this.encrypted = value;
    }

}
