package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.IUpstreamPlaceHolder;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UpstreamPlaceHolder complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UpstreamPlaceHolder">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.2}UpstreamContentBlock">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamPlaceHolder", namespace = "urn:X-quest.com:glue/messages/1.2")
public class UpstreamPlaceHolder_v1_2
	extends UpstreamContentBlock_v1_2
    implements Serializable, IUpstreamPlaceHolder
{

}
