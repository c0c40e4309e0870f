package com.raldaro.glue.tools.compiler.agentdef.schema.v1_9;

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
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.9}collector" maxOccurs="unbounded"/>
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
@XmlType(name = "DataCollection", namespace = "urn:X-quest.com:glue/agent/definition/1.9", propOrder = {
    "collector"
})
public class DataCollection_v1_9 implements Serializable
{

    // The schema needs at least one collector, but nothing here enforces that; an empty list
    // marshals to no collector elements.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.9", required = true)
    protected List<Collector> collector;
    // Null when absent so the attribute is not written back out; the getter supplies the false
    // default.
    @XmlAttribute(name = "enable-cron")
    protected Boolean enableCron;

    /**
     * Gets the value of the collector property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the collector property.</p>
     *
     * <p>For example, to add a new item, do as follows:</p>
     * <pre>
     *    getCollector().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link Collector }
     *
     *
     */
    public List<Collector> getCollector() {
        // Lazily created so the getter never returns null; callers add to the returned live list
        // directly.
        if ( collector == null ) {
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
        // An absent attribute counts as false, the schema default.
        if ( enableCron == null ) {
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
