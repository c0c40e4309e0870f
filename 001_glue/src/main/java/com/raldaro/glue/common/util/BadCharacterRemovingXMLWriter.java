/*
 * Wraps a StAX XMLStreamWriter and delegates every call to it, filtering text before it is
 * written. Attribute values from all three writeAttribute overloads, character data from both
 * writeCharacters overloads, and CDATA pass through replaceIllegalCharacters. Element names,
 * namespaces, comments, processing instructions, DTD and entity references are forwarded
 * untouched. Namespace and property queries are answered by the wrapped writer, which owns all
 * writer state. The usual StAX call order still applies, since this wrapper only forwards calls
 * and adds no checks of its own.
 */
package com.raldaro.glue.common.util;

import com.raldaro.common.log.LogCategory;

import javax.xml.namespace.NamespaceContext;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Filters bad characters from attribute values, character data and CDATA
 * passed to a wrapped XMLStreamWriter.
 */
final class BadCharacterRemovingXMLWriter implements XMLStreamWriter {

  /**
   * Shared by all instances, because replaceIllegalCharacters is static and logs through this
   * category.
   */
  private static final LogCategory CAT = LogCategory.getInstance(BadCharacterRemovingXMLWriter.class);

  /**
   * The writer that receives every call, set once in the constructor.
   */
  private final XMLStreamWriter mWriter;

  public BadCharacterRemovingXMLWriter(final XMLStreamWriter writer) {
    mWriter = writer;
  }

  @Override
  public void writeStartElement(final String localName) throws XMLStreamException {
    mWriter.writeStartElement(localName);
  }

  @Override
  public void writeStartElement(final String namespaceUri, final String localName) throws XMLStreamException {
    mWriter.writeStartElement(namespaceUri, localName);
  }

  @Override
  public void writeStartElement(final String prefix, final String localName, final String namespaceUri) throws XMLStreamException {
    mWriter.writeStartElement(prefix, localName, namespaceUri);
  }

  @Override
  public void writeEmptyElement(final String namespaceUri, final String localName) throws XMLStreamException {
    mWriter.writeEmptyElement(namespaceUri, localName);
  }

  @Override
  public void writeEmptyElement(final String prefix, final String localName, final String namespaceUri) throws XMLStreamException {
    mWriter.writeEmptyElement(prefix, localName, namespaceUri);
  }

  @Override
  public void writeEmptyElement(final String localName) throws XMLStreamException {
    mWriter.writeEmptyElement(localName);
  }

  @Override
  public void writeEndElement() throws XMLStreamException {
    mWriter.writeEndElement();
  }

  @Override
  public void writeEndDocument() throws XMLStreamException {
    mWriter.writeEndDocument();
  }

  @Override
  public void close() throws XMLStreamException {
    mWriter.close();
  }

  @Override
  public void flush() throws XMLStreamException {
    mWriter.flush();
  }

  @Override
  public void writeAttribute(final String localName, final String value) throws XMLStreamException {
    // Only the value is filtered; the local name is written as given.
    mWriter.writeAttribute(localName, replaceIllegalCharacters(value));
  }

  @Override
  public void writeAttribute(final String prefix, final String namespaceUri, final String localName, final String value)
      throws XMLStreamException {
    // Prefix, namespace URI and local name are forwarded unchanged; the value alone is filtered.
    mWriter.writeAttribute(prefix, namespaceUri, localName, replaceIllegalCharacters(value));
  }

  @Override
  public void writeAttribute(final String namespaceUri, final String localName, final String value) throws XMLStreamException {
    // Same rule as the other overloads: the value is filtered, the names are not.
    mWriter.writeAttribute(namespaceUri, localName, replaceIllegalCharacters(value));
  }

  @Override
  public void writeNamespace(final String prefix, final String namespaceUri) throws XMLStreamException {
    // Namespace declarations are forwarded without the character check.
    mWriter.writeNamespace(prefix, namespaceUri);
  }

