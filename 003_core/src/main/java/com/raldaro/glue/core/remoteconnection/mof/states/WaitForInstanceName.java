/*
 * Takes any token after 'of' as the name to register through pushInstance. It then replaces itself
 * with WaitForInstanceValues to read the body.
 */
package com.raldaro.glue.core.remoteconnection.mof.states;

import com.raldaro.glue.core.remoteconnection.mof.ParserContext;
import com.raldaro.glue.core.remoteconnection.mof.ParserState;

public class WaitForInstanceName implements ParserState {

  public static final ParserState STATE = new WaitForInstanceName();

  public void process(String token, ParserContext context) {
    context.pushInstance(token);
    context.setState(WaitForInstanceValues.STATE);
  }
}
