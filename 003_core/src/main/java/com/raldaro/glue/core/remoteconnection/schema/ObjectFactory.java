package com.raldaro.glue.core.remoteconnection.schema;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.raldaro.glue.core.remoteconnection.schema package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.raldaro.glue.core.remoteconnection.schema
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link HostKeyConfig }
     *
     */
    public HostKeyConfig createHostKeyConfig() {
        // Returns an empty config with no keys and both accept flags reading true.
        return new HostKeyConfig();
    }

    /**
     * Create an instance of {@link HostKey }
     *
     */
    public HostKey createHostKey() {
        return new HostKey();
    }
}
