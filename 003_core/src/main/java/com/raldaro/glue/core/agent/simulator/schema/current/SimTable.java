package com.raldaro.glue.core.agent.simulator.schema.current;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SimTable complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SimTable">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/simulator/1.2}identity" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/simulator/1.2}property" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/simulator/1.2}observation" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/simulator/1.2}metric" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *       &lt;attribute name="className" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="submitName" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="isSampled" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="frequency" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SimTable", namespace = "urn:X-quest.com:glue/simulator/1.2", propOrder = {
    "identity",
    "property",
    "observation",
    "metric"
})
public class SimTable
    implements Serializable
{

    // The propOrder on the class fixes the output order as identity, property, observation and
    // metric, whatever order items were added in.
    @XmlElement(namespace = "urn:X-quest.com:glue/simulator/1.2")
    protected List<Identity> identity;
    @XmlElement(namespace = "urn:X-quest.com:glue/simulator/1.2")
    protected List<Property> property;
    // The element is "observation", but it holds ComplexObservation, while "metric" holds
    // MetricObservation; both share the Observation attributes.
    @XmlElement(namespace = "urn:X-quest.com:glue/simulator/1.2")
    protected List<ComplexObservation> observation;
    @XmlElement(namespace = "urn:X-quest.com:glue/simulator/1.2")
    protected List<MetricObservation> metric;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "className")
    protected String className;
    @XmlAttribute(name = "submitName")
    protected String submitName;
    // A primitive boolean, so an unset value reads as false and cannot be told from an explicit
    // false, unlike the boxed flags elsewhere.
    @XmlAttribute(name = "isSampled", required = true)
    protected boolean isSampled;
    @XmlAttribute(name = "frequency")
    protected BigInteger frequency;

    /**
     * Gets the value of the identity property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the identity property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getIdentity().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Identity }
     * 
     * 
     */
    public List<Identity> getIdentity() {
        // Each list is created lazily on first access and stored, so repeated calls return the
        // same list. Mutating it changes the table directly.
        if (identity == null) {
            identity = new ArrayList<Identity>();
        }
        return this.identity;
    }

    /**
     * Gets the value of the property property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the property property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProperty().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Property }
     * 
     * 
     */
    public List<Property> getProperty() {
        // Same lazy-creation rule as getIdentity.
        if (property == null) {
            property = new ArrayList<Property>();
        }
        return this.property;
    }

    /**
     * Gets the value of the observation property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the observation property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getObservation().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ComplexObservation }
     * 
     * 
     */
    public List<ComplexObservation> getObservation() {
        // Same lazy-creation rule. Only ComplexObservation instances are accepted here.
        if (observation == null) {
            observation = new ArrayList<ComplexObservation>();
        }
        return this.observation;
    }

    /**
     * Gets the value of the metric property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the metric property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMetric().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MetricObservation }
     * 
     * 
     */
    public List<MetricObservation> getMetric() {
        // Same lazy-creation rule, holding MetricObservation instances.
        if (metric == null) {
            metric = new ArrayList<MetricObservation>();
        }
        return this.metric;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the className property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClassName() {
        return className;
    }

    /**
     * Sets the value of the className property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClassName(String value) {
        this.className = value;
    }

    /**
     * Gets the value of the submitName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSubmitName() {
        return submitName;
    }

    /**
     * Sets the value of the submitName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSubmitName(String value) {
        this.submitName = value;
    }

    /**
     * Gets the value of the isSampled property.
     * 
     */
    public boolean isIsSampled() {
        return isSampled;
    }

    /**
     * Sets the value of the isSampled property.
     * 
     */
    public void setIsSampled(boolean value) {
        this.isSampled = value;
    }

    /**
     * Gets the value of the frequency property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getFrequency() {
        // An absent frequency reads as 60. A new BigInteger is built on each call, so the default
        // is not cached. Setting null brings this default back.
        if (frequency == null) {
            return new BigInteger("60");
        } else {
            return frequency;
        }
    }

    /**
     * Sets the value of the frequency property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setFrequency(BigInteger value) {
        this.frequency = value;
    }

}
