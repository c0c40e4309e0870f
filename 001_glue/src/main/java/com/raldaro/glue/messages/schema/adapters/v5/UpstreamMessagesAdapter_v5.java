package com.raldaro.glue.messages.schema.adapters.v5;

import com.raldaro.glue.messages.IUpstreamContentBlock;
import com.raldaro.glue.messages.schema.v4.UpstreamMessages_v4;
import com.raldaro.glue.messages.schema.v5.UpstreamContentBlock_v5;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Provides specialization for the JAXB-generated class UpstreamMessages_v5.
 * @NotThreadSafe
 */
/**
 * See the same class from _v4 package: package com.raldaro.glue.messages.schema.adapters.v4.UpstreamMessagesAdapter_v4
 */
@XmlAccessorType(XmlAccessType.NONE)
public abstract class UpstreamMessagesAdapter_v5 extends UpstreamMessages_v4 {
	
    private static final long serialVersionUID = 1L;

	/**
     * {@inheritDoc}
     */
    @Override
    public void addMessage(IUpstreamContentBlock msg) {

        // v5 blocks are stored here; other blocks fall through to the v4 superclass, which passes
        // non-v4 blocks further up.
        if(msg instanceof UpstreamContentBlock_v5) {

            getUpstreamMessageTypes_V5().add((UpstreamContentBlock_v5) msg);
        } else {

            super.addMessage(msg);
        }
    }

    /**
     * Abstract method that returns a list of specialized v5 upstream content block objects.
     * @return A list containing v5 upstream content block objects.
     */
    protected abstract List<UpstreamContentBlock_v5> getUpstreamMessageTypes_V5();

   /**
     * {@inheritDoc}
     */
    @Override
    public List<IUpstreamContentBlock> getMessages() {

        // Gives v5 blocks, then v4, then older ones, because the superclass puts v4 first. The
        // list is an unmodifiable snapshot.
        List<IUpstreamContentBlock> list = new ArrayList<IUpstreamContentBlock>();
        list.addAll(getUpstreamMessageTypes_V5());
        list.addAll(super.getMessages());
        return Collections.unmodifiableList(list);
    }
}
