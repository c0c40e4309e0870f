package com.raldaro.glue.common.util.deployment.manifest.schema.v1_4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SPIDSchedule complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="SPIDSchedule">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="tableName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="scheduleQuery" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SPIDSchedule", namespace = "urn:X-quest.com:glue/agent/manifest/1.4")
public class SPIDSchedule_v1_4 implements Serializable
{

	/**
	 * Names the target table and is required. The schedule query is optional and stays null when
	 * absent.
	 */
	@XmlAttribute(name = "tableName", required = true)
	protected String tableName;

	/**
	 * No default is applied; callers must handle a null query.
	 */
	@XmlAttribute(name = "scheduleQuery")
	protected String scheduleQuery;

	/**
	 * Gets the value of the tableName property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getTableName()
	{
		return tableName;
	}

	/**
	 * Sets the value of the tableName property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setTableName(String value)
	{
		this.tableName = value;
	}

	/**
	 * Gets the value of the scheduleQuery property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getScheduleQuery()
	{
		return scheduleQuery;
	}

	/**
	 * Sets the value of the scheduleQuery property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setScheduleQuery(String value)
	{
		this.scheduleQuery = value;
	}

}
