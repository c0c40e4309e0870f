package com.raldaro.glue.core.remoteconnection.mof.states;

import com.raldaro.glue.core.remoteconnection.mof.ParserContext;
import com.raldaro.glue.core.remoteconnection.mof.ParserState;

/**
 * Skips a class body. Nested braces push IgnoreMetadata, and the closing brace pops back to the
 * outer state with that token.
 */
public class IgnoreClassDefinition implements ParserState {

  public static final IgnoreClassDefinition STATE = new IgnoreClassDefinition();

  public void process(String token, ParserContext context) {
    if ("{".equalsIgnoreCase(token)) {
      context.pushState(IgnoreMetadata.STATE);
    }
    if ("}".equalsIgnoreCase(token)) {
      context.popState(token);
    }
  }
}
