package com.raldaro.glue.common.config.install.schema.current;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.raldaro.glue.common.config.install.schema.current package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {
    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.raldaro.glue.common.config.install.schema.current
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link InstallConfiguration }
     *
     * @return {@link InstallConfiguration }
     */
    public InstallConfiguration createInstallConfiguration() {
        // JAXB locates this factory through @XmlRegistry when the context is built for this
        // package. Each method returns a fresh, empty instance with all fields null.
        return new InstallConfiguration();
    }

    /**
     * Create an instance of {@link InstallName }
     *
     * @return {@link InstallName }
     */
    public InstallName createInstallName() {
        // All fields start null, so required children must be set before the result is marshalled.
        return new InstallName();
    }

    /**
     * Create an instance of {@link InstallId }
     *
     * @return {@link InstallId }
     */
    public InstallId createInstallId() {
        // The id starts null and stays optional. Documentation must be set for schema-valid
        // output.
        return new InstallId();
    }

}
