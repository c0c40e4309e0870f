/*
 * Holds the schema 9 downstream messages as one ordered list of content blocks, bound by JAXB
 * through its fields. The name of each element picks the block class. The class extends the v9
 * adapter.
 */
package com.raldaro.glue.messages.schema.v9;

import com.raldaro.glue.messages.IDownstreamMessages;
import com.raldaro.glue.messages.schema.adapters.v9.DownstreamMessagesAdapter_v9;
import com.raldaro.glue.messages.schema.v10.DownstreamMessages_v10;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 *Defines the version 9 downstream messages.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamMessages", namespace = "urn:X-quest.com:glue/messages/9", propOrder = {
        "downstreamMessageTypesV9"
})
@XmlSeeAlso({
        // Registering the v10 subclass means a context built from this type can also bind the next
        // schema's message set.
        DownstreamMessages_v10.class
})
public class DownstreamMessages_v9 extends DownstreamMessagesAdapter_v9 implements Serializable, IDownstreamMessages {

    // credential-delete-lockbox maps to CredentialDeleteLockbox_v9 and submission-status maps to
    // VerifiedSubmissionStatus_v9. Mixed blocks keep document order, so a lockbox delete followed
    // by a status comes back in that order.
    @XmlElements(value={
            @XmlElement(name = "credential-delete-lockbox", type = CredentialDeleteLockbox_v9.class, namespace = "urn:X-quest.com:glue/messages/9"),
            @XmlElement(name = "submission-status", type = VerifiedSubmissionStatus_v9.class, namespace = "urn:X-quest.com:glue/messages/9")
    })
    protected List<DownstreamContentBlock_v9>  downstreamMessageTypesV9;

    @Override
    public List<DownstreamContentBlock_v9> getDownstreamMessageTypes_V9() {
        // Lazy creation means callers never get null. The list returned is live, so items added to
        // it are marshalled with the message.
        if (downstreamMessageTypesV9 == null){
            downstreamMessageTypesV9 = new ArrayList<DownstreamContentBlock_v9>();
        }
        return downstreamMessageTypesV9;
    }

}
