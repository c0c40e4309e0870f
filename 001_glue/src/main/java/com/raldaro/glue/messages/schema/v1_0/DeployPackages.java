package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IClientPackage;
import com.raldaro.glue.messages.IDeployPackages;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * received when a client package is to be downloaded to the node
 * 
 * <p>Java class for DeployPackages complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DeployPackages">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}DownstreamContentBlock">
 *       &lt;sequence>
 *         &lt;element name="package" type="{urn:X-quest.com:glue/messages/1.0}ClientPackage" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="overwrite" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeployPackages", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = {
    "_package"
})
public class DeployPackages
    extends DownstreamContentBlock
    implements Serializable, IDeployPackages
{

    // Each entry is written as a package element. Java cannot use package as an identifier, hence
    // the underscore in the field name.
    @XmlElement(name = "package", namespace = "urn:X-quest.com:glue/messages/1.0")
    protected List<ClientPackage> _package;
    // Boxed so that an absent attribute stays absent on re-marshalling.
    @XmlAttribute(name = "overwrite")
    protected Boolean overwrite;

    /**
     * Gets the value of the package property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the package property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPackage().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ClientPackage }
     * 
     * 
     */
    public List<? extends IClientPackage> getPackage() {
        // Lazy creation means getPackage never returns null. Changes made to the returned list
        // change this message.
        if (_package == null) {
            _package = new ArrayList<ClientPackage>();
        }
        return this._package;
    }

    /**
     * Gets the value of the overwrite property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isOverwrite() {
        // A missing overwrite attribute reads as false, so existing packages are kept unless
        // overwrite is sent as true.
        if (overwrite == null) {
            return false;
        } else {
            return overwrite;
        }
    }

    /**
     * Sets the value of the overwrite property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setOverwrite(Boolean value) {
        this.overwrite = value;
    }

    // Requires a ClientPackage instance, best obtained from createPackage; other implementations
    // fail the cast.
    public void addPackage(IClientPackage value) {
        ((List<ClientPackage> ) this.getPackage()).add(((ClientPackage) value));
    }

    // Creates a new ClientPackage to be filled with xferId and type before it is added.
    public IClientPackage createPackage() {
        return new ClientPackage();
    }

}
