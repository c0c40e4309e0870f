package com.raldaro.glue.common.util.deployment.manifest.schema.v1_7;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Fogbank agent entry with an executable plus schedules, schemas and unit conversions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JFogbankAgent", namespace = "urn:X-quest.com:glue/agent/manifest/1.7", propOrder = {
    "scheduleOrSchemaOrUnits"
})
public class JFogbankAgent_v1_7
    extends Agent_v1_7
    implements Serializable
{

    // The three child kinds share one ordered list in document order. Readers must check each item
    // with instanceof, and only these three classes can be marshalled.
    @XmlElements({
        @XmlElement(name = "units", namespace = "urn:X-quest.com:glue/agent/manifest/1.7", type = UnitConversion_v1_7 .class),
        @XmlElement(name = "schema", namespace = "urn:X-quest.com:glue/agent/manifest/1.7", type = FDKSchema_v1_7 .class),
        @XmlElement(name = "schedule", namespace = "urn:X-quest.com:glue/agent/manifest/1.7", type = SPIDSchedule_v1_7 .class)
    })
    protected List<Serializable> scheduleOrSchemaOrUnits;
    // Required, but not checked when unmarshalling without a schema.
    @XmlAttribute(name = "executable", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String executable;
    // Boxed so that absent stays distinct from false; isElevatePermissions treats absent as false.
    @XmlAttribute(name = "elevatePermissions")
    protected Boolean elevatePermissions;

    /**
     * Gets the value of the scheduleOrSchemaOrUnits property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the scheduleOrSchemaOrUnits property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getScheduleOrSchemaOrUnits().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Serializable }
     * {@link FDKSchema_v1_7 }
     * {@link UnitConversion_v1_7 }
     * {@link SPIDSchedule_v1_7 }
     * 
     * 
     */
    public List<Serializable> getScheduleOrSchemaOrUnits() {
        // Lazily created live list; add items of one of the three mapped types only.
        if (scheduleOrSchemaOrUnits == null) {
            scheduleOrSchemaOrUnits = new ArrayList<Serializable>();
        }
        return this.scheduleOrSchemaOrUnits;
    }

    /**
     * Gets the value of the executable property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExecutable() {
        return executable;
    }

    /**
     * Sets the value of the executable property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExecutable(String value) {
        this.executable = value;
    }

    /**
     * Gets the value of the elevatePermissions property, false when unset.
     * 
     */
    public boolean isElevatePermissions() {
        // An absent attribute means no elevation.
        if (elevatePermissions == null) {
            return false;
        } else {
            return elevatePermissions;
        }
    }

    /**
     * Sets the value of the elevatePermissions property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setElevatePermissions(Boolean value) {
        this.elevatePermissions = value;
    }

}
