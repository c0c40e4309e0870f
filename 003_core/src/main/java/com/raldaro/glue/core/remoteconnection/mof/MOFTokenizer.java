/*
 * Splits a MOF character stream into tokens for the parser states: unquoted words, double-quoted
 * strings with their quotes kept, and each of , = ( ) { } [ ] ; : as a token of its own. readToken
 * calls read() one character at a time, and a small state machine decides what each character
 * means, until setToken yields a token. The character that ends an unquoted word is saved and read
 * again. A dotted word is split into parts queued for later calls. The line and column counters
 * feed the parser's error message.
 */
package com.raldaro.glue.core.remoteconnection.mof;

import com.raldaro.common.log.LogCategory;

import java.io.IOException;
import java.io.Reader;
import java.util.LinkedList;
import java.util.StringTokenizer;

public class MOFTokenizer {

  private static final LogCategory CAT = LogCategory.getInstance(MOFTokenizer.class);

  private static final String PERIOD = ".";
  private static final String QUOTATION = "\"";
  private final Reader mInputStream;

  /**
   * One character of pushback, read again by the next read() call. -1 means nothing is saved, so
   * saving end of input simply makes the Reader get asked again.
   */
  private int mSaved = -1;
  private StringBuilder mBuffer = new StringBuilder();
  private String mParsedToken = null;
  /**
   * Parts split from one dotted word. readToken hands these out before it reads any more input.
   */
  private LinkedList<String> mCachedTokens = new LinkedList<String>();
  private int mCurrentLine = 1;
  /**
   * Column within the current line. It is reset to 0 on each '\n' and kept in step with pushback
   * and token splitting.
   */
  private int mCurrentCharacter = 0;

  enum State {
    INITIAL, PARSING_TOKEN, PARSING_STRING, ESCAPING_CHAR, FINISHED,
  }

  private State mState = State.INITIAL;

  public MOFTokenizer(Reader in) {
    mInputStream = in;
    if (mInputStream == null) {
      throw new IllegalArgumentException("the provided input stream cannot be null");
    }
  }

  public int getCurrentCharacter() {
    return mCurrentCharacter;
  }

  public int getCurrentLine() {
    return mCurrentLine;
  }

  /**
   * Returns the next token, or null once the input is finished and nothing is queued.
   */
  public String readToken() throws IOException {
    mParsedToken = null;

    if (!mCachedTokens.isEmpty()) {
      mParsedToken = mCachedTokens.removeFirst();
      mCurrentCharacter += mParsedToken.length();
    } else {
      while (mParsedToken == null && mState != State.FINISHED) {
        read();
      }
    }
    return mParsedToken;
  }

  /**
   * Takes the saved character if there is one, otherwise reads the next character from the Reader,
   * then dispatches it on the current state.
   */
  private void read() throws IOException {
    int next;
    if (mSaved == -1) {
      next = mInputStream.read();
      if (next == '\n') {
        mCurrentLine++;
        mCurrentCharacter = 0;
      } else {
        mCurrentCharacter++;
      }
    } else {
      next = mSaved;
      mCurrentCharacter++;
      mSaved = -1;
    }

    switch (mState) {
      case INITIAL:
        init(next);
        break;
      case PARSING_TOKEN:
        parseToken(next);
        break;
      case PARSING_STRING:
        parseString(next);
        break;
      case ESCAPING_CHAR:
        escapeChar(next);
        break;
      case FINISHED:
        finished(next);
        break;
      default:
        break;
    }
  }

  private void init(int next) {
    assert (mState == State.INITIAL);

    switch (next) {
      case -1:
        mState = State.FINISHED;
        break;
      case '\"':
        buffer(next);
        mState = State.PARSING_STRING;
        break;
      case ',':
      case '=':
      case '(':
      case ')':
      case '{':
      case '}':
      case '[':
      case ']':
      case ';':
      case ':':
        buffer(next);
        setToken();
        break;

      case ' ':
      case '\t':
      case '\n':
      case '\r':
        break;

      default:
        buffer(next);
        mState = State.PARSING_TOKEN;
        break;
    }
  }

