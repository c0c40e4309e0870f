package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.IUpstreamContentBlock;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for UpstreamContentBlock complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UpstreamContentBlock">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/4}ContentBlock">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamContentBlock", namespace = "urn:X-quest.com:glue/messages/4")
@XmlSeeAlso({
        // Any new upstream block type has to be listed here as well, or JAXB will not know it when
        // it is reached only through this abstract base.
        CredentialQuery_v4.class,
        CredentialEvent_v4.class,
        CancelUpstreamTransfer_v4.class,
        CredentialConnectionTestResult_v4.class,
        BridgeRequest_v4.class,
        CredentialKeyExchangeResponse_v4.class,
        CredentialQueryKeychainsResult_v4.class,
        UpstreamAgentBlock_v4.class
})
public abstract class UpstreamContentBlock_v4
        extends ContentBlock_v4
        implements Serializable, IUpstreamContentBlock
{

}
