/*
 * Requires the ';' that ends a property. It calls popNameValue to complete the pending name and
 * value, then returns to WaitForValueName for the next property.
 */
package com.raldaro.glue.core.remoteconnection.mof.states;

import com.raldaro.glue.core.remoteconnection.mof.ParserContext;
import com.raldaro.glue.core.remoteconnection.mof.ParserState;

public class WaitForValueEnd implements ParserState {

  public static final ParserState STATE = new WaitForValueEnd();

  public void process(String token, ParserContext context) {
    if (!";".equalsIgnoreCase(token)) {
      throw new IllegalStateException("expected an ';', got an '" + token + "'");
    }
    context.popNameValue();
    context.setState(WaitForValueName.STATE);
  }
}
