/*
 * Drives a stack of parser states over the tokens of a MOF document. parse reads tokens from a
 * MOFTokenizer and hands each one to the state on top of the stack. The states move the machine on
 * by calling setState, pushState or popState back on this context. Subclasses supply the value
 * callbacks, such as pushInstance and pushValueName, that the states call.
 */
package com.raldaro.glue.core.remoteconnection.mof;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.core.remoteconnection.mof.states.WaitForDocumentStart;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Stack;

public abstract class AbstractParserContext implements ParserContext {

  private static final LogCategory CAT = LogCategory.getInstance(AbstractParserContext.class);
  /**
   * Starts with WaitForDocumentStart alone. The top entry receives every token, and setState
   * replaces only that entry.
   */
  private final Stack<ParserState> mStates = new Stack<ParserState>();

  protected AbstractParserContext() {
    mStates.push(WaitForDocumentStart.STATE);
  }

  public void setState(ParserState state) {
    mStates.pop();
    mStates.push(state);
  }

  public void pushState(ParserState state) {
    mStates.push(state);
  }

  /**
   * The new top state gets the same token the popped state ended on. For example, the '}' closing
   * an instance also moves the state that pushed it.
   */
  public void popState(String token) {
    mStates.pop();
    ParserState state = mStates.peek();
    state.process(token, this);
  }

  public void parse(String document) {
    StringReader reader = new StringReader(document);
    try {
      parse(reader);
    } catch (IOException e) {
      // Should not happen from a String.
      CAT.errorUnexpected("Failed to read an input stream backed by a String", e);
    } finally {
      CommonFileUtil.close(reader);
    }
  }

  public void parse(Reader reader) throws IOException {
    MOFTokenizer tokenizer = new MOFTokenizer(reader);
    try {
      String token = tokenizer.readToken();
      while (token != null) {
        ParserState state = mStates.peek();
        state.process(token, this);
        token = tokenizer.readToken();
      }
    } catch (Throwable e) {
      // ThreadDeath is rethrown unchanged. Any other failure, including an exception thrown by a
      // state, is wrapped with the tokenizer's line and column.
      if (e instanceof ThreadDeath) {
        throw (ThreadDeath) e;
      }
      int ch = tokenizer.getCurrentCharacter();
      int line = tokenizer.getCurrentLine();

      throw new IllegalStateException("parse failure at character " + ch + ", line " + line, e);
    } finally {
      // Runs on success and failure alike, so the next parse on this context again starts from
      // WaitForDocumentStart.
      mStates.clear();
      mStates.push(WaitForDocumentStart.STATE);
    }
  }
}
