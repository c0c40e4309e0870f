package com.raldaro.glue.messages.schema.v1_1;

import com.raldaro.glue.messages.IPrimaryASP;
import com.raldaro.glue.messages.ISecondaryASP;
import com.raldaro.glue.messages.ISpiProperties;
import com.raldaro.glue.messages.schema.v1_0.PrimaryASP;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SpiProperties complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="SpiProperties">
 *   &lt;complexContent>
 *     &lt;restriction base="&lt;http://www.w3.org/2001/XMLSchema>anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.1}primaryasp" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.1}secondaryasp" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SpiProperties", namespace = "urn:X-quest.com:glue/messages/1.1", propOrder = {
        "primaryasp",
        "secondaryasp"
})
public class SpiProperties_v1_1 implements Serializable, ISpiProperties {

    // The optional single primary entry reuses the v1.0 PrimaryASP class. It may be null.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.1")
    protected PrimaryASP             primaryasp;

    // Holds zero or more secondary entries, in document order.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.1")
    protected List<SecondaryASP_v1_1> secondaryasp;

    /**
     * Gets the value of the primaryasp property.
     *
     * @return possible object is
     * {@link PrimaryASP }
     */
    @Override
    public IPrimaryASP getPrimaryasp() { return primaryasp; }

    /**
     * Sets the value of the primaryasp property.
     *
     * @param value allowed object is
     *                      {@link PrimaryASP }
     */
    public void setPrimaryasp(final PrimaryASP value) { this.primaryasp = value; }

    /**
     * Gets the value of the secondaryasp property.
     *
     * @return never null List of type {@link ISecondaryASP}
     */
    @Override
    public List<? extends ISecondaryASP> getSecondaryasp() {
        // Initialised on demand so the getter never returns null. Adding to the returned list adds
        // to the marshalled content.
        if (this.secondaryasp == null) {
            this.secondaryasp = new ArrayList<SecondaryASP_v1_1>();
        }
        return this.secondaryasp;
    }

    /* javadoc inherited */
    @Override
    public void setPrimaryasp(final IPrimaryASP value) { this.setPrimaryasp((PrimaryASP) value); }

    /* javadoc inherited */
    @Override
    public IPrimaryASP createIPrimaryASP() { return new com.raldaro.glue.messages.schema.v1_0.PrimaryASP(); }

    /* javadoc inherited */
    @Override
    public void addSecondaryasp(final ISecondaryASP value) {
        ((List<SecondaryASP_v1_1>) this.getSecondaryasp()).add((SecondaryASP_v1_1) value);
    }

    /* javadoc inherited */
    @Override
    public ISecondaryASP createSecondaryasp() { return new com.raldaro.glue.messages.schema.v1_1.SecondaryASP_v1_1(); }

}