  /**
   * Any delimiter or whitespace ends the word. The character is saved rather than dropped so
   * INITIAL can emit it as its own token: abc= gives abc, then =.
   */
  private void parseToken(int next) {
    assert (mState == State.PARSING_TOKEN);

    switch (next) {
      case -1:
      case ',':
      case ')':
      case '}':
      case ']':
      case ';':
      case ':':
      case ' ':
      case '\t':
      case '\n':
      case '\r':
      case '=':
      case '(':
      case '{':
      case '[':
        setToken();
        save(next);
        mState = State.INITIAL;
        break;
      default:
        buffer(next);
        break;
    }
  }

  /**
   * Characters up to the closing quote are buffered, with both quotes kept. At end of input, the
   * text so far becomes the token.
   */
  private void parseString(int next) {
    assert (mState == State.PARSING_STRING);

    switch (next) {
      case -1:
        // Build, save, init.
        setToken();
        save(next);
        mState = State.INITIAL;
        break;
      case '\"':
        buffer(next);
        setToken();
        mState = State.INITIAL;
        break;
      case '\\':
        mState = State.ESCAPING_CHAR;
        break;
      default:
        buffer(next);
        break;
    }
  }

  /**
   * The backslash itself is dropped. t, n and r become tab, newline and carriage return. Any other
   * character, such as a quote, is kept and does not end the string.
   */
  private void escapeChar(int next) {
    assert (mState == State.ESCAPING_CHAR);

    switch (next) {
      case -1:
        // Build, save, init.
        setToken();
        save(next);
        mState = State.INITIAL;
        break;

      case 't':
        buffer('\t');
        mState = State.PARSING_STRING;
        break;
      case 'n':
        buffer('\n');
        mState = State.PARSING_STRING;
        break;
      case 'r':
        buffer('\r');
        mState = State.PARSING_STRING;
        break;
      default:
        buffer(next);
        mState = State.PARSING_STRING;
        break;
    }

  }

  private void finished(int next) {
    assert (mState == State.FINISHED);
    throw new IllegalStateException("unexpected character '" + ((char) next)
        + "' beyond end of input stream");
  }

  private void buffer(int character) {
    mBuffer.append((char) character);
  }

  /**
   * Turns the buffer into a token. An unquoted word holding a period that does not parse as a
   * float is split with its periods kept: a.b gives a, ., b. Words like 1.5 and quoted text stay
   * whole. The column drops by each queued part's length and rises again as each part is handed
   * out, here or in readToken.
   */
  private void setToken() {

    String currentBufferToken = mBuffer.toString();

    if (!isQuotedString(currentBufferToken) && currentBufferToken.contains(PERIOD)
        && !isRealNumberValue(currentBufferToken)) {
      StringTokenizer st = new StringTokenizer(currentBufferToken, PERIOD, true);

      while (st.hasMoreTokens()) {
        String token = st.nextToken();
        mCachedTokens.add(token);
        mCurrentCharacter -= token.length();
      }
    } else {
      mCachedTokens.add(currentBufferToken);
      mCurrentCharacter -= currentBufferToken.length();
    }

    mParsedToken = mCachedTokens.removeFirst();
    mCurrentCharacter += mParsedToken.length();
    mBuffer = new StringBuilder();
  }

  /**
   * The saved character is counted again when it is read again, so the column steps back now.
   */
  private void save(int character) {
    mSaved = character;
    mCurrentCharacter--;
  }

  private boolean isQuotedString(String value) {
    return value.startsWith(QUOTATION) && value.endsWith(QUOTATION);
  }

  /**
   * Uses Float.parseFloat, so forms such as 1.5 or 2.0e3 count as numbers and are not split.
   */
  private boolean isRealNumberValue(String value) {
    try {
      Float.parseFloat(value);
    } catch (NumberFormatException nfe) {
      CAT.debug2("real number value check", nfe);
      return false;
    }
    return true;
  }
}
