package com.raldaro.glue.core.remoteconnection;

import com.raldaro.glue.api.services.WMIAuthenticationLevel;
import com.raldaro.glue.api.services.WMIImpersonationLevel;
import com.raldaro.glue.api.services.WMISecuritySettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * An implementation of the WMI security settings. Instances of this class are unmodifiable.
 *
 */
public class WMISecuritySettingsImpl implements WMISecuritySettings {

  /**
   * Immutable apart from the lazily cached hash code.
   */
  private final WMIAuthenticationLevel mAuthLevel;
  private final WMIImpersonationLevel mImperLevel;
  private final Collection<String> mPrivileges;
  private int mCachedHashCode;
  
  /**
   * Creates a new set of security settings.
   * @param authLevel The authentication level. Can be {@code null}.
   * @param imperLevel The impersonation level. Can be {@code null}.
   * @param privileges The collection of privileges to be enabled.
   */
  public WMISecuritySettingsImpl(final WMIAuthenticationLevel authLevel,
                         final WMIImpersonationLevel imperLevel,
                         final Collection<String> privileges) {
    mAuthLevel = authLevel;
    mImperLevel = imperLevel;
    // The caller's collection is copied, so later changes to it do not show here; null becomes
    // empty.
    mPrivileges = new ArrayList<String>();
    if (privileges != null) {
      mPrivileges.addAll(privileges);
    }
  }
  
  /**
   * @return The authentication level. Can be {@code null}.
   */
  public WMIAuthenticationLevel getAuthenticationLevel() {
    return mAuthLevel;
  }
  
  /**
   * @return The impersonation level. Can be null.
   */
  public WMIImpersonationLevel getImpersonationLevel() {
    return mImperLevel;
  }
  
  /**
   * @return The collection privileges that will be enabled. Can be empty,
   * but never {@code null}.
   */
  public Collection<String> getPrivileges() {
    // Never null because the constructor always creates the list.
    return Collections.unmodifiableCollection(mPrivileges);
  }
  
  /**
   * @return The cached hash code value for the object.
   */
  @Override
  public int hashCode() {
    int hashCode = mCachedHashCode;
    
    // Zero means not computed yet; fields never change, so caching is consistent with equals.
    if (hashCode == 0) {
      hashCode = 17;
      if (mAuthLevel != null) {
        hashCode = 37 * hashCode + mAuthLevel.hashCode();
      }
      if (mImperLevel != null) {
        hashCode = 37 * hashCode + mImperLevel.hashCode();
      }
      // Always true since the constructor sets the list.
      if (mPrivileges != null) {
        hashCode = 37 * hashCode + mPrivileges.hashCode();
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
    // Uses instanceof, so subclasses may compare equal to this class.
    if (obj instanceof WMISecuritySettingsImpl) {
      final WMISecuritySettingsImpl other = (WMISecuritySettingsImpl) obj;
      equal = (mAuthLevel == null ? other.getAuthenticationLevel() == null :
                                    mAuthLevel.equals(other.getAuthenticationLevel()))
           && (mImperLevel == null ? other.getImpersonationLevel() == null :
                                     mImperLevel.equals(other.getImpersonationLevel()))
           && equalLists(getPrivileges(), other.getPrivileges());                                    
    }
    return equal;
  }
  
  /**
   * Returns true if the two lists contain the same elements in the same order.
   * @param list1 First list
   * @param list2 Second list
   * @return true if lists have the same contents.
   */
  private boolean equalLists(final Collection<String> list1, final Collection<String> list2) {
    boolean equal = false;
    if (list1 == null) {
      equal = list2 == null;
    } else if (list2 == null) {
      equal = false;
    } else if (list1.size() == list2.size()) {
      equal = true;
      final Iterator<String> iter1 = list1.iterator();
      final Iterator<String> iter2 = list2.iterator();
      while (iter1.hasNext()) {
        final String list1Element = iter1.next();
        final String list2Element = iter2.next();
        // A null privilege in the first list throws NullPointerException.
        if (!list1Element.equals(list2Element)) {
          equal = false;
          break;
        }
      }
    }
    return equal;
  }
  
}
