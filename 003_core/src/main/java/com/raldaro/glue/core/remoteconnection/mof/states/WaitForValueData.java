/*
 * Reads the value after '='. A '{' starts an array through pushArray, and 'instance' pushes an
 * embedded instance parse above this state. Other tokens become constants before WaitForValueEnd
 * expects ';'. A token that is exactly one double quote fails the parse.
 */
package com.raldaro.glue.core.remoteconnection.mof.states;

import com.raldaro.glue.core.remoteconnection.mof.ParserContext;
import com.raldaro.glue.core.remoteconnection.mof.ParserState;

public class WaitForValueData implements ParserState {

  public static final ParserState STATE = new WaitForValueData();

  public void process(String token, ParserContext context) {
    if ("\"".equalsIgnoreCase(token)) {
      throw new UnsupportedOperationException("object handles are not yet supported");
    } else if ("instance".equalsIgnoreCase(token)) {
      context.pushState(WaitForInstanceOf.STATE);
    } else if ("{".equalsIgnoreCase(token)) {
      context.pushArray();
      context.setState(WaitForArrayStartElement.STATE);
    } else {
      // A '}' is the token popState hands back when an embedded instance closes, so it adds no
      // constant.
      if (!"}".equalsIgnoreCase(token)) {
        context.pushConstant(token);
      }
      context.setState(WaitForValueEnd.STATE);
    }
  }
}
