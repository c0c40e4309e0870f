package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IAgentPropertyCloneRequest;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Information necessary to request that a list be cloned
 * 
 * <p>Java class for AgentPropertyCloneRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AgentPropertyCloneRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}UpstreamAgentBlock">
 *       &lt;attribute name="property-name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="list-name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="cloned-list-name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentPropertyCloneRequest", namespace = "urn:X-quest.com:glue/messages/1.0")
public class AgentPropertyCloneRequest
	extends UpstreamAgentBlock
    implements Serializable, IAgentPropertyCloneRequest
{

    /**
     * All three names are required attributes; the clone lands under propertyName as
     * clonedListName.
     */
    @XmlAttribute(name = "property-name", required = true)
    protected String propertyName;
    @XmlAttribute(name = "list-name", required = true)
    protected String listName;
    @XmlAttribute(name = "cloned-list-name", required = true)
    protected String clonedListName;

    /**
     * 
     * 				The name of the parent list property that the cloned list should be under
     * 				
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @Override
    public String getPropertyName() {
        // This names the parent list property, not the list being copied; the source list is given
        // by listName.
        return propertyName;
    }

    /**
     * Sets the value of the propertyName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    @Override
    public void setPropertyName(String value) {
        this.propertyName = value;
    }

    /**
     * 
     * 				The list instance to be cloned
     * 				
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @Override
    public String getListName() {
        // The source list stays as it is; its copy is given the name from clonedListName.
        return listName;
    }

    /**
     * Sets the value of the listName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    @Override
    public void setListName(String value) {
        this.listName = value;
    }

    /**
     * 
     * 				The name of the cloned list
     * 				
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @Override
    public String getClonedListName() {
        return clonedListName;
    }

    /**
     * Sets the value of the clonedListName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    @Override
    public void setClonedListName(String value) {
        // Nothing in this class checks clonedListName against listName or existing names; that is
        // left to the receiver.
        this.clonedListName = value;
    }

}
