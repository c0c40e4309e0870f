package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.ArchiveType;
import com.raldaro.glue.messages.IClientPackage;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * represents a single package that is to be downloaded to a client node
 * 
 * <p>Java class for ClientPackage complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ClientPackage">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="xferId" type="{urn:X-quest.com:glue/messages/1.0}UUID"/>
 *         &lt;element name="type" type="{urn:X-quest.com:glue/messages/1.0}ArchiveType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClientPackage", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = {
    "xferId",
    "type"
})
public class ClientPackage
    implements Serializable, IClientPackage
{

    // type = String.class makes JAXB treat the element as a string in XML. Adapter1 converts it to
    // and from the UUID held here.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0", required = true, type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected UUID xferId;
    // The archive type is carried as a string element and converted by Adapter2. The element order
    // xferId then type is fixed by propOrder.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0", required = true, type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    protected ArchiveType type;

    /**
     * Gets the value of the xferId property.
     * 
     * @return
     *     possible object is
     *     {@link UUID } or String
     *     
     */
    public UUID getXferId() {
        // May be null if the element was missing in the input; required is not enforced on read.
        return xferId;
    }

    /**
     * Sets the value of the xferId property.
     * 
     * @param value
     *     allowed object is
     *     {@link UUID } or String
     *     
     */
    public void setXferId(UUID value) {
        this.xferId = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link ArchiveType } or String
     *     
     */
    public ArchiveType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArchiveType }
     *     or String
     *     
     */
    public void setType(ArchiveType value) {
        this.type = value;
    }

}
