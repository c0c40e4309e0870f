package com.raldaro.glue.common.util.deployment.manifest.schema.v1_5;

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
 * Fogbank agent: an executable plus a mixed, ordered list of schedules, unit conversions and
 * schemas.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JFogbankAgent", namespace = "urn:X-quest.com:glue/agent/manifest/1.5", propOrder = {
    "scheduleOrSchemaOrUnits"
})
public class JFogbankAgent_v1_5
    extends Agent_v1_5
    implements Serializable
{

    // One list keeps the document order of the mixed children. Read code must check each item's
    // type. Adding an object of any other Serializable type will fail when marshalling.
    @XmlElements({
        @XmlElement(name = "schedule", namespace = "urn:X-quest.com:glue/agent/manifest/1.5", type = SPIDSchedule_v1_5.class),
        @XmlElement(name = "units", namespace = "urn:X-quest.com:glue/agent/manifest/1.5", type = UnitConversion_v1_5.class),
        @XmlElement(name = "schema", namespace = "urn:X-quest.com:glue/agent/manifest/1.5", type = FDKSchema_v1_5 .class)
    })
    protected List<Serializable> scheduleOrSchemaOrUnits;
    // Typed as anySimpleType, so any string is accepted. It is required in the schema but not
    // checked here.
    @XmlAttribute(name = "executable", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String executable;
    // The XML attribute name is camelCase, unlike the hyphenated attributes on the manifest root.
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
     * {@link SPIDSchedule_v1_5 }
     * {@link UnitConversion_v1_5 }
     * {@link FDKSchema_v1_5 }
     * 
     * 
     */
    public List<Serializable> getScheduleOrSchemaOrUnits() {
        // Never returns null. An agent with no child elements gives an empty list.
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
     * Gets the value of the elevatePermissions property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isElevatePermissions() {
        // When the attribute is absent, permissions are not elevated.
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
