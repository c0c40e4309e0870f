/*
 * Binds one table of an agent: identity, property, complex observation and metric children, plus
 * name, submitName, isSampled and frequency attributes. propOrder fixes the child order as
 * identity, property, observation, then metric, and JAXB writes them in that order. Each of the
 * four list getters creates its list on first call and returns it live, so contents change only
 * through the returned lists.
 */
package com.raldaro.glue.core.agent.simulator.schema.v1_0;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SimTable", namespace = "urn:X-quest.com:glue/simulator/1.0", propOrder = {
        "identity",
        "property",
        "observation",
        "metric"
})
public class SimTable_v1_0
        implements Serializable {

    @XmlElement(namespace = "urn:X-quest.com:glue/simulator/1.0")
    protected List<Identity> identity;
    @XmlElement(namespace = "urn:X-quest.com:glue/simulator/1.0")
    protected List<Property> property;
    // With no element name given, JAXB uses the field name: observation elements become
    // ComplexObservation_v1_0 and metric elements MetricObservation_v1_0, so the element name
    // alone picks the subclass.
    @XmlElement(namespace = "urn:X-quest.com:glue/simulator/1.0")
    protected List<ComplexObservation_v1_0> observation;
    @XmlElement(namespace = "urn:X-quest.com:glue/simulator/1.0")
    protected List<MetricObservation_v1_0> metric;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "submitName")
    protected String submitName;
    // Primitive boolean, so it can't be null: a table built in code reads false until set.
    @XmlAttribute(name = "isSampled", required = true)
    protected boolean isSampled;
    @XmlAttribute(name = "frequency")
    protected BigInteger frequency;

    public List<Identity> getIdentity() {
        if (identity == null) {
            identity = new ArrayList<Identity>();
        }
        return this.identity;
    }

    public List<Property> getProperty() {
        if (property == null) {
            property = new ArrayList<Property>();
        }
        return this.property;
    }

    public List<ComplexObservation_v1_0> getObservation() {
        if (observation == null) {
            observation = new ArrayList<ComplexObservation_v1_0>();
        }
        return this.observation;
    }

    public List<MetricObservation_v1_0> getMetric() {
        if (metric == null) {
            metric = new ArrayList<MetricObservation_v1_0>();
        }
        return this.metric;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getSubmitName() {
        return submitName;
    }

    public void setSubmitName(String value) {
        this.submitName = value;
    }

    public boolean isIsSampled() {
        return isSampled;
    }

    public void setIsSampled(boolean value) {
        this.isSampled = value;
    }

    // An absent frequency reads as 60. A new BigInteger is built on each call and never stored, so
    // marshalling still omits the attribute.
    public BigInteger getFrequency() 
    {
        if (frequency == null) {
            return new BigInteger("60");
        } else {
            return frequency;
        }
    }

    public void setFrequency(BigInteger value) {
        this.frequency = value;
    }

}
