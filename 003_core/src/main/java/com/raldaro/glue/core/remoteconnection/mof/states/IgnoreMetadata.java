/*
 * Skips a bracketed qualifier list. On ']' it pops and passes that token to the state below, and
 * WaitForDocumentStart and WaitForValueName ignore it. A '[' inside the list pushes another copy.
 */
package com.raldaro.glue.core.remoteconnection.mof.states;

import com.raldaro.glue.core.remoteconnection.mof.ParserContext;
import com.raldaro.glue.core.remoteconnection.mof.ParserState;

public class IgnoreMetadata implements ParserState {

  public static final IgnoreMetadata STATE = new IgnoreMetadata();

  public void process(String token, ParserContext context) {
    if ("]".equalsIgnoreCase(token)) {
      context.popState(token);
    }
    if ("[".equalsIgnoreCase(token)) {
      context.pushState(STATE);
    }
  }
}
