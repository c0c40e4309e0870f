/*
 * Abstract type for 1.1 downstream content blocks. It adds no fields of its own, and its schema
 * sequence is empty.
 */
package com.raldaro.glue.messages.schema.v1_1;

import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.schema.adapters.v1_1.ContentBlockAdapter_v1_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DownstreamContentBlock complex type.
 * 
 * <pre>
 * &lt;complexType name="DownstreamContentBlock">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamContentBlock", namespace = "urn:X-quest.com:glue/messages/1.1")
@XmlSeeAlso(
{
    // Lists the subclasses JAXB must know so that both agent blocks and create-agent blocks can be
    // bound wherever this type is declared.
    DownstreamAgentBlock_v1_1.class,
    CreateAgent_v1_1.class
})
public abstract class DownstreamContentBlock_v1_1
    extends ContentBlockAdapter_v1_1 implements Serializable, IDownstreamContentBlock
{

}
