package com.raldaro.glue.core.credentials.schema.export.v1;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the
 * com.raldaro.glue.core.credentials.schema.export.v1 package.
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
	 * com.raldaro.glue.core.credentials.schema.export.v1
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link CredentialQueryExport_v1 }
	 * 
	 */
	public CredentialQueryExport_v1 createCredentialQueryExport_v1() {
		// Factory methods carry the _v1 suffix so they stay apart from the same-named types in the
		// current package.
		return new CredentialQueryExport_v1();
	}

	/**
	 * Create an instance of {@link CachedQuery_v1 }
	 * 
	 */
	public CachedQuery_v1 createCachedQuery_v1() {
		// Returns an instance with all fields null.
		return new CachedQuery_v1();
	}

}
