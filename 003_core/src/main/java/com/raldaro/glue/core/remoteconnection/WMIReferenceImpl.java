package com.raldaro.glue.core.remoteconnection;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.WindowsInfoReference;
import com.raldaro.glue.core.remoteconnection.mof.MOFTokenizer;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Parses a WMI references and exposes the reference's namespace,
 * reference component values, and the property keys.
 *
 */
public class WMIReferenceImpl implements WindowsInfoReference {
  /**
   * Logging category.
   */
  private static final LogCategory CAT = LogCategory.getInstance(WMIReferenceImpl.class);
  
  /**
   * The string value from which this reference was constructed in the
   * first place.
   */
  private final String mValue;
  /**
   * The namespace of the reference.
   */
  private final String mNamespace;
  /**
   * The class name of the reference.
   */
  private final String mName;
  /**
   * The key-value properties.
   */
  private final HashMap<String, String> mKeys;

  /**
   * Creates a new reference by parsing the specified data.
   * @param host 
   * @param value The string expression of the reference.
   * @throws IOException If the reference has an invalid expression.
   */
  public WMIReferenceImpl(final String host, final String value) throws IOException {
    // Value is the identity: equals and hashCode use only this string, not the parsed parts.
    mValue = value;
    final ArrayList<String> tokens = new ArrayList<String>();
    try {
      final MOFTokenizer tokenizer = new MOFTokenizer(new StringReader(value));
      String token = tokenizer.readToken();
      while (token != null) {
        tokens.add(token);
        token = tokenizer.readToken();
      }
    } catch (IOException e) {
      CAT.ignoreException("could not parse reference: " + value + "; exception rethrown", e);
      throw new IOException("Could not parse reference: " + value, e);
    }
    // If ":" or "." appears more than once, the last occurrence wins.
    int namespaceTerm = -1;
    int classTerm = -1;
    for (int i = 0; i < tokens.size(); ++i) {
      final String token = tokens.get(i);
      if (":".equalsIgnoreCase(token)) {
        namespaceTerm = i;
      }
      if (".".equalsIgnoreCase(token)) {
        classTerm = i;
      }
    }
    // Scan for the namespace
    String namespace = null;
    // All tokens before the colon are joined as the namespace; with no colon it stays null.
    for (int i = 0; i < namespaceTerm; ++i) {
      if (namespace == null) {
        namespace = "";
      }
      namespace += tokens.get(i);
    }
    
    //if namespace starts with double slash it contains a machine name, which is replaced by the host
    if((namespace != null) && (namespace.startsWith("\\\\"))){
      CAT.debug2("namespace contains machine name: " + namespace);
      
      //find indexOf("\\",2) and then start updating machine name.
      if(namespace.length()>2){
        // Example: "\\\\srv\\root\\cimv2" with host "h" becomes "\\\\h\\root\\cimv2"; the index
        // search starts after the leading two backslashes.
        int namespaceBeginIndex = namespace.indexOf("\\",2);
        
        if(namespaceBeginIndex != -1){
          namespace = "\\\\" + host+ namespace.substring(namespaceBeginIndex);
        }
      }
    }

    mNamespace = namespace;
    // Checked after the namespace is set, so a reference without a dot still fails here.
    if (classTerm == -1) {
      throw new IOException("Reference class name could not be determined: " + value);
    }
    // The class name is the single token right before the dot.
    mName = tokens.get(classTerm - 1);
    mKeys = new HashMap<String, String>();
    // Now parse the keys, starting at the dot token.
    // Each key takes four tokens: a separator, the key name, "=" and the value.
    for (int i = classTerm; i < tokens.size(); i += 4) {
      if (i + 3 >= tokens.size() || !"=".equals(tokens.get(i + 2))) {
        throw new IOException("Invalid reference value contained: " + value);
      }
      final String keyName = tokens.get(i + 1);
      String keyValue = tokens.get(i + 3);
      // Only a leading quote is tested; the last character is dropped assuming a closing quote.
      if (keyValue.startsWith("\"")) {
        // Eliminate the quotes
        keyValue = keyValue.substring(1, keyValue.length() - 1);
      }
      mKeys.put(keyName, keyValue);
    }
  }

  /* (non-Javadoc)
   * @see com.raldaro.glue.api.services.WindowsInfoReference#getNamespace()
   */
  public String getNamespace() {
    return mNamespace;
  }

  /* (non-Javadoc)
   * @see com.raldaro.glue.api.services.WindowsInfoReference#getName()
   */
  public String getName() {
    return mName;
  }

  /* (non-Javadoc)
   * @see com.raldaro.glue.api.services.WindowsInfoReference#getKeys()
   */
  public Map<String, String> getKeys() {
    return Collections.unmodifiableMap(mKeys);
  }
  
  @Override
  public String toString() {
    return mValue;
  }
  
  @Override
  public int hashCode() {
    return mValue.hashCode();
  }

  @Override
  public boolean equals(final Object obj) {
    return (obj instanceof WMIReferenceImpl) && mValue.equals(((WMIReferenceImpl) obj).mValue);
  }
}
