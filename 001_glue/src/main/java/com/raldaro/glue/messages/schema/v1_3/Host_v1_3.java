package com.raldaro.glue.messages.schema.v1_3;

import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.schema.v1_2.Host_v1_2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Host complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="Host">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.3}Host_v1_2_v1_2">
 *       &lt;sequence>
 *       &lt;/sequence>
 *       &lt;attribute name="jre-upgradeable">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *           &lt;/restriction>
 *         &lt;/simpleType>
 *       &lt;/attribute>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Host", namespace = "urn:X-quest.com:glue/messages/1.3")
public class Host_v1_3 extends Host_v1_2 implements Serializable, IHost
{

	/**
	 * Boolean, not boolean, so that an absent attribute can be told apart from false.
	 */
	@XmlAttribute(name = "jre-upgradeable")
    protected Boolean jreUpgradeable;

	@Override
	public boolean isJreUpgradeable()
	{
		// An absent attribute counts as upgradeable: null returns true, and only an explicit false
		// returns false.
		if (jreUpgradeable == null)
        {
			return true;
        }
        return jreUpgradeable;
	}


	@Override
	public void setJreUpgradeable(final Boolean value)
	{
		// Passing null restores the default of true and leaves the attribute out when marshalling.
		jreUpgradeable = value;
	}




}
