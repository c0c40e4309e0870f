/*
 * Routes downstream content blocks by type. v9 blocks go into a list that the concrete subclass
 * supplies, and all other blocks fall through to the inherited handling. Reads merge both stores
 * into one read-only list, with the v9 blocks first.
 */
package com.raldaro.glue.messages.schema.adapters.v9;

import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.schema.v8_1.DownstreamMessages_v8_1;
import com.raldaro.glue.messages.schema.v9.DownstreamContentBlock_v9;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.NONE)
public abstract class DownstreamMessagesAdapter_v9 extends DownstreamMessages_v8_1 {

  private static final long serialVersionUID = 1L;

  @Override
  public void addMessage(IDownstreamContentBlock msg) {
    // A null msg fails this test, so it is handed to the parent.
    if (msg instanceof DownstreamContentBlock_v9) {
      getDownstreamMessageTypes_V9().add((DownstreamContentBlock_v9) msg);
    }
    else {
      super.addMessage(msg); // older message types are handled by the parent
    }
  }

  protected abstract List<DownstreamContentBlock_v9> getDownstreamMessageTypes_V9();

  @Override
  public List<IDownstreamContentBlock> getMessages() {
    List<IDownstreamContentBlock> list = new ArrayList<IDownstreamContentBlock>();
    list.addAll(getDownstreamMessageTypes_V9());
    list.addAll(super.getMessages()); // append the parent's messages
    // The caller gets a read-only wrapper around a fresh copy, so adding to it throws
    // UnsupportedOperationException; new blocks must go through addMessage.
    return Collections.unmodifiableList(list);
  }
}
