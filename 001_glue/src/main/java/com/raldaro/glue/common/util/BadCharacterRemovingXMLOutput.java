/*
 * Sits between a JAXB serializer and a wrapped XmlOutput, forwarding every event to it. Attribute
 * values and String text first pass through replaceIllegalCharacters, which asks XmlHelper whether
 * the string needs changing and, if so, logs it and forwards XmlHelper's replacement. The class
 * keeps no state besides the wrapped output, so callers must drive it in the same event order the
 * wrapped output expects.
 */
package com.raldaro.glue.common.util;

import com.raldaro.common.log.LogCategory;
import com.sun.xml.bind.v2.runtime.Name;
import com.sun.xml.bind.v2.runtime.XMLSerializer;
import com.sun.xml.bind.v2.runtime.output.NamespaceContextImpl;
import com.sun.xml.bind.v2.runtime.output.Pcdata;
import com.sun.xml.bind.v2.runtime.output.XmlOutput;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

import org.xml.sax.SAXException;

/**
 * Filters bad characters from attribute values and string text passed to a
 * wrapped XmlOutput.
 */
class BadCharacterRemovingXMLOutput implements XmlOutput {

  private static final LogCategory CAT = LogCategory.getInstance(BadCharacterRemovingXMLOutput.class);

  /**
   * Every event goes to this one sink; it is set in the constructor and never replaced.
   */
  private final XmlOutput mOutput;

  public BadCharacterRemovingXMLOutput(final XmlOutput output) {
    mOutput = output;
  }

  @Override
  public void startDocument(final XMLSerializer serializer, final boolean fragment, final int[] nsUriIndex2prefixIndex, final NamespaceContextImpl nsContext) throws IOException, SAXException,
      XMLStreamException {
    mOutput.startDocument(serializer, fragment, nsUriIndex2prefixIndex, nsContext);
  }

  @Override
  public void endDocument(final boolean fragment) throws IOException, SAXException, XMLStreamException {
    mOutput.endDocument(fragment);
  }

  @Override
  public void beginStartTag(final Name name) throws IOException, XMLStreamException {
    mOutput.beginStartTag(name);
  }

  @Override
  public void beginStartTag(final int prefix, final String localName) throws IOException, XMLStreamException {
    mOutput.beginStartTag(prefix, localName);
  }

  @Override
  public void attribute(final Name name, final String value) throws IOException, XMLStreamException {
    // Only the value is sanitized; the attribute name goes through unchanged.
    mOutput.attribute(name, replaceIllegalCharacters(value));
  }

  @Override
  public void attribute(final int prefix, final String localName, final String value) throws IOException, XMLStreamException {
    mOutput.attribute(prefix, localName, replaceIllegalCharacters(value));
  }

  @Override
  public void endStartTag() throws IOException, SAXException {
    mOutput.endStartTag();
  }

  @Override
  public void endTag(final Name name) throws IOException, SAXException, XMLStreamException {
    mOutput.endTag(name);
  }

  @Override
  public void endTag(final int prefix, final String localName) throws IOException, SAXException, XMLStreamException {
    mOutput.endTag(prefix, localName);
  }

  @Override
  public void text(final String value, final boolean needsSeparatingWhitespace) throws IOException, SAXException,
      XMLStreamException {
    // String text is sanitized before forwarding; the separating-whitespace flag passes through as
    // given.
    mOutput.text(replaceIllegalCharacters(value), needsSeparatingWhitespace);
  }

  @Override
  public void text(final Pcdata value, final boolean needsSeparatingWhitespace) throws IOException, SAXException,
      XMLStreamException {
    // Pcdata text reaches the wrapped output as it is, without the check the String overload
    // applies.
    mOutput.text(value, needsSeparatingWhitespace);
  }

  /**
   * Replace all illegal characters in a string, logging the first occurrence.
   */
  private static String replaceIllegalCharacters(String value) {

    // Checking first means a string needing no change is returned as the same reference, with no
    // log call and no replacement built.
    if (XmlHelper.containsIllegalCharacters(value)) {
      CAT.logOnce("removingInvalidChars", value);
      value = XmlHelper.replaceIllegalCharacters(value);
    }
    return value;
  }

}
