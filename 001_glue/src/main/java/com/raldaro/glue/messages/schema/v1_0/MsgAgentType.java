package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IMsgAgentType;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Represents an agent type installed in a logical host.
 * 
 * <p>
 * Java class for AgentType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="AgentType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *       &lt;/sequence>
 *       &lt;attribute name="cartridge" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="oop-host-id" type="{http://www.w3.org/2001/XMLSchema}base64Binary" />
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
@XmlType(name = "AgentType", namespace = "urn:X-quest.com:glue/messages/1.0")
public class MsgAgentType implements Serializable, IMsgAgentType {

	/**
	 * The cartridge, version, type and config-namespace attributes are required by the schema.
	 * Leaving any of them null produces output that does not match the schema.
	 */
	@XmlAttribute(name = "cartridge", required = true)
	protected String cartridge;
	@XmlAttribute(name = "version", required = true)
	protected String version;
	@XmlAttribute(name = "type", required = true)
	protected String type;
	/**
	 * Adapter1 maps the base64Binary attribute to a UUID. The attribute is optional, so null means
	 * it is absent.
	 */
	@XmlAttribute(name = "oop-host-id")
	@XmlJavaTypeAdapter(Adapter1.class)
	protected UUID oopHostId;
	/**
	 * The build-id attribute is optional and may be null after unmarshalling.
	 */
	@XmlAttribute(name = "build-id")
	protected String buildId;
	/**
	 * The Java field name differs from the XML attribute name. The mapping relies on this
	 * annotation, so it must be kept if the field is renamed.
	 */
	@XmlAttribute(name = "config-namespace", required = true)
	protected String configNamespace;

	/**
	 * Gets the value of the cartridge property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCartridge() {
		return cartridge;
	}

	/**
	 * Sets the value of the cartridge property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCartridge(String value) {
		this.cartridge = value;
	}

	/**
	 * Gets the value of the version property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the value of the version property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVersion(String value) {
		this.version = value;
	}

	/**
	 * Gets the value of the type property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setType(String value) {
		this.type = value;
	}

	/**
	 * Gets the value of the oopHostId property.
	 * 
	 */
	public UUID getOopHostId() {
		// This is null when the agent type was sent without an oop-host-id.
		return oopHostId;
	}

	/**
	 * Sets the value of the oopHostId property.
	 * 
	 */
	public void setOopHostId(UUID value) {
		this.oopHostId = value;
	}

	/**
	 * Gets the value of the buildId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBuildId() {
		return buildId;
	}

	/**
	 * Sets the value of the buildId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setBuildId(String value) {
		this.buildId = value;
	}

	/**
	 * Gets the value of the configNamespace property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getConfigNamespace() {
		return configNamespace;
	}

	/**
	 * Sets the value of the configNamespace property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setConfigNamespace(String value) {
		this.configNamespace = value;
	}

}
