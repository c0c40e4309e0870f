package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IFileTransfer;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FileTransfer complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FileTransfer">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}DownstreamContentBlock">
 *       &lt;sequence>
 *       &lt;/sequence>
 *       &lt;attribute name="filename" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="command" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FileTransfer", namespace = "urn:X-quest.com:glue/messages/1.0")
@XmlSeeAlso({
    // DeployAgentArchive extends FileTransfer. Listing it lets JAXB marshal that subtype when it
    // is reached through this base type.
    DeployAgentArchive.class
})
public class FileTransfer
    extends DownstreamContentBlock
    implements Serializable, IFileTransfer
{

    // Both attributes are required by the schema, but nothing in these setters stops null. A null
    // value is left out of the output, and the resulting XML fails validation.
    @XmlAttribute(name = "filename", required = true)
    protected String filename;
    @XmlAttribute(name = "command", required = true)
    protected String command;

    /**
     * Gets the value of the filename property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFilename() {
        return filename;
    }

    /**
     * Sets the value of the filename property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFilename(String value) {
        this.filename = value;
    }

    /**
     * Gets the value of the command property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCommand() {
        return command;
    }

    /**
     * Sets the value of the command property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCommand(String value) {
        // Stored without checks. Any text is accepted.
        this.command = value;
    }

}
