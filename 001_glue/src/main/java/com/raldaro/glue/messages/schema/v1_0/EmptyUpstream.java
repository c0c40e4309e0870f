package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IEmptyUpstream;
import com.raldaro.glue.messages.schema.v1_1.EmptyUpstream_v1_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EmptyUpstream complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="EmptyUpstream">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}UpstreamContentBlock">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmptyUpstream", namespace = "urn:X-quest.com:glue/messages/1.0")
@XmlSeeAlso({
    // Lets a 1.0 JAXB context also handle the 1.1 empty-upstream subclass.
    EmptyUpstream_v1_1 .class
})
public class EmptyUpstream
    extends UpstreamContentBlock
    implements Serializable, IEmptyUpstream
{


}
