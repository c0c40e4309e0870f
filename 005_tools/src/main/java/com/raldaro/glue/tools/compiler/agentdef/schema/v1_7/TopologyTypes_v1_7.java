package com.raldaro.glue.tools.compiler.agentdef.schema.v1_7;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for TopologyTypes complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="TopologyTypes">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="include" type="{urn:X-quest.com:glue/agent/definition/1.7}TopologyTypeName" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="exclude" type="{urn:X-quest.com:glue/agent/definition/1.7}TopologyTypeName" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="cdt-fragment" type="{urn:X-quest.com:glue/agent/definition/1.7}CDTFragment" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="filename" use="required" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopologyTypes", namespace = "urn:X-quest.com:glue/agent/definition/1.7", propOrder = { "include", "exclude", "cdtFragment" })
public class TopologyTypes_v1_7 implements Serializable {

	// Elements are bound in the propOrder sequence, so all include entries come before the exclude
	// entries on marshal.
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.7")
	protected List<TopologyTypeName_v1_7> include;
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.7")
	protected List<TopologyTypeName_v1_7> exclude;
	// The Java name differs from the hyphenated XML element name cdt-fragment, so the name must be
	// given explicitly.
	@XmlElement(name = "cdt-fragment", namespace = "urn:X-quest.com:glue/agent/definition/1.7")
	protected List<CDTFragment_v1_7> cdtFragment;
	// Adapter1 converts between the attribute text and URI. A malformed value fails during
	// unmarshal rather than on access.
	@XmlAttribute(name = "filename", required = true)
	@XmlJavaTypeAdapter(Adapter1.class)
	protected URI filename;

	/**
	 * Gets the value of the include property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the include property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getInclude().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TopologyTypeName_v1_7 }
	 * 
	 * 
	 */
	public List<TopologyTypeName_v1_7> getInclude() {
		// The list is created lazily, so an object with no include elements never returns null,
		// and callers add entries through this reference.
		if (include == null) {
			include = new ArrayList<TopologyTypeName_v1_7>();
		}
		return this.include;
	}

	/**
	 * Gets the value of the exclude property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the exclude property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getExclude().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TopologyTypeName_v1_7 }
	 * 
	 * 
	 */
	public List<TopologyTypeName_v1_7> getExclude() {
		// Same lazy creation as include; an absent exclude element yields an empty, mutable list.
		if (exclude == null) {
			exclude = new ArrayList<TopologyTypeName_v1_7>();
		}
		return this.exclude;
	}

	/**
	 * Gets the value of the cdtFragment property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the cdtFragment property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getCdtFragment().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link CDTFragment_v1_7 }
	 * 
	 * 
	 */
	public List<CDTFragment_v1_7> getCdtFragment() {
		// Lazy creation keeps the no-setter pattern working, since getCdtFragment().add is the
		// only way to populate the list.
		if (cdtFragment == null) {
			cdtFragment = new ArrayList<CDTFragment_v1_7>();
		}
		return this.cdtFragment;
	}

	/**
	 * Gets the value of the filename property.
	 * 
	 * @return possible object is {@link URI }
	 * 
	 */
	public URI getFilename() {
		// Required by the schema, but may be null if the object was built in code or the input was
		// not validated.
		return filename;
	}

	/**
	 * Sets the value of the filename property.
	 * 
	 * @param value
	 *            allowed object is {@link URI }
	 * 
	 */
	public void setFilename(URI value) {
		this.filename = value;
	}

}
