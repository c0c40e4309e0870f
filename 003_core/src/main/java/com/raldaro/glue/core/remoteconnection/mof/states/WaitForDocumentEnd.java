/*
 * Requires the ';' that ends a top-level instance or class, then returns to WaitForDocumentStart.
 * So one document can hold several definitions in a row.
 */
package com.raldaro.glue.core.remoteconnection.mof.states;

import com.raldaro.glue.core.remoteconnection.mof.ParserContext;
import com.raldaro.glue.core.remoteconnection.mof.ParserState;

public class WaitForDocumentEnd implements ParserState {

  public static final ParserState STATE = new WaitForDocumentEnd();

  public void process(String token, ParserContext context) {
    if (!";".equalsIgnoreCase(token)) {
      throw new IllegalStateException("expected ';' got '" + token + "'");
    }
    context.setState(WaitForDocumentStart.STATE);
  }
}
