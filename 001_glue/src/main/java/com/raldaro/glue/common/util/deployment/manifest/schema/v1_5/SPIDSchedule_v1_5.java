package com.raldaro.glue.common.util.deployment.manifest.schema.v1_5;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Schedule entry inside a fogbank agent, tied to a table by name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SPIDSchedule", namespace = "urn:X-quest.com:glue/agent/manifest/1.5")
public class SPIDSchedule_v1_5
    implements Serializable
{

    /**
     * Required link to a table by name. Nothing here checks that a matching FDKTable_v1_5 exists.
     */
    @XmlAttribute(name = "tableName", required = true)
    protected String tableName;
    /**
     * Optional. It stays null when the attribute is absent, and no default is applied.
     */
    @XmlAttribute(name = "scheduleQuery")
    protected String scheduleQuery;

    /**
     * Gets the value of the tableName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTableName() {
        return tableName;
    }

    /**
     * Sets the value of the tableName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTableName(String value) {
        this.tableName = value;
    }

    /**
     * Gets the value of the scheduleQuery property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getScheduleQuery() {
        return scheduleQuery;
    }

    /**
     * Sets the value of the scheduleQuery property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setScheduleQuery(String value) {
        this.scheduleQuery = value;
    }

}
