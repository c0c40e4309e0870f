/*
 * Reads the first token after an array's '{'. A '}' means an empty array, 'instance' starts an
 * embedded instance, and any other token is a constant first element.
 */
package com.raldaro.glue.core.remoteconnection.mof.states;

import com.raldaro.glue.core.remoteconnection.mof.ParserContext;
import com.raldaro.glue.core.remoteconnection.mof.ParserState;

public class WaitForArrayStartElement implements ParserState {

  public static final ParserState STATE = new WaitForArrayStartElement();

  public void process(String token, ParserContext context) {
    if ("}".equalsIgnoreCase(token)) {
      context.setState(WaitForValueEnd.STATE);

    } else if ("instance".equalsIgnoreCase(token)) {

      // The state is replaced before the push, so WaitForArrayElement sits beneath
      // WaitForInstanceOf and receives the instance's closing '}'.
      context.setState(WaitForArrayElement.STATE);
      context.pushState(WaitForInstanceOf.STATE);

    } else {
      context.pushConstant(token);
      context.setState(WaitForArrayEnd.STATE);
    }
  }
}
