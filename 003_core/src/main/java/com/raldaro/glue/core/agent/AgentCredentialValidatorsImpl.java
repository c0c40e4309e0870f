/*
 * Keeps credential validators in a concurrent map keyed by scheme, so validators can be added and
 * looked up from different threads.
 */
package com.raldaro.glue.core.agent;

import com.raldaro.glue.api.services.CredentialValidator;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AgentCredentialValidatorsImpl implements AgentCredentialValidators
{
   private Map<String, CredentialValidator> mTests;
   
   public AgentCredentialValidatorsImpl()
   {
      mTests = new ConcurrentHashMap<String, CredentialValidator>();
   }
   
   
   @Override
   public void addCredentialValidator(String scheme, CredentialValidator test)
   {
      // A later validator for the same scheme replaces the earlier one.
      mTests.put(scheme, test);
   }

   @Override
   public CredentialValidator getCredentialValidator(String scheme)
   {
      return mTests.get(scheme);
   }

   @Override
   public Set<String> getValidatorSchemes()
   {
      // Returns a copy of the keys that callers can change without touching the map.
      return new HashSet<String>(mTests.keySet());
   }

}
