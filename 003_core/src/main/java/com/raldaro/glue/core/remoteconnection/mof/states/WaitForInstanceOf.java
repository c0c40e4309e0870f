/*
 * Requires the 'of' that follows 'instance', then replaces itself with WaitForInstanceName.
 * Whichever state pushed it later gets the instance's closing '}' back.
 */
package com.raldaro.glue.core.remoteconnection.mof.states;

import com.raldaro.glue.core.remoteconnection.mof.ParserContext;
import com.raldaro.glue.core.remoteconnection.mof.ParserState;

public class WaitForInstanceOf implements ParserState {

  public static final ParserState STATE = new WaitForInstanceOf();

  public void process(String token, ParserContext context) {
    if (!"of".equalsIgnoreCase(token)) {
      throw new IllegalStateException("expected 'of', got '" + token + "'");
    }
    context.setState(WaitForInstanceName.STATE);
  }
}