  @Override
  public void writeDefaultNamespace(final String namespaceUri) throws XMLStreamException {
    mWriter.writeDefaultNamespace(namespaceUri);
  }

  @Override
  public void writeComment(final String data) throws XMLStreamException {
    // Comment text goes through as given, unlike character data and CDATA.
    mWriter.writeComment(data);
  }

  @Override
  public void writeProcessingInstruction(final String target) throws XMLStreamException {
    mWriter.writeProcessingInstruction(target);
  }

  @Override
  public void writeProcessingInstruction(final String target, final String data) throws XMLStreamException {
    mWriter.writeProcessingInstruction(target, data);
  }

  @Override
  public void writeCData(final String data) throws XMLStreamException {
    // CDATA is filtered the same way as character data before the wrapped writer sees it.
    mWriter.writeCData(replaceIllegalCharacters(data));
  }

  @Override
  public void writeDTD(final String dtd) throws XMLStreamException {
    // The DTD string is forwarded unchanged.
    mWriter.writeDTD(dtd);
  }

  @Override
  public void writeEntityRef(final String name) throws XMLStreamException {
    mWriter.writeEntityRef(name);
  }

  @Override
  public void writeStartDocument() throws XMLStreamException {
    mWriter.writeStartDocument();
  }

  @Override
  public void writeStartDocument(final String version) throws XMLStreamException {
    mWriter.writeStartDocument(version);
  }

  @Override
  public void writeStartDocument(final String encoding, final String version) throws XMLStreamException {
    mWriter.writeStartDocument(encoding, version);
  }

  @Override
  public void writeCharacters(final String text) throws XMLStreamException {
    // Plain text takes this path, and so does the char-array overload, so both share one filter
    // and one log call.
    mWriter.writeCharacters(replaceIllegalCharacters(text));
  }

  @Override
  public void writeCharacters(final char[] chars, final int start, final int len) throws XMLStreamException {
    // Converting to a String routes the array form through the filtering overload; bad start or
    // len values throw from the String constructor before anything is written. Example: chars of
    // length 5 with start 3, len 4 fails there.
    writeCharacters(new String(chars, start, len));
  }

  @Override
  public String getPrefix(final String namespaceUri) throws XMLStreamException {
    // Prefix lookups come from the wrapped writer, which keeps all namespace state.
    return mWriter.getPrefix(namespaceUri);
  }

  @Override
  public void setPrefix(final String prefix, final String namespaceUri) throws XMLStreamException {
    mWriter.setPrefix(prefix, namespaceUri);
  }

  @Override
  public void setDefaultNamespace(final String namespaceUri) throws XMLStreamException {
    mWriter.setDefaultNamespace(namespaceUri);
  }

  @Override
  public void setNamespaceContext(final NamespaceContext namespaceContext) throws XMLStreamException {
    // The context is set on the wrapped writer, so later getNamespaceContext calls return what it
    // holds.
    mWriter.setNamespaceContext(namespaceContext);
  }

  @Override
  public NamespaceContext getNamespaceContext() {
    return mWriter.getNamespaceContext();
  }

  @Override
  public Object getProperty(final String name) throws IllegalArgumentException {
    // Properties come from the wrapped writer, so an unknown name is handled by it.
    return mWriter.getProperty(name);
  }

  /**
   * Replace all illegal characters in a string, logging the first occurrence.
   */
  private static String replaceIllegalCharacters(String value) {

    // A string needing no replacement is returned as the same reference, with no log call and no
    // new string.
    if (XmlHelper.containsIllegalCharacters(value)) {
      CAT.logOnce("removingInvalidChars", value);
      // Reassigning the parameter makes the replaced string the return value; the caller's own
      // string stays as it was, since Java strings cannot change.
      value = XmlHelper.replaceIllegalCharacters(value);
    }
    return value;
  }

}
