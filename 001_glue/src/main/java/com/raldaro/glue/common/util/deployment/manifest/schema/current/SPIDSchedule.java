package com.raldaro.glue.common.util.deployment.manifest.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * A SPID Schedule definition.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SPIDSchedule", namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1")
public class SPIDSchedule implements Serializable {

    /**
     * Name of the table associated with the SPID schedule.
     */
    @XmlAttribute(name = "tableName", required = true)
    protected String tableName;

    /**
     * Query for determining the schedule.
     */
    @XmlAttribute(name = "scheduleQuery")
    protected String scheduleQuery;

    /**
     * Gets the value of the tableName property.
     */
    public String getTableName() {
        // Returns null when the object was built in code and never set; the required flag is
        // checked only by schema validation, not by this class.
        return tableName;
    }

    /**
     * Sets the value of the tableName property.
     */
    public void setTableName(String value) {
        // No check is made here, so a null value stays null and is written back out without the
        // required tableName attribute.
        this.tableName = value;
    }

    /**
     * Gets the value of the scheduleQuery property.
     */
    public String getScheduleQuery() {
        // The attribute is optional, so null means the manifest gave no schedule query.
        return scheduleQuery;
    }

    /**
     * Sets the value of the scheduleQuery property.
     */
    public void setScheduleQuery(String value) {
        // Setting null drops the scheduleQuery attribute when the object is marshalled.
        this.scheduleQuery = value;
    }

}
