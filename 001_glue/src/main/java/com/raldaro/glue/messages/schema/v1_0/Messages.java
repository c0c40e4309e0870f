package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IMessages;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * This abstract types factors out fields common to UpstreamMessages and
 * DownstreamMessages.
 * 
 * 
 * <p>
 * Java class for Messages complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="Messages">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="source" type="{http://www.w3.org/2001/XMLSchema}base64Binary" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Messages", namespace = "urn:X-quest.com:glue/messages/1.0")
@XmlSeeAlso({ UpstreamMessages.class, DownstreamMessages.class })
public abstract class Messages implements Serializable, IMessages {

	// Adapter1 converts between the base64Binary attribute and a UUID. The attribute is optional,
	// so a null source omits it from the output.
	@XmlAttribute(name = "source")
	@XmlJavaTypeAdapter(Adapter1.class)
	protected UUID source;

	/**
	 * Gets the value of the source property.
	 * 
	 */
	public UUID getSource() {
		// This is null when the incoming message carried no source attribute.
		return source;
	}

	/**
	 * Sets the value of the source property.
	 * 
	 */
	public void setSource(UUID value) {
		this.source = value;
	}

}
