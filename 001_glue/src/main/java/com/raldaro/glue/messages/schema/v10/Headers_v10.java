package com.raldaro.glue.messages.schema.v10;

import com.raldaro.glue.messages.IHeaders;
import com.raldaro.glue.messages.schema.v10_1.Headers_v10_1;
import com.raldaro.glue.messages.schema.v9.Headers_v9;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Headers complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Headers">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/9.0}Headers">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Headers", namespace = "urn:X-quest.com:glue/messages/10.0")
@XmlSeeAlso({
    // Registers the Headers_v10_1 subtype so JAXB can bind it where Headers_v10 is declared.
    Headers_v10_1 .class
})
public class Headers_v10
    extends Headers_v9
    implements Serializable, IHeaders
{



}
