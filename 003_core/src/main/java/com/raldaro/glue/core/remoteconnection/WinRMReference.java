/*
 * Parses a WS-Management endpoint reference element into a WMI object path: a namespace written as
 * two backslashes, the host and backslash-separated segments, plus a class name and the key
 * properties from its selectors. The constructor does all the work and throws IOException at the
 * first structural mismatch, so a built instance always has all three fields. The getters only
 * read them.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.glue.api.services.WindowsInfoReference;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class WinRMReference implements WindowsInfoReference
{
    private final String mNamespace;
    private final String mClassName;
    private final HashMap<String, String> mKeys;

    public WinRMReference(String host, Node node) throws IOException
    {
        mKeys = new HashMap<String, String>();

        // make sure the node has children
        if (node == null || node.getFirstChild() == null)
        {
            throw new IOException("Node has no valid children");
        }

        // find reference parameters
        Node referenceParametersNode = node.getFirstChild().getNextSibling();
        if (referenceParametersNode == null)
        {
            throw new IOException("No Reference node present");
        }
        if (!"ReferenceParameters".equals(referenceParametersNode.getLocalName()))
        {
            throw new IOException("Invalid Reference node: " + referenceParametersNode.getLocalName());
        }

        // find the URI
        Node resourceUriNode = referenceParametersNode.getFirstChild();
        if (resourceUriNode == null)
        {
            throw new IOException("No Reference node present");
        }
        if (!"ResourceURI".equals(resourceUriNode.getLocalName()))
        {
            throw new IOException("Invalid ResourceURI node: " + resourceUriNode.getLocalName());
        }

        String resourceUri = resourceUriNode.getTextContent();
        // Only a resource URI containing the WMI resource prefix is accepted.
        if (resourceUri == null || !resourceUri.contains("http://schemas.microsoft.com/wbem/wsman/1/wmi"))
        {
            throw new IOException("Invalid ReouceURI value: " + resourceUri);
        }

        // extract namespace and class name from URI
        resourceUri = resourceUri.substring("http://schemas.microsoft.com/wbem/wsman/1/wmi".length());
        final int namespaceClassSeparatorIndex = resourceUri.lastIndexOf('/');

        final String namespaceName = resourceUri.substring(0, namespaceClassSeparatorIndex);
        // Pattern.quote and quoteReplacement make replaceAll treat the slash and the backslash
        // literally; a bare backslash replacement would be read as an escape.
        mNamespace = "\\\\" + host + namespaceName.replaceAll(Pattern.quote("/"), Matcher.quoteReplacement("\\"));
        mClassName = resourceUri.substring(namespaceClassSeparatorIndex + 1);

        // find selector set
        Node selectorSet = resourceUriNode.getNextSibling();
        if (selectorSet == null)
        {
            throw new IOException("No SelectorSet node present");
        }
        if (!"SelectorSet".equals(selectorSet.getLocalName()))
        {
            throw new IOException("Invalid SelectorSet node: " + selectorSet.getLocalName());
        }

        // add all selectors ...
        Node selector = selectorSet.getFirstChild();
        while (selector != null)
        {
            // Every child of SelectorSet must be a Selector element; any other node, including
            // whitespace text, stops the parse.
            if (!"Selector".equals(selector.getLocalName()))
            {
                throw new IOException("Invalid Selector node: " + selector.getLocalName());
            }

            NamedNodeMap attributes = selector.getAttributes();
            if (attributes != null)
            {
                // A selector without a Name attribute is skipped, and a repeated name keeps the
                // last value.
                Node nameNode = attributes.getNamedItem("Name");
                if (nameNode != null)
                {
                    String selectorName = nameNode.getTextContent();
                    String selectorValue = selector.getTextContent();
                    mKeys.put(selectorName, selectorValue);
                }
            }

            selector = selector.getNextSibling();
        }
    }
    
    @Override
    public String getNamespace()
    {
        return mNamespace;
    }

    @Override
    public String getName()
    {
        return mClassName;
    }

    @Override
    public Map<String, String> getKeys()
    {
        // Read-only view of the key map, which is never changed after construction.
        return Collections.unmodifiableMap(mKeys);
    }
}
