/*
 * Bottom state between top-level definitions. 'instance' and 'class' push the states that read
 * them, and '[' pushes IgnoreMetadata. Any unknown token fails the parse.
 */
package com.raldaro.glue.core.remoteconnection.mof.states;

import com.raldaro.glue.core.remoteconnection.mof.ParserContext;
import com.raldaro.glue.core.remoteconnection.mof.ParserState;

public class WaitForDocumentStart implements ParserState {

  public static final ParserState STATE = new WaitForDocumentStart();

  public void process(String token, ParserContext context) {

    if ("instance".equalsIgnoreCase(token)) {
      context.pushState(WaitForInstanceOf.STATE);
    } else if ("class".equalsIgnoreCase(token)) {
      context.pushState(WaitForClassName.STATE);
    } else if ("}".equalsIgnoreCase(token)) {
      context.setState(WaitForDocumentEnd.STATE);
    } else if ("[".equalsIgnoreCase(token)) {
      context.pushState(IgnoreMetadata.STATE);
    } else if ("]".equalsIgnoreCase(token)) {
      // Ignore.
    } else {
      throw new IllegalStateException("expected 'instance' got '" + token + "'");
    }

  }
}
