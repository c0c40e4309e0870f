/*
 * Lets the version 10 upstream message container also hold version 10_1 content blocks. addMessage
 * puts each 10_1 block in a list the subclass provides and forwards all other blocks to the v10
 * parent. getMessages combines both into one read-only list, with the 10_1 blocks first.
 */
package com.raldaro.glue.messages.schema.adapters.v10_1;

import com.raldaro.glue.messages.IUpstreamContentBlock;
import com.raldaro.glue.messages.schema.v10.UpstreamMessages_v10;
import com.raldaro.glue.messages.schema.v10_1.UpstreamContentBlock_v10_1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.NONE)
public abstract class UpstreamMessagesAdapter_v10_1 extends UpstreamMessages_v10 {
	private static final long serialVersionUID = -3939254546917408541L;

	@Override
	public void addMessage(IUpstreamContentBlock msg) {
		// The type check picks the store, so a 10_1 block is kept only in the subclass list.
		if(msg instanceof UpstreamContentBlock_v10_1) {
			getUpstreamMessageTypes_V10_1().add((UpstreamContentBlock_v10_1)msg);
		} else {
			super.addMessage(msg);
		}
	}
	
	abstract protected List<UpstreamContentBlock_v10_1> getUpstreamMessageTypes_V10_1();
	
	@Override
	public List<IUpstreamContentBlock> getMessages() {
		List<IUpstreamContentBlock> list = new ArrayList<IUpstreamContentBlock>();
		// The 10_1 entries come before the parent's entries, and reordering these calls changes
		// the iteration order.
		list.addAll(getUpstreamMessageTypes_V10_1());
		list.addAll(super.getMessages());
		// The list is rebuilt on every call and wrapped as unmodifiable, so callers must use
		// addMessage to add blocks.
		return Collections.unmodifiableList(list);
	}
}
