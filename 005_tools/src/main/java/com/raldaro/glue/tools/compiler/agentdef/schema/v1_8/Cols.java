package com.raldaro.glue.tools.compiler.agentdef.schema.v1_8;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"properties"})
public class Cols implements Serializable {

	// The XML element name selects the concrete property class, and the list keeps mixed property
	// kinds in document order.
	@XmlElements({
			// Marshalling picks the element name from the runtime class, so an element subclass
			// not listed here cannot be written.
			@XmlElement(name = "string", namespace = "urn:X-quest.com:glue/agent/definition/1.8", type = StringProperty_v1_8.class),
			@XmlElement(name = "float", namespace = "urn:X-quest.com:glue/agent/definition/1.8", type = FloatProperty_v1_8.class),
			@XmlElement(name = "integer", namespace = "urn:X-quest.com:glue/agent/definition/1.8", type = IntegerProperty_v1_8.class),
			@XmlElement(name = "boolean", namespace = "urn:X-quest.com:glue/agent/definition/1.8", type = BooleanProperty_v1_8.class),
			@XmlElement(name = "enum", namespace = "urn:X-quest.com:glue/agent/definition/1.8", type = EnumProperty_v1_8.class) })
	protected List<AbstractPropertyType_v1_8> properties;

	/**
	 * Gets the value of the properties property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the properties property.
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
	 * Objects of the following type(s) are allowed in the list
	 * {@link StringProperty_v1_8 } {@link FloatProperty_v1_8 } {@link IntegerProperty_v1_8 }
	 * {@link BooleanProperty_v1_8 } {@link EnumProperty_v1_8 }
	 * 
	 * 
	 */
	public List<AbstractPropertyType_v1_8> getProperties() {
		// Lazy creation gives an empty, live list when no property elements are present.
		if (properties == null) {
			properties = new ArrayList<AbstractPropertyType_v1_8>();
		}
		return this.properties;
	}

}
