package com.raldaro.glue.messages.schema.adapters.v4;

import com.raldaro.glue.messages.IUpstreamContentBlock;
import com.raldaro.glue.messages.schema.v1_3.UpstreamMessages_v1_3;
import com.raldaro.glue.messages.schema.v4.UpstreamContentBlock_v4;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Provides specialization for the JAXB-generated class UpstreamMessages_v4.
 * @NotThreadSafe
 */
@XmlAccessorType(XmlAccessType.NONE)
public abstract class UpstreamMessagesAdapter_v4 extends
		UpstreamMessages_v1_3 {
	
    private static final long serialVersionUID = 1L;

	/**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("deprecation")
    public void addMessage(IUpstreamContentBlock msg) {

        // v4 blocks go to the v4 list and all others to the v1.3 superclass, so a message lands in
        // only one list.
        if(msg instanceof UpstreamContentBlock_v4) {

            getUpstreamMessageTypes_V4().add((UpstreamContentBlock_v4) msg);
        } else {

            super.addMessage(msg);
        }
    }

    /**
     * Abstract method that returns a list of specialized v4 upstream content block objects.
     * @return A list containing v4 upstream content block objects.
     */
    protected abstract List<UpstreamContentBlock_v4> getUpstreamMessageTypes_V4();


    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("deprecation")
    public List<IUpstreamContentBlock> getMessages() {

        // v4 messages are listed before the older ones, so the order across versions is not
        // insertion order. The returned list cannot be modified.
        List<IUpstreamContentBlock> list = new ArrayList<IUpstreamContentBlock>();
        list.addAll(getUpstreamMessageTypes_V4());
        list.addAll(super.getMessages());
        return Collections.unmodifiableList(list);
    }

}
