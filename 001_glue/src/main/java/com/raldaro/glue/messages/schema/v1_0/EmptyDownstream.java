package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IEmptyDownstream;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EmptyDownstream complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="EmptyDownstream">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}DownstreamContentBlock">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmptyDownstream", namespace = "urn:X-quest.com:glue/messages/1.0")
public class EmptyDownstream
    extends DownstreamContentBlock
    implements Serializable, IEmptyDownstream
{


}
