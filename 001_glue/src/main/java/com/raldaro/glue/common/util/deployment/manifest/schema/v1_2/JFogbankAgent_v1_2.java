/*
 * Binds a fogbank-agent entry: a required executable attribute, an optional elevatePermissions
 * flag, and a mixed child list of schema, schedule and units elements.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_2;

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
@XmlType(name = "JFogbankAgent", namespace = "urn:X-quest.com:glue/agent/manifest/1.2", propOrder = {
    "scheduleOrSchemaOrUnits"
})
public class JFogbankAgent_v1_2
    extends Agent_v1_2
    implements Serializable
{

    // The three element kinds share one list typed as Serializable, so readers must test each
    // entry's class. A schema child arrives as FDKSchema_v1_2, a schedule child as
    // SPIDSchedule_v1_2, and a units child as UnitConversion_v1_2. Entries keep the order in which
    // they appear in the document.
    @XmlElements({
        @XmlElement(name = "schema", namespace = "urn:X-quest.com:glue/agent/manifest/1.2", type = FDKSchema_v1_2 .class),
        @XmlElement(name = "schedule", namespace = "urn:X-quest.com:glue/agent/manifest/1.2", type = SPIDSchedule_v1_2 .class),
        @XmlElement(name = "units", namespace = "urn:X-quest.com:glue/agent/manifest/1.2", type = UnitConversion_v1_2 .class)
    })
    protected List<Serializable> scheduleOrSchemaOrUnits;
    @XmlAttribute(name = "executable", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String executable;
    @XmlAttribute(name = "elevatePermissions")
    protected Boolean elevatePermissions;

    // Creates the list on first call and returns it live, so children are added through it rather
    // than set.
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

    // An absent attribute yields false, so elevated permissions apply only when
    // elevatePermissions="true" is written explicitly.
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
