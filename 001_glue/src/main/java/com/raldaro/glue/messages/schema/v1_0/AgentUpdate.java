package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.IAgentUpdate;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * indiviual agent update
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="assigned-id" type="{urn:X-quest.com:glue/messages/1.0}UUID" />
 *       &lt;attribute name="state" use="required" type="{urn:X-quest.com:glue/messages/1.0}AgentState" />
 *       &lt;attribute name="delete" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="internalName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="cartridge" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="oop-host-id" type="{urn:X-quest.com:glue/messages/1.0}UUID" />
 *       &lt;attribute name="build-id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="config-namespace" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class AgentUpdate
    implements Serializable, IAgentUpdate
{

    /**
     * Adapter1 converts between the UUID field and its schema string form. This attribute is
     * optional, so the field may be null.
     */
    @XmlAttribute(name = "assigned-id")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected UUID assignedId;
    /**
     * Required by the schema, but nothing here enforces it. A null state is omitted when
     * marshalled and yields an invalid document.
     */
    @XmlAttribute(name = "state", required = true)
    @XmlJavaTypeAdapter(Adapter5 .class)
    protected AgentState state;
    /**
     * A Boolean rather than a boolean, so that an absent attribute can be told apart from an
     * explicit false when the object is written back out.
     */
    @XmlAttribute(name = "delete")
    protected Boolean delete;
    @XmlAttribute(name = "internalName")
    protected String internalName;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "cartridge", required = true)
    protected String cartridge;
    @XmlAttribute(name = "version", required = true)
    protected String version;
    @XmlAttribute(name = "type", required = true)
    protected String type;
    /**
     * Same UUID conversion as assignedId, and it is optional as well.
     */
    @XmlAttribute(name = "oop-host-id")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected UUID oopHostId;
    @XmlAttribute(name = "build-id")
    protected String buildId;
    /**
     * Required, like name, cartridge, version and type. The setters accept null without checking.
     */
    @XmlAttribute(name = "config-namespace", required = true)
    protected String configNamespace;

    /**
     * Gets the value of the assignedId property.
     * 
     * @return
     *     possible object is
     *     {@link UUID }
     *     
     */
    public UUID getAssignedId() {
        return assignedId;
    }

    /**
     * Sets the value of the assignedId property.
     * 
     * @param value
     *     allowed object is
     *     {@link UUID }
     *     
     */
    public void setAssignedId(UUID value) {
        this.assignedId = value;
    }

    /**
     * Gets the value of the state property.
     * 
     * @return
     *     possible object is
     *     {@link AgentState }
     *     
     */
    public AgentState getState() {
        return state;
    }

    /**
     * Sets the value of the state property.
     * 
     * @param value
     *     allowed object is
     *     {@link AgentState }
     *     
     */
    public void setState(AgentState value) {
        this.state = value;
    }

    /**
     * Gets the value of the delete property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isDelete() {
        // A missing delete attribute is treated as false. A caller cannot see through this getter
        // whether the attribute was sent.
        if (delete == null) {
            return false;
        } else {
            return delete;
        }
    }

    /**
     * Sets the value of the delete property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDelete(Boolean value) {
        this.delete = value;
    }

    /**
     * Gets the value of the internalName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInternalName() {
        return internalName;
    }

    /**
     * Sets the value of the internalName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInternalName(String value) {
        this.internalName = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the cartridge property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCartridge() {
        return cartridge;
    }

    /**
     * Sets the value of the cartridge property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCartridge(String value) {
        this.cartridge = value;
    }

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
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the oopHostId property.
     * 
     * @return
     *     possible object is
     *     {@link UUID }
     *     
     */
    public UUID getOopHostId() {
        return oopHostId;
    }

    /**
     * Sets the value of the oopHostId property.
     * 
     * @param value
     *     allowed object is
     *     {@link UUID }
     *     
     */
    public void setOopHostId(UUID value) {
        this.oopHostId = value;
    }

    /**
     * Gets the value of the buildId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBuildId() {
        return buildId;
    }

    /**
     * Sets the value of the buildId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBuildId(String value) {
        this.buildId = value;
    }

    /**
     * Gets the value of the configNamespace property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConfigNamespace() {
        return configNamespace;
    }

    /**
     * Sets the value of the configNamespace property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConfigNamespace(String value) {
        this.configNamespace = value;
    }

}
