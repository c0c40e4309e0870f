package com.raldaro.glue.messages.schema.v9;

import com.raldaro.glue.messages.IVerifiedSubmissionStatus;
import com.raldaro.glue.messages.SubmissionStatus;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 *                 Indicates that specified submission has been processed.
 *             
 * 
 * <p>Java class for VerifiedSubmissionStatus complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="VerifiedSubmissionStatus">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/9}DownstreamAgentBlock">
 *       &lt;attribute name="status" use="required" type="{urn:X-quest.com:glue/messages/1.0}stringTrimmed" />
 *       &lt;attribute name="reason" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VerifiedSubmissionStatus", namespace = "urn:X-quest.com:glue/messages/9")
public class VerifiedSubmissionStatus_v9
    extends DownstreamAgentBlock_v9 implements Serializable, IVerifiedSubmissionStatus
{

    /**
     * required = true marks the attribute required in the binding; unmarshalling without schema
     * validation can still leave status null, so callers should not assume it is set.
     */
    @XmlAttribute(name = "status", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected SubmissionStatus status;
    /**
     * reason is optional and stays null when the attribute is absent.
     */
    @XmlAttribute(name = "reason")
    protected String reason;

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link SubmissionStatus }
     *     
     */
    @Override
    public SubmissionStatus getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link SubmissionStatus }
     *     
     */
    @Override
    public void setStatus(SubmissionStatus value) {
        this.status = value;
    }

    /**
     * Gets the value of the reason property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @Override
    public String getReason() {
        return reason;
    }

    /**
     * Sets the value of the reason property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    @Override
    public void setReason(String value) {
        this.reason = value;
    }

}
