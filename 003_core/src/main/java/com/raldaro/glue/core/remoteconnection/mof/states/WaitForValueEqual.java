/*
 * Requires '=' between a property name and its value, then replaces itself with WaitForValueData.
 * Any other token, including a ';' right after a name, fails the parse.
 */
package com.raldaro.glue.core.remoteconnection.mof.states;

import com.raldaro.glue.core.remoteconnection.mof.ParserContext;
import com.raldaro.glue.core.remoteconnection.mof.ParserState;

public class WaitForValueEqual implements ParserState {

  public static final ParserState STATE = new WaitForValueEqual();

  public void process(String token, ParserContext context) {
    if (!"=".equalsIgnoreCase(token)) {
      throw new IllegalStateException("expected an '=', got '" + token + "'");
    }
    context.setState(WaitForValueData.STATE);
  }

}
