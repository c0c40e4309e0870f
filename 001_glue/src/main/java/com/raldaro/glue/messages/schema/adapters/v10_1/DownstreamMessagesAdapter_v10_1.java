/*
 * Lets the version 10 downstream message container also hold version 10_1 content blocks.
 * addMessage stores each 10_1 block in a list the subclass supplies and gives everything else to
 * the v10 parent. getMessages returns the 10_1 blocks followed by the parent's messages as one
 * unmodifiable list.
 */
package com.raldaro.glue.messages.schema.adapters.v10_1;

import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.schema.v10.DownstreamMessages_v10;
import com.raldaro.glue.messages.schema.v10_1.DownstreamContentBlock_v10_1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.NONE)
public abstract class DownstreamMessagesAdapter_v10_1 extends DownstreamMessages_v10 {
	private static final long serialVersionUID = 5559139041495707778L;

	@Override
	public void addMessage(IDownstreamContentBlock msg) {
		// The type check decides which store a block lands in, so a 10_1 block is never passed to
		// the parent's addMessage.
		if(msg instanceof DownstreamContentBlock_v10_1) {
			getDownstreamMessageTypes_V10_1().add((DownstreamContentBlock_v10_1)msg);
		} else {
			super.addMessage(msg);
		}
	}
	
	abstract protected List<DownstreamContentBlock_v10_1> getDownstreamMessageTypes_V10_1();
	
	@Override
	public List<IDownstreamContentBlock> getMessages() {
		List<IDownstreamContentBlock> list = new ArrayList<IDownstreamContentBlock>();
		// The 10_1 blocks are added first and the parent's result after them, so the newest
		// schema's blocks lead the list.
		list.addAll(getDownstreamMessageTypes_V10_1());
		list.addAll(super.getMessages());
		// The result is a new list on each call and read-only, so it does not track later adds and
		// rejects direct changes.
		return Collections.unmodifiableList(list);
	}
}
