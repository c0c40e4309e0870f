package com.raldaro.glue.core.credentials.schema.export.current;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the
 * com.raldaro.glue.core.credentials.schema.export.current package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java
 * representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type
 * definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package:
	 * com.raldaro.glue.core.credentials.schema.export.current
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link CredentialQueryExport }
	 * 
	 */
	public CredentialQueryExport createCredentialQueryExport() {
		// Returns a bare instance with every field null; the lists appear only when their getters
		// are first called.
		return new CredentialQueryExport();
	}

	/**
	 * Create an instance of {@link CachedQuery }
	 * 
	 */
	public CachedQuery createCachedQuery() {
		// Registered under XmlRegistry so a JAXB context built for this package can find the types
		// it may create.
		return new CachedQuery();
	}

	/**
	 * Create an instance of {@link PropertyType }
	 * 
	 */
	public PropertyType createPropertyType() {
		return new PropertyType();
	}

}
