/*
 * Root element of an upstream message in the 1.3 namespace, holding a list of
 * UpstreamMessages_v1_3 groups. Callers building it through IUpstreamEnvelope call createMessages,
 * fill the result and pass it to addMessages.
 */
package com.raldaro.glue.messages.schema.v1_3;

import com.raldaro.glue.messages.IUpstreamEnvelope;
import com.raldaro.glue.messages.IUpstreamMessages;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "messages"
})
@XmlRootElement(name = "upstream-envelope", namespace = "urn:X-quest.com:glue/messages/1.3")
public class UpstreamEnvelope_v1_3
    extends Envelope_v1_3
    implements Serializable, IUpstreamEnvelope
{

    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.3")
    protected List<UpstreamMessages_v1_3> messages;

    // Creates the list on first use, so it is never null; because the return type is a wildcard
    // list, new entries go through addMessages.
    public List<? extends IUpstreamMessages> getMessages() {
        if (messages == null) {
            messages = new ArrayList<UpstreamMessages_v1_3>();
        }
        return this.messages;
    }

	@SuppressWarnings("unchecked")
	@Override
	public void addMessages(IUpstreamMessages value) {
		((List<UpstreamMessages_v1_3>) this.getMessages()).add((UpstreamMessages_v1_3)value);
	}

	@Override
	public IUpstreamMessages createMessages() {
		return new UpstreamMessages_v1_3();
	}
}
