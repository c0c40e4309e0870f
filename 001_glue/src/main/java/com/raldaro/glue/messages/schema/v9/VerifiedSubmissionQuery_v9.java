package com.raldaro.glue.messages.schema.v9;

import com.raldaro.glue.messages.IVerifiedSubmissionQuery;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 *                 Determine if submitted data was processed.
 *             
 * 
 * <p>Java class for VerifiedSubmissionQuery complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="VerifiedSubmissionQuery">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/9}UpstreamAgentBlock">
 *       &lt;attribute name="submittedUUID" type="{urn:X-quest.com:glue/messages/9}UUIDType" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VerifiedSubmissionQuery", namespace = "urn:X-quest.com:glue/messages/9")
public class VerifiedSubmissionQuery_v9
    extends UpstreamAgentBlock_v9 implements Serializable, IVerifiedSubmissionQuery
{

    /**
     * submittedUUID goes through the same Adapter1 UUID conversion as agentid; when absent the
     * field stays null.
     */
    @XmlAttribute(name = "submittedUUID")
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v1_0.Adapter1 .class)
    protected UUID submittedUUID;

    /**
     * Gets the value of the submittedUUID property.
     * 
     * @return
     *     possible object is
     *     {@link UUID }
     *     
     */
    @Override
    public UUID getSubmittedUUID() {
        return submittedUUID;
    }

    /**
     * Sets the value of the submittedUUID property.
     * 
     * @param value
     *     allowed object is
     *     {@link UUID }
     *     
     */
    @Override
    public void setSubmittedUUID(UUID value) {
        this.submittedUUID = value;
    }

}
