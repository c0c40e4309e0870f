package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.IPrimaryASP;
import com.raldaro.glue.messages.ISecondaryASP;
import com.raldaro.glue.messages.ISpiProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SpiProperties complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SpiProperties">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.2}primaryasp" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.2}secondaryasp" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SpiProperties", namespace = "urn:X-quest.com:glue/messages/1.2", propOrder = {
    "primaryasp",
    "secondaryasp"
})
public class SpiProperties_v1_2
    implements Serializable, ISpiProperties
{

    // This element is optional, so getPrimaryasp may return null.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.2")
    protected PrimaryASP_v1_2 primaryasp;
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.2")
    protected List<SecondaryASP_v1_2> secondaryasp;

    /**
     * Gets the value of the primaryasp property.
     * 
     * @return
     *     possible object is
     *     {@link PrimaryASP_v1_2 }
     *     
     */
    public IPrimaryASP getPrimaryasp() {
        return primaryasp;
    }

    /**
     * Sets the value of the primaryasp property.
     * 
     * @param value
     *     allowed object is
     *     {@link PrimaryASP_v1_2 }
     *     
     */
    public void setPrimaryasp(PrimaryASP_v1_2 value) {
        this.primaryasp = value;
    }

    /**
     * Gets the value of the secondaryasp property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the secondaryasp property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    addSecondaryasp(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SecondaryASP_v1_2 }
     * 
     * 
     */
    public List<? extends ISecondaryASP> getSecondaryasp() {
        // The list is created empty on first access so callers never get null. The returned list
        // is live.
        if (secondaryasp == null) {
            secondaryasp = new ArrayList<SecondaryASP_v1_2>();
        }
        return secondaryasp;
    }

	// This casts to PrimaryASP_v1_2. Any other IPrimaryASP implementation throws
	// ClassCastException.
	public void setPrimaryasp(IPrimaryASP value) {
		setPrimaryasp((PrimaryASP_v1_2)value);
	}

	public IPrimaryASP createIPrimaryASP() {
		return new PrimaryASP_v1_2();
	}

	// Only SecondaryASP_v1_2 instances are accepted, and elements are appended in call order,
	// which is the order they are marshalled.
	public void addSecondaryasp(ISecondaryASP value) {
		((List<SecondaryASP_v1_2>) getSecondaryasp()).add((SecondaryASP_v1_2)value);
	}

	// This gives an instance of the same version, suitable for addSecondaryasp.
	public ISecondaryASP createSecondaryasp() {
		return new SecondaryASP_v1_2();
	}
}
