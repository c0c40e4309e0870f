/*
 * Base type for the attributes shared by metric and complex observations, which differ only by the
 * table element that holds them. Optional attributes are nullable wrappers, so an absent attribute
 * stays null and is left out when marshalling, while each getter swaps null for a fixed default.
 * Setters store the raw value, so setting null restores the default. The required name and type
 * have no default and may read null on an object built in code.
 */
package com.raldaro.glue.core.agent.simulator.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Observation", namespace = "urn:X-quest.com:glue/simulator/1.0")
@XmlSeeAlso({
    ComplexObservation_v1_0.class,
    MetricObservation_v1_0.class
})
public abstract class Observation_v1_0
        implements Serializable {

    @XmlAttribute(name = "unit")
    protected String unit;
    @XmlAttribute(name = "dist")
    protected DistributionTypes_v1_0 dist;
    @XmlAttribute(name = "low")
    protected Double low;
    @XmlAttribute(name = "high")
    protected Double high;
    @XmlAttribute(name = "seed")
    protected Double seed;
    @XmlAttribute(name = "factor")
    protected Double factor;
    @XmlAttribute(name = "values")
    protected String values;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "type", required = true)
    protected String type;
    @XmlAttribute(name = "isComplex")
    protected Boolean isComplex;

    // An absent unit reads as "count".
    public String getUnit() 
    {
        if (unit == null) {
            return "count";
        } else {
            return unit;
        }
    }

    public void setUnit(String value) {
        this.unit = value;
    }

    public DistributionTypes_v1_0 getDist() {
        if (dist == null) {
            return DistributionTypes_v1_0.RANDOM;
        } else {
            return dist;
        }
    }

    public void setDist(DistributionTypes_v1_0 value) {
        this.dist = value;
    }

    // Returns a primitive double: an absent low reads as 1 and an absent high as 100, so an
    // observation with neither spans 1 to 100.
    public double getLow() {
        if (low == null) {
            return  1;
        } else {
            return low;
        }
    }

    public void setLow(Double value) {
        this.low = value;
    }

    public double getHigh() {
        if (high == null) {
            return  100;
        } else {
            return high;
        }
    }

    public void setHigh(Double value) {
        this.high = value;
    }

    // An absent seed reads as 1.
    public double getSeed() {
        if (seed == null) {
            return  1;
        } else {
            return seed;
        }
    }

    public void setSeed(Double value) {
        this.seed = value;
    }

    // An absent factor reads as 1.
    public double getFactor() {
        if (factor == null) {
            return  1;
        } else {
            return factor;
        }
    }

    public void setFactor(Double value) {
        this.factor = value;
    }

    // values has no default, so this may return null.
    public String getValues() {
        return values;
    }

    public void setValues(String value) {
        this.values = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    // Unboxes the wrapper, reading an absent attribute as false.
    public boolean isIsComplex() {
        if (isComplex == null) {
            return false;
        } else {
            return isComplex;
        }
    }

    public void setIsComplex(Boolean value) {
        this.isComplex = value;
    }

}
