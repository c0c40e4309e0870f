package com.raldaro.glue.tools.agentharness.credentials;

import com.raldaro.glue.messages.ICredentialQueryPropertyType;
import com.raldaro.glue.messages.ICredentialQueryType;

import java.util.List;

/**
 * Matches a ICredentialQueryType to a CredentialHolder using the following:
 * If any of the following attributes are provided, then they must match their Credential counterpart property.
 *   <ul>
 *     <li>purpose</li>
 *     <li>targetHost</li>
 *     <li>type list</li>
 *     <li>targetPort</li>
 *     <li>targetAddress</li>
 *     <li>sourceHost</li>
 *     <li>sourceAddress</li>
 *     <li>properties are a list of Credential property name and value, where the value must match the credential property's regex</li>
 *   </ul>
 *
 *   If the Query has none of the above attributes provided, then this matcher returns true.
 */
public class CredentialQueryMatcher {

    /**
     * @param credential A credential to match against
     * @param query Credential query
     * @return true if this credential matches all of the target criteria otherwise false
     */
    public static boolean matches(CredentialHolder credential, ICredentialQueryType query){
        boolean result = true;

        if ((query.getPurpose() != null) && !credential.containsPurpose(query.getPurpose())) {
            return false;
        }

        if ((query.getTargetHost() != null) && !credential.containsTargetHost(query.getTargetHost())) {
            return false;
        }

        // Types are compared by their string value, and the query passes if the credential's type
        // is any one of those listed.
        if (!query.getType().isEmpty() && !query.getType().contains(credential.getType().getValue())) {
            return false;
        }

        if ((query.getTargetPort() != null) && !credential.containsTargetPort(query.getTargetPort())) {
            return false;
        }

        if ((query.getTargetAddress() != null) && !credential.containsTargetAddress(query.getTargetAddress())) {
            return false;
        }

        if ((query.getSourceHost() != null) && !credential.containsSrcHost(query.getSourceHost())) {
            return false;
        }

        if ((query.getSourceAddress() != null) && !credential.containsSrcAddress(query.getSourceAddress())) {
            return false;
        }

        // If this fails, return false immediately
        if (!matchProperites(query.getProperties(), credential)) {
            return false;
        }

        return result;
    }

    /**
     * Check that the credential contains each of the properties and that each value aligns with the regex
     * contained for that key.
     *
     * @param properties Property values to match
     * @param credential Credential to check
     * @return true if this credential contains all properties, otherwise false
     */
    private static boolean matchProperites(List<? extends ICredentialQueryPropertyType> properties, CredentialHolder credential) {
        boolean result = true;

        if (!properties.isEmpty()) {
            for (ICredentialQueryPropertyType prop : properties) {
                if (!credential.containsResourceProperty(prop.getName(), prop.getValue())) {
                    result = false;
                    break;
                }
            }
        }

        return result;
    }
}
