package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IAgentLogFilenames;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AgentLogFilenames complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AgentLogFilenames">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}UpstreamAgentBlock">
 *       &lt;sequence>
 *         &lt;element name="filename" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentLogFilenames", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = {
    "filename"
})
public class AgentLogFilenames
	extends UpstreamAgentBlock
	implements Serializable, IAgentLogFilenames
{

    // Each filename is written as its own repeated element in schema order; an empty list writes
    // none.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0")
    protected List<String> filename;

    /**
     * Gets the value of the filename property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the filename property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFilename().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    @Override
    public List<String> getFilename() {
        // The list is created on first access and is returned live, so adding to it changes what
        // is marshalled.
        if (filename == null) {
            filename = new ArrayList<String>();
        }
        return this.filename;
    }

}
