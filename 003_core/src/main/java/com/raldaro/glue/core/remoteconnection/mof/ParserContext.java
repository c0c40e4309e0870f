package com.raldaro.glue.core.remoteconnection.mof;

/**
 * Callback surface that ParserState implementations use to move the state stack and to report what
 * they parsed.
 */
public interface ParserContext {

  /**
   * Set the parser's next state immediately.
   * 
   * @param state the next state
   */
  public void setState(ParserState state);

  /**
   * Push the state on the top of the state machine stack.
   * 
   * @param state pushed state
   */
  public void pushState(ParserState state);

  /**
   * Pop the top state off the state machine stack and let the new top state process the given
   * token.
   * 
   * @param token the current token
   */
  public void popState(String token);

  /**
   * Push a class or instance object on the stack for this parse session.
   * 
   * @param name the class or instance name
   */
  public void pushInstance(String name);

  /**
   * Push a value name onto the stack pending the name=value data.
   * 
   * @param name property identifier
   */
  public void pushValueName(String name);

  /**
   * Push a constant value onto the stack pending the name=value data.
   * 
   * @param value constant value
   */
  public void pushConstant(String value);

  /**
   * Pop a value name / value pair off the parse stack.
   */
  public void popNameValue();

  /**
   * Push a new array onto the stack.
   */
  public void pushArray();

  /**
   * Pop the current array element from the stack.
   */
  public void popArrayElement();

}
