package com.raldaro.glue.messages.schema.v9;

import com.raldaro.glue.messages.IUpstreamContentBlock;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UpstreamContentBlock complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UpstreamContentBlock">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/9}ContentBlock">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamContentBlock", namespace = "urn:X-quest.com:glue/messages/9")
@XmlSeeAlso({
    // Listing the subclasses here lets a context built from this abstract type reach every
    // concrete block; a new subclass that is left out is unknown to such a context.
    PlaceHolder3_v9 .class,
    UpstreamAgentBlock_v9 .class
})
public abstract class UpstreamContentBlock_v9
    extends ContentBlock_v9 implements Serializable, IUpstreamContentBlock
{


}
