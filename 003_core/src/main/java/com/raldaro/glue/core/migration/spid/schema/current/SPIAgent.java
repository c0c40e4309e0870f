package com.raldaro.glue.core.migration.spid.schema.current;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="cartridge" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="type" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="state" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="internal-name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "spi-agent")
public class SPIAgent {

    // One exported SPID agent instance: its cartridge, version and type, the instance name, its
    // last state and the internal name it had in SPID.
    @XmlAttribute(name = "cartridge")
    protected String cartridge;
    /**
     * No attribute is required, so any of these fields can be null after unmarshalling when its
     * attribute is absent from the element.
     */
    @XmlAttribute(name = "version")
    protected String version;
    @XmlAttribute(name = "type")
    protected String type;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "state")
    protected String state;
    /**
     * This is the only field whose Java name differs from its XML attribute, internal-name.
     */
    @XmlAttribute(name = "internal-name")
    protected String internalName;

    /**
     * Gets the value of the cartridge property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getCartridge() {
        // With field access, JAXB binds these fields directly and does not call the getters and
        // setters.
        return cartridge;
    }

    /**
     * Sets the value of the cartridge property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setCartridge(String value) {
        // The value is stored without any check. A null value leaves the attribute out when
        // marshalling.
        this.cartridge = value;
    }

    /**
     * Gets the value of the version property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the state property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getState() {
        return state;
    }

    /**
     * Sets the value of the state property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setState(String value) {
        this.state = value;
    }

    /**
     * Gets the value of the internalName property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getInternalName() {
        return internalName;
    }

    /**
     * Sets the value of the internalName property.
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setInternalName(String value) {
        this.internalName = value;
    }

}
