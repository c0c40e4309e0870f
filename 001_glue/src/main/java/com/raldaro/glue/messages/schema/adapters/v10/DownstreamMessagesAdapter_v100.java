/*
 * Lets the version 9 downstream message container also hold version 10 content blocks. addMessage
 * sends each v10 block to a list that the concrete subclass supplies and hands every other block
 * to the v9 parent. getMessages merges the two stores into one read-only list.
 */
package com.raldaro.glue.messages.schema.adapters.v10;

import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.schema.v10.DownstreamContentBlock_v10;
import com.raldaro.glue.messages.schema.v9.DownstreamMessages_v9;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.NONE)
public abstract class DownstreamMessagesAdapter_v100 extends DownstreamMessages_v9 {
	private static final long serialVersionUID = 1L;

	@Override
	public void addMessage(IDownstreamContentBlock msg) {
		// A v10 block goes only to the v10 list, so it never reaches the parent's store.
		if(msg instanceof DownstreamContentBlock_v10) {
			getDownstreamMessageTypes_V10().add((DownstreamContentBlock_v10)msg);
		} else {
			super.addMessage(msg);
		}
	}
	
	abstract protected List<DownstreamContentBlock_v10> getDownstreamMessageTypes_V10();
	
	@Override
	public List<IDownstreamContentBlock> getMessages() {
		List<IDownstreamContentBlock> list = new ArrayList<IDownstreamContentBlock>();
		// The v10 blocks come first and the parent's blocks follow, so swapping these two calls
		// changes the order callers iterate in.
		list.addAll(getDownstreamMessageTypes_V10());
		list.addAll(super.getMessages());
		// The result is a freshly built list wrapped as unmodifiable. Calling add on it throws
		// UnsupportedOperationException, so callers must use addMessage, and later additions do
		// not show in a list already returned.
		return Collections.unmodifiableList(list);
	}
}
