/*
 * Turns a policy description from a message into a CredentialPolicy object. The hex-encoded
 * parameter string is decoded to bytes and deserialized into an attribute map, allowing only map,
 * string, boolean, character and number classes. The type string is mapped to a PolicyType; an
 * unrecognised type becomes UNKNOWN_POLICY. The policy class for that type is then built by
 * reflection from its (UUID, boolean, Map) constructor. A map that cannot be read is logged and
 * comes back null, which the second createPolicy rejects unless the type was unknown.
 */
package com.raldaro.glue.core.credentials;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.common.util.Hex;
import com.raldaro.glue.api.services.CredentialPolicy;
import com.raldaro.glue.core.credentials.policies.PolicyType;
import com.raldaro.glue.core.credentials.policies.UnknownPolicyAttributeException;
import com.raldaro.glue.messages.ICredentialPolicyType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PolicyFactory {

    private static final LogCategory CAT = LogCategory.getInstance(PolicyFactory.class);

    /**
     * Exact class names accepted during deserialization; any other class in the stream makes
     * getAttrMap fail and return null.
     */
    private static final Set<String> ATTR_MAP_CLASSES = new HashSet<String>(Arrays.asList(
            "java.util.HashMap", "java.util.LinkedHashMap", "java.util.TreeMap",
            "java.util.Hashtable", "java.lang.String", "java.lang.Number",
            "java.lang.Boolean", "java.lang.Long", "java.lang.Integer", "java.lang.Short",
            "java.lang.Byte", "java.lang.Double", "java.lang.Float", "java.lang.Character"));

    @SuppressWarnings("unchecked")
    public static CredentialPolicy createPolicy(final ICredentialPolicyType type)
    throws UnknownPolicyAttributeException {
        final byte[] paramBytes = Hex.dehexify(type.getParameters());

        // Null when the bytes cannot be deserialized into an allowed map.
        Map<String, Object> attrMap = getAttrMap(paramBytes);
        PolicyType pType = null;
        try {
            pType = PolicyType.fromString(type.getType());
        } catch (Exception e) {
            CAT.ignoreException("Unknown PolicyType: " + type.getType(), e);
            // An unknown or null type string does not fail; it falls back to UnknownPolicy, which
            // validates only when the policy is not critical.
            pType = PolicyType.UNKNOWN_POLICY;
            if (attrMap == null) {
                // The empty-map fallback applies only on the unknown-type path, so a known type
                // whose parameters failed to load still reaches the null check below and throws.
                attrMap = Collections.emptyMap();
            }
        }
        return createPolicy(pType, type.getId(), type.isCritical(), attrMap);
    }

    @SuppressWarnings("unchecked")
    public static CredentialPolicy createPolicy(final PolicyType type, final UUID id,
            final boolean isCritical, final Map<String, Object> attrMap)
                    throws UnknownPolicyAttributeException {

        // A null map raises IllegalArgumentException, not UnknownPolicyAttributeException, so
        // callers catching only the latter will not catch it.
        if (attrMap == null) {
            CAT.log("noMap", new Object[] { type.getValue() });
            throw new IllegalArgumentException("No PolicyType Attribute Map found.");
        }
        CredentialPolicy policy = null;
        try {
            // Every policy class named by PolicyType must declare a constructor taking exactly
            // (UUID, boolean, Map).
            final Constructor<? extends CredentialPolicy> ctor =
                    type.getPolicyClass().getDeclaredConstructor(new Class[] { UUID.class,
                            boolean.class, Map.class });
            policy = ctor
                    .newInstance(new Object[] { id, Boolean.valueOf(isCritical), attrMap });
        } catch (final Exception e) {
            throw new UnknownPolicyAttributeException("Failed to initialize CredentialPolicy: "
                    + type.getValue(), e);
        }
        return policy;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> getAttrMap(final byte[] parameters) {
        final ByteArrayInputStream bais = new ByteArrayInputStream(parameters);
        ObjectInputStream ois = null;
        try {
            // Restricting resolveClass to the allowlist stops deserialization of any other class
            // before it is loaded.
            ois = new ObjectInputStream(bais) {
                @Override
                protected Class<?> resolveClass(final ObjectStreamClass desc)
                        throws IOException, ClassNotFoundException {
                    if (!ATTR_MAP_CLASSES.contains(desc.getName())) {
                        throw new InvalidClassException(desc.getName(),
                                "Unexpected class in policy parameters");
                    }
                    return super.resolveClass(desc);
                }

                @Override
                protected Class<?> resolveProxyClass(final String[] interfaces)
                        throws IOException, ClassNotFoundException {
                    throw new InvalidClassException("Unexpected proxy class in policy parameters");
                }
            };
            // The cast to Map is checked at runtime, so an allowed non-map object such as a String
            // raises ClassCastException, which is caught and yields null. Key and value types are
            // not checked.
            return (Map<String, Object>) ois.readObject();
        } catch (final Exception e) {
            // Any failure, from a bad stream to a rejected class, is logged and swallowed, and the
            // method returns null.
            CAT.log("failedToRetrieveMap", e);
        } finally {
            CommonFileUtil.close(ois);
            CommonFileUtil.close(bais);
        }
        return null;
    }

}
