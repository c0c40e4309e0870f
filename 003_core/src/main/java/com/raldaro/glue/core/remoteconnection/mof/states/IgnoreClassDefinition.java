package com.raldaro.glue.core.remoteconnection.mof.states;

import com.raldaro.glue.core.remoteconnection.mof.ParserContext;
import com.raldaro.glue.core.remoteconnection.mof.ParserState;

/**
 * Skips a class body. A braced value in it, such as an array's default value, is skipped through
 * BRACED_VALUE, and the closing brace of the class pops back to the outer state with that token.
 */
public class IgnoreClassDefinition implements ParserState {

  public static final IgnoreClassDefinition STATE = new IgnoreClassDefinition();

  /**
   * Its closing brace turns it back into the class body. A brace nested in it pushes it again: the
   * inner closing brace leaves a class body on top, which pops on the outer closing brace and hands
   * that brace back here.
   */
  private static final ParserState BRACED_VALUE = new ParserState() {
    public void process(String token, ParserContext context) {
      if ("{".equalsIgnoreCase(token)) {
        context.pushState(this);
      }
      if ("}".equalsIgnoreCase(token)) {
        context.setState(STATE);
      }
    }
  };

  public void process(String token, ParserContext context) {
    if ("{".equalsIgnoreCase(token)) {
      context.setState(BRACED_VALUE);
    }
    if ("}".equalsIgnoreCase(token)) {
      context.popState(token);
    }
  }
}
