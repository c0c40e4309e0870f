/*
 * Binds the fogbank-agent element. Beyond the inherited name, it holds a required executable
 * attribute, an optional elevatePermissions flag, and a mixed list of units, schema and schedule
 * children. The child list keeps document order and holds UnitConversion_v1_1, FDKSchema_v1_1 and
 * SPIDSchedule_v1_1 objects side by side, so readers must tell them apart with instanceof checks.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_1;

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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JFogbankAgent", namespace = "urn:X-quest.com:glue/agent/manifest/1.1", propOrder = {
        "scheduleOrSchemaOrUnits"
})
public class JFogbankAgent_v1_1
        extends Agent_v1_1
        implements Serializable {

    // Only these three classes have an element name assigned here; the Serializable element type
    // of the list does not stop other objects from being added.
    @XmlElements({
            @XmlElement(name = "units", namespace = "urn:X-quest.com:glue/agent/manifest/1.1", type = UnitConversion_v1_1.class),
            @XmlElement(name = "schema", namespace = "urn:X-quest.com:glue/agent/manifest/1.1", type = FDKSchema_v1_1.class),
            @XmlElement(name = "schedule", namespace = "urn:X-quest.com:glue/agent/manifest/1.1", type = SPIDSchedule_v1_1.class)
    })
    protected List<Serializable> scheduleOrSchemaOrUnits;
    // anySimpleType leaves the executable value as plain text, with no XML type check.
    @XmlAttribute(name = "executable", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String executable;
    @XmlAttribute(name = "elevatePermissions")
    protected Boolean elevatePermissions;

    public List<Serializable> getScheduleOrSchemaOrUnits() {
        if (scheduleOrSchemaOrUnits == null) {
            scheduleOrSchemaOrUnits = new ArrayList<Serializable>();
        }
        return this.scheduleOrSchemaOrUnits;
    }

    public String getExecutable() {
        return executable;
    }

    public void setExecutable(String value) {
        this.executable = value;
    }

    // An absent elevatePermissions attribute reads as false; setting null restores that default.
    public boolean isElevatePermissions() {
        if (elevatePermissions == null) {
            return false;
        } else {
            return elevatePermissions;
        }
    }

    public void setElevatePermissions(Boolean value) {
        this.elevatePermissions = value;
    }

}
