package com.raldaro.glue.tools.compiler.agentdef.schema.v1_8;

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
 * Model definitions file. 
 * <p>Java class for TopologyFile complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TopologyFile"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.8}include" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.8}exclude" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.8}cdt-fragment" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="filename" use="required" type="{http://www.w3.org/2001/XMLSchema}anyURI" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *  
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopologyFile", namespace = "urn:X-quest.com:glue/agent/definition/1.8", propOrder =
{
	"include", "exclude", "cdtFragment"
})
public class TopologyFile_v1_8 implements Serializable
{
	// Include, exclude and fragment lists are written in propOrder order, matching the schema
	// sequence; reordering the fields does not change output.
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.8")
	protected List<TopologyTypeName_v1_8> include;
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.8")
	protected List<TopologyTypeName_v1_8> exclude;
	@XmlElement(name = "cdt-fragment", namespace = "urn:X-quest.com:glue/agent/definition/1.8")
	protected List<CDTFragment_v1_8> cdtFragment;
	// The adapter turns the attribute text into a URI with URI.create, so a malformed filename
	// fails unmarshalling with IllegalArgumentException.
	@XmlAttribute(required = true)
	@XmlJavaTypeAdapter(Adapter1.class)
	protected URI filename;

	/**
	 * Gets the value of the include property. 
	 */
	public List<TopologyTypeName_v1_8> getInclude()
	{
		// Lazily created so the getter never returns null; callers modify the returned list
		// directly since there is no setter.
		if (include == null)
		{
			include = new ArrayList<TopologyTypeName_v1_8>();
		}
		return this.include;
	}

	/**
	 * Gets the value of the exclude property. 
	 */
	public List<TopologyTypeName_v1_8> getExclude()
	{
		if (exclude == null)
		{
			exclude = new ArrayList<TopologyTypeName_v1_8>();
		}
		return this.exclude;
	}

	/**
	 * Gets the value of the cdtFragment property. 
	 */
	public List<CDTFragment_v1_8> getCdtFragment()
	{
		if (cdtFragment == null)
		{
			cdtFragment = new ArrayList<CDTFragment_v1_8>();
		}
		return this.cdtFragment;
	}

	/**
	 * Gets the value of the filename property. 
	 */
	public URI getFilename()
	{
		return filename;
	}

	/**
	 * Sets the value of the filename property. 
	 */
	public void setFilename(URI value)
	{
		this.filename = value;
	}

}
