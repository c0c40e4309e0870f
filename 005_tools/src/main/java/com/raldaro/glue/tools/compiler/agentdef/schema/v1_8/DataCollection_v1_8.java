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
 * <p>Java class for DataCollection complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DataCollection">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.8}collector" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="enable-cron" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataCollection", namespace = "urn:X-quest.com:glue/agent/definition/1.8", propOrder = {
    "collector"
})
public class DataCollection_v1_8
    implements Serializable
{

    // The schema requires at least one collector, but this list stays null until getCollector() is
    // first called, so an empty or unmarshalled-without-collectors object is not rejected here.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.8", required = true)
    protected List<Collector> collector;
    // Kept as a nullable Boolean so an absent attribute can be told apart from an explicit false;
    // isEnableCron() maps null to the schema default.
    @XmlAttribute(name = "enable-cron")
    protected Boolean enableCron;

    /**
     * Gets the value of the collector property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the collector property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCollector().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Collector }
     * 
     * 
     */
    public List<Collector> getCollector() {
        // Lazy creation means callers never see null, and the first call allocates the list that
        // later calls keep returning.
        if (collector == null) {
            collector = new ArrayList<Collector>();
        }
        return this.collector;
    }

    /**
     * Gets the value of the enableCron property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isEnableCron() {
        // A missing enable-cron attribute reads as false, matching the schema default of false.
        if (enableCron == null) {
            return false;
        } else {
            return enableCron;
        }
    }

    /**
     * Sets the value of the enableCron property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableCron(Boolean value) {
        this.enableCron = value;
    }

}
