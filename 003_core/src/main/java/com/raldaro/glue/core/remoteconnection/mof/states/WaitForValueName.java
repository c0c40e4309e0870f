/*
 * Reads the next property name in an instance body, calls pushValueName and then waits for '='. A
 * '}' ends the body and goes through popState to WaitForInstanceValues. A '[' pushes
 * IgnoreMetadata, and the ']' it hands back is ignored here.
 */
package com.raldaro.glue.core.remoteconnection.mof.states;

import com.raldaro.glue.core.remoteconnection.mof.ParserContext;
import com.raldaro.glue.core.remoteconnection.mof.ParserState;

public class WaitForValueName implements ParserState {

  public static final ParserState STATE = new WaitForValueName();

  public void process(String token, ParserContext context) {
    if ("}".equalsIgnoreCase(token)) {
      context.popState(token);
      return;
    }

    if ("[".equalsIgnoreCase(token)) {
      context.pushState(IgnoreMetadata.STATE);
      return;
    }

    if ("]".equalsIgnoreCase(token)) {
      // Ignore.
      return;
    }

    context.pushValueName(token);
    context.setState(WaitForValueEqual.STATE);
  }
}
