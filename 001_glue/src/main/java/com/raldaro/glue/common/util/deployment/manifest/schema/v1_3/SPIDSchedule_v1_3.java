package com.raldaro.glue.common.util.deployment.manifest.schema.v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Schedule entry for one table; only tableName is required.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SPIDSchedule", namespace = "urn:X-quest.com:glue/agent/manifest/1.3")
public class SPIDSchedule_v1_3 implements Serializable
{

	@XmlAttribute(name = "tableName", required = true)
	protected String tableName;
	/**
	 * Optional; getScheduleQuery returns null when absent.
	 */
	@XmlAttribute(name = "scheduleQuery")
	protected String scheduleQuery;

	/**
	 * Gets the value of the tableName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTableName()
	{
		return tableName;
	}

	/**
	 * Sets the value of the tableName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTableName(String value)
	{
		this.tableName = value;
	}

	/**
	 * Gets the value of the scheduleQuery property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScheduleQuery()
	{
		return scheduleQuery;
	}

	/**
	 * Sets the value of the scheduleQuery property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setScheduleQuery(String value)
	{
		this.scheduleQuery = value;
	}

}
