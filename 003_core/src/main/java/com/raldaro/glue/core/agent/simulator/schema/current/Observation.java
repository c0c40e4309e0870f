package com.raldaro.glue.core.agent.simulator.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Observation complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Observation">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/simulator/1.2}abstractModelItem">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Observation", namespace = "urn:X-quest.com:glue/simulator/1.2")
@XmlSeeAlso({
    // Lists the subclasses so that the JAXB context built from Observation also knows both
    // concrete element types.
    ComplexObservation.class,
    MetricObservation.class
})
public abstract class Observation
    implements Serializable
{

    @XmlAttribute(name = "unit")
    protected String unit;
    // Stored null when absent; getDist supplies RANDOM instead.
    @XmlAttribute(name = "dist")
    protected DistributionTypes dist;
    // The numeric attributes are boxed so that absence can be detected; each getter turns null
    // into its default value.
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
    @XmlAttribute(name = "isMany")
    protected Boolean isMany;
    @XmlAttribute(name = "abstract-type")
    protected String abstractType;

    /**
     * Gets the value of the unit property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUnit() {
        // An absent unit reads as "count". Setting null restores this default, since only the raw
        // field is cleared.
        if (unit == null) {
            return "count";
        } else {
            return unit;
        }
    }

    /**
     * Sets the value of the unit property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUnit(String value) {
        this.unit = value;
    }

    /**
     * Gets the value of the dist property.
     * 
     * @return
     *     possible object is
     *     {@link DistributionTypes }
     *     
     */
    public DistributionTypes getDist() {
        // An absent dist reads as RANDOM, so a caller can never tell a missing attribute from an
        // explicit "random".
        if (dist == null) {
            return DistributionTypes.RANDOM;
        } else {
            return dist;
        }
    }

    /**
     * Sets the value of the dist property.
     * 
     * @param value
     *     allowed object is
     *     {@link DistributionTypes }
     *     
     */
    public void setDist(DistributionTypes value) {
        this.dist = value;
    }

    /**
     * Gets the value of the low property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public double getLow() {
        // Defaults are low 1.0 and high 100.0; with neither set the range is 1.0 to 100.0. Nothing
        // here checks that low does not exceed high.
        if (low == null) {
            return  1.0D;
        } else {
            return low;
        }
    }

    /**
     * Sets the value of the low property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setLow(Double value) {
        this.low = value;
    }

    /**
     * Gets the value of the high property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public double getHigh() {
        if (high == null) {
            return  100.0D;
        } else {
            return high;
        }
    }

    /**
     * Sets the value of the high property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setHigh(Double value) {
        this.high = value;
    }

    /**
     * Gets the value of the seed property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public double getSeed() {
        // An absent seed reads as 1.0, so two observations with no seed return the same value.
        if (seed == null) {
            return  1.0D;
        } else {
            return seed;
        }
    }

    /**
     * Sets the value of the seed property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setSeed(Double value) {
        this.seed = value;
    }

    /**
     * Gets the value of the factor property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public double getFactor() {
        // An absent factor reads as 1.0.
        if (factor == null) {
            return  1.0D;
        } else {
            return factor;
        }
    }

    /**
     * Sets the value of the factor property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setFactor(Double value) {
        this.factor = value;
    }

    /**
     * Gets the value of the values property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValues() {
        // Unlike the numeric attributes, values has no default and may return null.
        return values;
    }

    /**
     * Sets the value of the values property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValues(String value) {
        this.values = value;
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
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the isComplex property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isIsComplex() {
        if (isComplex == null) {
            return false;
        } else {
            return isComplex;
        }
    }

    /**
     * Sets the value of the isComplex property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsComplex(Boolean value) {
        this.isComplex = value;
    }

    /**
     * Gets the value of the isMany property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isIsMany() {
        if (isMany == null) {
            return false;
        } else {
            return isMany;
        }
    }

    /**
     * Sets the value of the isMany property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsMany(Boolean value) {
        this.isMany = value;
    }

    /**
     * Gets the value of the abstractType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAbstractType() {
        return abstractType;
    }

    /**
     * Sets the value of the abstractType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAbstractType(String value) {
        this.abstractType = value;
    }

}
