package com.raldaro.glue.common.util;

import com.raldaro.common.log.LogCategory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;

import javax.annotation.Nonnull;
import javax.xml.transform.stream.StreamSource;

/**
 * Container for validation information for a configuration file.
 *
 * @param <RootType> configuration file root type
 */
public class SchemaBinding<RootType> {

	private static final LogCategory CAT = LogCategory.getInstance(SchemaBinding.class);

	private final Class<RootType> mRootType;
	private final String mSchemaPath;
	
	public SchemaBinding(@Nonnull Class<RootType> rootType, @Nonnull String schemaPath) {
		mRootType = rootType;
		mSchemaPath = schemaPath;
	}
	
	@Nonnull
	public String getSchemaPath() {
		return mSchemaPath;
	}
	
	@Nonnull
	public Class<RootType> getRootType() {
		return mRootType;
	}
	
	StreamSource getSchemaSource() throws IOException, URISyntaxException {
        // Look up the schema resource relative to the root type's class
        URL url = mRootType.getResource(mSchemaPath);
        
        if (url == null) {
            throw new IllegalStateException("Schema resource not found: " + mSchemaPath);
        }

        // URLs that are not valid URIs fall back to the URL text with spaces escaped
        String systemId;
        try {
            // The system id lets the schema parser resolve relative includes and imports next to
            // this schema.
            systemId = url.toURI().toString();
        }
        catch (URISyntaxException ex) {
            CAT.ignoreException("Working around JBoss file-to-url bug", ex);
            // Fallback for URLs whose text is not a valid URI because of spaces; only spaces are
            // escaped.
            systemId = url.toString().replaceAll(" ", "%20");
        }
         
        // The stream is handed to the caller inside the StreamSource, which must close it.
        InputStream is = url.openStream();       

        StreamSource source = new StreamSource(is, systemId);        
        return source;
	}
}
