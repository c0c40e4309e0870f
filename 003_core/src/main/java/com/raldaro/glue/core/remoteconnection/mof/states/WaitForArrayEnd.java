/*
 * Follows each array element and first calls popArrayElement to record it. A '}' then closes the
 * array and waits for the ';' that ends the property, while ',' waits for the next element. Any
 * other token fails the parse.
 */
package com.raldaro.glue.core.remoteconnection.mof.states;

import com.raldaro.glue.core.remoteconnection.mof.ParserContext;
import com.raldaro.glue.core.remoteconnection.mof.ParserState;

public class WaitForArrayEnd implements ParserState {

  public static final ParserState STATE = new WaitForArrayEnd();

  public void process(String token, ParserContext context) {
    if ("}".equalsIgnoreCase(token)) {
      context.popArrayElement();
      context.setState(WaitForValueEnd.STATE);
    } else if (",".equalsIgnoreCase(token)) {
      context.popArrayElement();
      context.setState(WaitForArrayElement.STATE);
    } else {
      throw new IllegalStateException("expected ';' or ',' got '" + token + "'");
    }
  }
}
