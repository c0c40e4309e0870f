/*
 * Routes upstream content blocks by type. v9 blocks go into a list that the concrete subclass
 * supplies, and all other blocks fall through to the inherited handling. Reads merge both stores
 * into one read-only list, with the v9 blocks first.
 */
package com.raldaro.glue.messages.schema.adapters.v9;

import com.raldaro.glue.messages.IUpstreamContentBlock;
import com.raldaro.glue.messages.schema.v8_1.UpstreamMessages_v8_1;
import com.raldaro.glue.messages.schema.v9.UpstreamContentBlock_v9;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.NONE)
public abstract class UpstreamMessagesAdapter_v9 extends UpstreamMessages_v8_1 {

  private static final long serialVersionUID = 1L;

  @Override
  public void addMessage(IUpstreamContentBlock msg) {
    // A null msg fails this test, so it is handed to the parent.
    if (msg instanceof UpstreamContentBlock_v9) {
      getUpstreamMessageTypes_V9().add((UpstreamContentBlock_v9) msg);
    }
    else {
      super.addMessage(msg); // older message types are handled by the parent
    }
  }

  protected abstract List<UpstreamContentBlock_v9> getUpstreamMessageTypes_V9();

  @Override
  public List<IUpstreamContentBlock> getMessages() {
    List<IUpstreamContentBlock> list = new ArrayList<IUpstreamContentBlock>();
    list.addAll(getUpstreamMessageTypes_V9());
    list.addAll(super.getMessages()); // append the parent's messages
    // The caller gets a read-only wrapper around a fresh copy, so adding to it throws
    // UnsupportedOperationException; new blocks must go through addMessage.
    return Collections.unmodifiableList(list);
  }
}
