package com.raldaro.glue.core.agent;

import com.raldaro.glue.api.services.CredentialValidator;

import java.util.Set;

/**
 * A registry of credential validators keyed by scheme name.
 */
public interface AgentCredentialValidators
{
   /**
    * Adds a new credential validator to the collection.
    * @param scheme The scheme that the validator will support.
    * @param test The new validator to be added.
    */
   public void addCredentialValidator(String scheme, CredentialValidator test);
   
   /**
    * Retrieves a credential validator from the collection that will support
    * the specified scheme.
    * @param scheme The name of the scheme to be supported.
    * @return A CredentialValidator implementation, if one is found.  Otherwise,
    * null.
    */
   public CredentialValidator getCredentialValidator(String scheme);

   /**
    * Retrieves the set of schemes that are supported by the validator(s) that have
    * been added to this collection.
    * @return A mutable copy of the schemes supported by this collection.
    */
   public Set<String> getValidatorSchemes();
}
