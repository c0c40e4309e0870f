package com.raldaro.glue.core.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.NamespaceContext;

/**
 * XPath namespace utilities.
 * 
 * These are used when we have an xml with a namespace and want to parse it
 * using XPath.
 */
public class XMLNamespaceUtils {
    /**
     * Generate a {@link NamespaceContext} from some prefix/namespaceURI pairs.
     *
     * @param namespaceEntryList The prefix/namespaceURI pairs
     * @return The {@link NamespaceContext}.
     */
    public static NamespaceContext generateNamespaceContext(NamespaceContextEntry... namespaceEntryList) {
        // Later entries with the same prefix replace earlier ones in the map, so the last pair
        // given for a prefix wins. An empty argument list gives a context that resolves no prefix.
        final Map<String, String> namespaces = new HashMap<>(namespaceEntryList.length);
        for (NamespaceContextEntry entry : namespaceEntryList) {
            // A null prefix is accepted by the HashMap and stored like any other key.
            namespaces.put(entry.getPrefix(), entry.getNamespaceURI());
        }
        return new NamespaceContext() {
            @Override
            public String getNamespaceURI(String prefix) {
                // An unmapped prefix returns null from the HashMap, not XMLConstants.NULL_NS_URI,
                // so an unknown prefix is never reported as the empty namespace.
                return namespaces.get(prefix);
            }

            @Override
            public String getPrefix(String namespaceURI) {
                // not expected to be called
                assert false : "not expected to be called";
                // Only prefix-to-URI lookup is supported; with assertions disabled this quietly
                // returns null.
                return null;
            }

            @Override
            public Iterator getPrefixes(String namespaceURI) {
                // not expected to be called
                assert false : "not expected to be called";
                return null;
            }
        };
    }

    /**
     * Create a {@link NamespaceContextEntry} from some prefix, namespaceURI pair.
     *
     * @param prefix The namespace prefix.
     * @param namespaceURI The namespaceURI.
     * @return The {@link NamespaceContextEntry} with the given prefix/namespaceURI.
     */
    public static NamespaceContextEntry namespace(String prefix, String namespaceURI) {
        return new NamespaceContextEntry(prefix, namespaceURI);
    }

    /**
     * Immutable pair; built through namespace() because the constructor is package-private.
     */
    public static class NamespaceContextEntry {
        private final String mPrefix;
        private final String mNamespaceURI;

        NamespaceContextEntry(String prefix, String namespaceURI) {
            mPrefix = prefix;
            mNamespaceURI = namespaceURI;
        }

        public String getPrefix() {
            return mPrefix;
        }

        public String getNamespaceURI() {
            return mNamespaceURI;
        }
    }
}
