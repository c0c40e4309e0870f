package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IClientPackage;
import com.raldaro.glue.messages.IInstallPackages;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for InstallPackages complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="InstallPackages">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}DownstreamContentBlock">
 *       &lt;sequence>
 *         &lt;element name="package" type="{urn:X-quest.com:glue/messages/1.0}ClientPackage" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstallPackages", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = {
    "_package"
})
public class InstallPackages
    extends DownstreamContentBlock
    implements Serializable, IInstallPackages
{

    // The field is named _package because package is a Java keyword. The XML element name is still
    // "package", and the propOrder entry must match this field name.
    @XmlElement(name = "package", namespace = "urn:X-quest.com:glue/messages/1.0")
    protected List<ClientPackage> _package;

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
        // Lazy creation, so getPackage always returns a live, non-null list.
        if (_package == null) {
            _package = new ArrayList<ClientPackage>();
        }
        return this._package;
    }

    // Only v1_0 ClientPackage instances fit the underlying list. Any other IClientPackage throws
    // ClassCastException.
    public void addPackage(IClientPackage value) {
        ((List<ClientPackage> ) getPackage()).add(((ClientPackage) value));
    }

    public IClientPackage createPackage() {
        // Returns the v1_0 class, so the result can be passed to addPackage.
        return new ClientPackage();
    }

}
