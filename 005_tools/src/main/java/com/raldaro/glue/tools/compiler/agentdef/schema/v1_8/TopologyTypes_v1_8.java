package com.raldaro.glue.tools.compiler.agentdef.schema.v1_8;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** 
 * Model interfaces used by agent. 
 * 
 * <p>Java class for TopologyTypes complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TopologyTypes"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.8}topology-file" maxOccurs="unbounded"/&gt;
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.8}cdt-abort" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="package" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *  
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopologyTypes", namespace = "urn:X-quest.com:glue/agent/definition/1.8", propOrder =
{
	"topologyFile", "cdtAbort"
})
public class TopologyTypes_v1_8 implements Serializable
{
	// The schema demands at least one topology file, but an empty list is still accepted and
	// marshalled as no elements.
	@XmlElement(name = "topology-file", namespace = "urn:X-quest.com:glue/agent/definition/1.8", required = true)
	protected List<TopologyFile_v1_8> topologyFile;
	@XmlElement(name = "cdt-abort", namespace = "urn:X-quest.com:glue/agent/definition/1.8")
	protected List<CDTAbort_v1_8> cdtAbort;
	@XmlAttribute(name = "package", required = true)
	protected String _package;

	/**
	 * Gets the value of the topologyFile property. 
	 */
	public List<TopologyFile_v1_8> getTopologyFile()
	{
		// Never returns null; the list is owned by this object and edits through it change what is
		// marshalled.
		if (topologyFile == null)
		{
			topologyFile = new ArrayList<TopologyFile_v1_8>();
		}
		return this.topologyFile;
	}

	/**
	 * Gets the value of the cdtAbort property. 
	 */
	public List<CDTAbort_v1_8> getCdtAbort()
	{
		if (cdtAbort == null)
		{
			cdtAbort = new ArrayList<CDTAbort_v1_8>();
		}
		return this.cdtAbort;
	}

	/**
	 * Gets the value of the package property. 
	 */
	public String getPackage()
	{
		return _package;
	}

	/**
	 * Sets the value of the package property. 
	 */
	public void setPackage(String value)
	{
		this._package = value;
	}

}
