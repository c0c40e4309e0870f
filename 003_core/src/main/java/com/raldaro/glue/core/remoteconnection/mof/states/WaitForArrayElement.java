/*
 * Reads an array element after a comma. 'instance' pushes an embedded instance parse above this
 * state. Any other token becomes a constant element before WaitForArrayEnd expects ',' or '}'.
 */
package com.raldaro.glue.core.remoteconnection.mof.states;

import com.raldaro.glue.core.remoteconnection.mof.ParserContext;
import com.raldaro.glue.core.remoteconnection.mof.ParserState;

public class WaitForArrayElement implements ParserState {

  public static final ParserState STATE = new WaitForArrayElement();

  public void process(String token, ParserContext context) {
    if ("instance".equalsIgnoreCase(token)) {

      context.pushState(WaitForInstanceOf.STATE);

    } else {
      // A '}' here is the one popState hands back when an embedded instance closes, so it adds no
      // constant.
      if (!"}".equalsIgnoreCase(token)) {
        context.pushConstant(token);
      }
      context.setState(WaitForArrayEnd.STATE);
    }
  }
}
