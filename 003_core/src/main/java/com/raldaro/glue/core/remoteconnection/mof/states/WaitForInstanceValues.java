/*
 * Waits for the '{' that opens an instance body and pushes WaitForValueName above itself to read
 * the properties. When that state meets the body's '}', it pops and hands the token here. This
 * state then pops in turn, passing '}' to the state that saw 'instance'.
 */
package com.raldaro.glue.core.remoteconnection.mof.states;

import com.raldaro.glue.core.remoteconnection.mof.ParserContext;
import com.raldaro.glue.core.remoteconnection.mof.ParserState;

public class WaitForInstanceValues implements ParserState {

  public static final ParserState STATE = new WaitForInstanceValues();

  public void process(String token, ParserContext context) {
    if ("as".equalsIgnoreCase(token)) {
      throw new UnsupportedOperationException("object aliases are not yet supported");
    } else if ("}".equalsIgnoreCase(token)) {
      context.popState(token);
    } else if ("{".equalsIgnoreCase(token)) {
      context.pushState(WaitForValueName.STATE);
    } else {
      throw new IllegalStateException("expected '}', got '" + token + "'");
    }
  }

}
