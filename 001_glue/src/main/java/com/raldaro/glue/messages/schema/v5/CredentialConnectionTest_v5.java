package com.raldaro.glue.messages.schema.v5;

import com.raldaro.glue.messages.ICredentialConnectionTest;
import com.raldaro.glue.messages.ICredentialType;
import com.raldaro.glue.messages.schema.v1_0.Adapter1;
import com.raldaro.glue.messages.schema.v4.CredentialType_v4;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for CredentialConnectionTest complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CredentialConnectionTest">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/5}DownstreamContentBlock">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/5}credential"/>
 *       &lt;/sequence>
 *       &lt;attribute name="resource-location" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="agentid" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CredentialConnectionTest", namespace = "urn:X-quest.com:glue/messages/5", propOrder = {
        "credential"
})
public class CredentialConnectionTest_v5
        extends DownstreamContentBlock_v5
        implements Serializable, ICredentialConnectionTest
{

    // This v5 message carries the credential as the v4 type, so setCredential and
    // createICredentialType both work with CredentialType_v4.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/5", required = true)
    protected CredentialType_v4 credential;
    @XmlAttribute(name = "resource-location", required = true)
    protected String resourceLocation;
    // Optional; when null, the agentid attribute is left out.
    @XmlAttribute(name = "agentid")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected UUID agentid;

    /**
     * Gets the value of the credential property.
     * 
     * @return possible object is {@link CredentialType_v4 }
     * 
     */
    @Override
    public ICredentialType getCredential() {
        return credential;
    }

    /**
     * Sets the value of the credential property.
     * 
     * @param value
     *            allowed object is {@link CredentialType_v4 }
     * 
     */
    public void setCredential(CredentialType_v4 value) {
        this.credential = value;
    }

    /**
     * Gets the value of the resourceLocation property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Override
    public String getResourceLocation() {
        return resourceLocation;
    }

    /**
     * Sets the value of the resourceLocation property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    @Override
    public void setResourceLocation(String value) {
        this.resourceLocation = value;
    }

    @Override
    public UUID getAgentid() {
        return agentid;
    }

    @Override
    public void setAgentid(UUID value) {
        agentid = value;
    }

    // The cast throws ClassCastException for any ICredentialType other than CredentialType_v4.
    @Override
    public void setCredential(ICredentialType value) {
        setCredential((CredentialType_v4) value);
    }

    // Returns the v4 credential type, the only kind setCredential accepts.
    @Override
    public ICredentialType createICredentialType() {
        return new CredentialType_v4();
    }

}
