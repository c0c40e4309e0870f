package com.raldaro.glue.common.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Small helpers for XML text and DOM documents.
 */
public final class XmlHelper
{
    /** Stands in for a character that XML 1.0 does not allow. */
    public static final char REPLACEMENT_CHARACTER = '?';

    /**
     * Holds only static helpers; the private constructor keeps the class from being instantiated.
     */
    private XmlHelper()
    {
    }

    /**
     * @return true if the code point may appear in an XML 1.0 document
     */
    public static boolean isLegalCharacter(int c)
    {
        // All ranges are inclusive. Control characters below 0x20 other than tab, LF and CR are
        // excluded, as are 0xFFFE, 0xFFFF and the surrogate range 0xD800-0xDFFF, so an unpaired
        // surrogate counts as illegal.
        return (c == 0x9) || (c == 0xA) || (c == 0xD)
            || ((c >= 0x20) && (c <= 0xD7FF))
            || ((c >= 0xE000) && (c <= 0xFFFD))
            || ((c >= 0x10000) && (c <= 0x10FFFF));
    }

    /**
     * @return true if the text holds a character that XML 1.0 does not allow
     */
    public static boolean containsIllegalCharacters(String value)
    {
        if (value == null)
        {
            return false;
        }
        // Walks by code point, so a surrogate pair is checked as one supplementary character
        // (0x10000 and up, all legal) rather than as two illegal halves.
        for (int i = 0; i < value.length(); )
        {
            int c = value.codePointAt(i);
            if (!isLegalCharacter(c))
            {
                return true;
            }
            // Advances by 2 past a supplementary code point and by 1 otherwise.
            i += Character.charCount(c);
        }
        return false;
    }

    /**
     * @return the text with each character that XML 1.0 does not allow replaced by
     *         {@link #REPLACEMENT_CHARACTER}
     */
    public static String replaceIllegalCharacters(String value)
    {
        if (value == null)
        {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); )
        {
            int c = value.codePointAt(i);
            if (isLegalCharacter(c))
            {
                sb.appendCodePoint(c);
            }
            else
            {
                sb.append(REPLACEMENT_CHARACTER);
            }
            i += Character.charCount(c);
        }
        return sb.toString();
    }

    /**
     * @return the text made safe to place in XML content or an attribute value: the markup
     *         characters are written as entities and illegal characters are replaced
     */
    public static String escapeInvalidXml(String value)
    {
        if (value == null)
        {
            return null;
        }
        // Illegal characters are replaced first, so the loop below only sees legal text; the '?'
        // inserted here needs no escaping.
        String legal = replaceIllegalCharacters(value);
        StringBuilder sb = new StringBuilder(legal.length() + 16);
        // Stepping by char is enough here because none of the five markup characters is a
        // surrogate, so pairs pass through intact. Example: "a<b & 'c'" becomes "a&lt;b &amp;
        // &apos;c&apos;".
        for (int i = 0; i < legal.length(); i++)
        {
            char c = legal.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * @return a new XPath evaluator
     */
    public static XPath getXPath()
    {
        // Each call builds a new factory and evaluator, so callers get their own instance instead
        // of sharing one.
        return XPathFactory.newInstance().newXPath();
    }

    /**
     * @return the nodes of the node list as a list, typed as the caller expects them (for
     *         example Element for an XPath that selects elements); an empty list for null
     */
    @SuppressWarnings("unchecked")
    public static <T extends Node> List<T> nodeList(NodeList nodes)
    {
        List<T> result = new ArrayList<T>();
        if (nodes != null)
        {
            for (int i = 0; i < nodes.getLength(); i++)
            {
                // The cast is unchecked; a node of another type only fails with ClassCastException
                // where the caller uses it as T.
                result.add((T) nodes.item(i));
            }
        }
        return result;
    }

    /**
     * @return the value of the named attribute of the node, or null if the node has no such
     *         attribute
     */
    public static String readAttribute(Node node, String name)
    {
        if (node == null)
        {
            return null;
        }
        NamedNodeMap attributes = node.getAttributes();
        // Only element nodes have an attribute map; other node types return null here.
        if (attributes == null)
        {
            return null;
        }
        Node attr = attributes.getNamedItem(name);
        return (attr == null) ? null : attr.getNodeValue();
    }

    /**
     * Parses an XML file without validation.
     *
     * @return the document element
     * @throws IOException if the file cannot be read or is not well-formed XML
     */
    public static Element parseDocument(File file) throws IOException
    {
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Only DTD validation is off; the file must still be well-formed. Namespace awareness
            // keeps the factory default, which is off.
            factory.setValidating(false);
            Document doc = factory.newDocumentBuilder().parse(file);
            return doc.getDocumentElement();
        }
        catch (ParserConfigurationException e)
        {
            // Both parser failures are wrapped in IOException so callers handle one checked type;
            // the cause is kept.
            throw new IOException("Cannot create XML parser", e);
        }
        catch (SAXException e)
        {
            throw new IOException("Cannot parse " + file, e);
        }
    }
}
