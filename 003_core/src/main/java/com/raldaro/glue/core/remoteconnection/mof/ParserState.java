package com.raldaro.glue.core.remoteconnection.mof;

/**
 * The process method receives one token and may change the context's state stack in response.
 */
public interface ParserState {

  /**
   * Process the current state token.
   * 
   * @param token the current token to process
   * @param context the context for this call
   */
  public void process(String token, ParserContext context);
}
