package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.4}integer"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.4}enum"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.4}boolean"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.4}string"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.4}float"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "properties" })
public class Cols implements Serializable {

	// Each XML element name selects the concrete subclass: integer maps to IntegerProperty_v1_4,
	// float to FloatProperty_v1_4, and so on. Mixed kinds share one list in document order, and
	// when marshalling, each entry's runtime class decides its element name.
	@XmlElements({ @XmlElement(name = "integer", namespace = "urn:X-quest.com:glue/agent/definition/1.4",
			type = IntegerProperty_v1_4.class),
			@XmlElement(name = "enum", namespace = "urn:X-quest.com:glue/agent/definition/1.4",
					type = EnumProperty_v1_4.class),
			@XmlElement(name = "boolean", namespace = "urn:X-quest.com:glue/agent/definition/1.4",
					type = BooleanProperty_v1_4.class),
			@XmlElement(name = "string", namespace = "urn:X-quest.com:glue/agent/definition/1.4",
					type = StringProperty_v1_4.class),
			@XmlElement(name = "float", namespace = "urn:X-quest.com:glue/agent/definition/1.4",
					type = FloatProperty_v1_4.class) })
	protected List<AbstractPropertyType_v1_4> properties;

	/**
	 * Gets the value of the properties property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
	 * the properties property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getProperties().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link IntegerProperty_v1_4 } {@link EnumProperty_v1_4 }
	 * {@link BooleanProperty_v1_4 } {@link StringProperty_v1_4 } {@link FloatProperty_v1_4 }
	 * 
	 * 
	 */
	public List<AbstractPropertyType_v1_4> getProperties() {
		// Lazily created live list. Adding an AbstractPropertyType_v1_4 subclass that is not
		// listed in @XmlElements fails when marshalling.
		if (properties == null) {
			properties = new ArrayList<AbstractPropertyType_v1_4>();
		}
		return this.properties;
	}

}
