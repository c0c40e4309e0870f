package com.raldaro.glue.core.remoteconnection;

import com.raldaro.glue.api.services.WMIInfoConnectionParameters;
import com.raldaro.glue.api.services.WMISecuritySettings;

/**
 * This class describes the parameters for a remote WMI connection. Instances of 
 * the same class with the same property values compare equal and they generate the same hash code. 
 * 
 *
 */
public class WMIParameters extends WinInfoParameters {

  /**
   * May be null; equals and hashCode handle that case.
   */
  private final WMISecuritySettings mSecurity;
  
  // Timeout in milliseconds
  private final long mTimeoutMillis;
    
  /**
   * Zero means not yet computed; a real hash of zero would just be recomputed each call.
   */
  private int mCachedHashCode;
  
  /**
   * @param timeoutMillis timeout in milliseconds.
   */
  public WMIParameters(final String namespace, final WMISecuritySettings security, 
      final String host, final long timeoutMillis) {
    super(host, namespace);
    
    mSecurity = security;
    mTimeoutMillis = timeoutMillis;
  }

  public WMIParameters(WMIInfoConnectionParameters userDefined) {
      this(userDefined.getNamespace(), 
              createSecurity(userDefined),
              userDefined.getHostname(), 
              userDefined.getTimeout());
  }

  /**
   * @return The WMI timeout in milliseconds.
   */
  public long getTimeoutMillis() {
    return mTimeoutMillis;
  }
  
  /**
   * @return The security settings for these WMI parameters.
   */
  public WMISecuritySettings getSecurity() {
    return mSecurity;
  }
  
  /**
   * @return The cached hash code value for the object.
   */
  @Override
  public int hashCode() {
    // The timeout is left out of both hashCode and equals, so parameters differing only in timeout
    // are equal.
    int hashCode = mCachedHashCode;
    
    if (hashCode == 0) {
      hashCode = 17;
      hashCode = 37 * hashCode + super.hashCode();
      if (mSecurity != null) {
        hashCode = 37 * hashCode + mSecurity.hashCode();
      }
      mCachedHashCode = hashCode;
    }
    return mCachedHashCode;
  }
  
  /**
   * Compares this object with another.
   * @param obj The other object to compare against.
   * @return {@code true} if the object was equal, {@code false} otherwise.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    boolean equal = false;
    // Exact class match, so a subclass never equals a plain WMIParameters even with the same
    // values.
    if (obj != null && getClass().equals(obj.getClass())) {
      final WMIParameters other = (WMIParameters) obj;
      equal = super.equals(obj) 
      && (mSecurity == null ? other.getSecurity() == null : mSecurity.equals(other.getSecurity()));
    }
    return equal;
  }
  
  /**
   * Returns the host and namespace of these parameters. This mostly useful for logging.
   * @return The host and namespace, separated by a slash.
   */
  @Override
  public String toString() {
    return getHost() + "/" + getNamespace();
  }
  
  /**
   * @param parameters
   * @return new instance of {@link WMISecuritySettings}
   */
  private static WMISecuritySettings createSecurity(WMIInfoConnectionParameters parameters) {
      // Copies the user settings into a WMISecuritySettingsImpl so equality is decided by its
      // equals.
      return new WMISecuritySettingsImpl(
              parameters.getAuthenticationLevel(), 
              parameters.getImpersontationLevel(),
              parameters.getPrivileges());
  }
}
