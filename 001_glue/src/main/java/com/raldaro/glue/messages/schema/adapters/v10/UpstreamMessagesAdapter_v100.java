/*
 * Lets the version 9 upstream message container also hold version 10 content blocks. addMessage
 * routes each v10 block to a list the subclass provides and gives all other blocks to the v9
 * parent. getMessages joins both stores into one read-only list.
 */
package com.raldaro.glue.messages.schema.adapters.v10;

import com.raldaro.glue.messages.IUpstreamContentBlock;
import com.raldaro.glue.messages.schema.v10.UpstreamContentBlock_v10;
import com.raldaro.glue.messages.schema.v9.UpstreamMessages_v9;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.NONE)
public abstract class UpstreamMessagesAdapter_v100 extends UpstreamMessages_v9 {
	private static final long serialVersionUID = 1L;

	@Override
	public void addMessage(IUpstreamContentBlock msg) {
		// Only v10 blocks are diverted here; every other block is handled by the parent, including
		// older upstream types.
		if(msg instanceof UpstreamContentBlock_v10) {
			getUpstreamMessageTypes_V10().add((UpstreamContentBlock_v10)msg);
		} else {
			super.addMessage(msg);
		}
	}
	
	abstract protected List<UpstreamContentBlock_v10> getUpstreamMessageTypes_V10();
	
	@Override
	public List<IUpstreamContentBlock> getMessages() {
		List<IUpstreamContentBlock> list = new ArrayList<IUpstreamContentBlock>();
		// The v10 blocks are listed ahead of the parent's, so this order fixes what callers see
		// first.
		list.addAll(getUpstreamMessageTypes_V10());
		list.addAll(super.getMessages());
		// The list is newly built on each call and cannot be modified, so new messages must go
		// through addMessage.
		return Collections.unmodifiableList(list);
	}
}
