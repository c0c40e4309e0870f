/*
 * Binds a schedule element inside a JFogbankAgent_v1_1, with a required tableName attribute and an
 * optional scheduleQuery attribute, both kept as raw strings.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SPIDSchedule", namespace = "urn:X-quest.com:glue/agent/manifest/1.1")
public class SPIDSchedule_v1_1
        implements Serializable {

    @XmlAttribute(name = "tableName", required = true)
    protected String tableName;
    /**
     * scheduleQuery stays null when the attribute is absent; nothing here supplies a default or
     * checks the query text.
     */
    @XmlAttribute(name = "scheduleQuery")
    protected String scheduleQuery;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String value) {
        this.tableName = value;
    }

    public String getScheduleQuery() {
        return scheduleQuery;
    }

    public void setScheduleQuery(String value) {
        this.scheduleQuery = value;
    }

}
