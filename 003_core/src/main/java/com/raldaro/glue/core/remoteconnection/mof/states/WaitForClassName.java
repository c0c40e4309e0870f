/*
 * Skips every token of a class header until '{'. It then registers a placeholder instance named
 * "class definition" and replaces itself with IgnoreClassDefinition to skip the body.
 */
package com.raldaro.glue.core.remoteconnection.mof.states;

import com.raldaro.glue.core.remoteconnection.mof.ParserContext;
import com.raldaro.glue.core.remoteconnection.mof.ParserState;

public class WaitForClassName implements ParserState {

  public static final WaitForClassName STATE = new WaitForClassName();

  public void process(String token, ParserContext context) {
    if ("{".equalsIgnoreCase(token)) {
      context.pushInstance("class definition");
      context.setState(IgnoreClassDefinition.STATE);
    }
  }
}
