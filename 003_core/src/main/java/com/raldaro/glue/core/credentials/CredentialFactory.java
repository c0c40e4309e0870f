/*
 * Turns an encrypted schema credential definition into a Credential object. decryptMap hex-decodes
 * the secured payload and reads an outer SealedObject through a stream that resolves only
 * SealedObject and byte-array classes. It opens that object with the shared CredentialUtils key,
 * unwraps the inner credential key with the caller's lockbox key, and uses the inner key to open
 * the attribute map. createCredential then picks the class from the CredentialType, builds it
 * reflectively and attaches the definition's policies.
 */
package com.raldaro.glue.core.credentials;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.log.LogMessage;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.common.util.Hex;
import com.raldaro.glue.api.services.Credential;
import com.raldaro.glue.api.services.CredentialException;
import com.raldaro.glue.api.services.CredentialPolicy;
import com.raldaro.glue.common.util.CredentialUtils;
import com.raldaro.glue.core.credentials.types.CredentialType;
import com.raldaro.glue.core.credentials.types.UnknownCredentialAttributeException;
import com.raldaro.glue.messages.ICredentialPolicyType;
import com.raldaro.glue.messages.ICredentialType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Constructor;
import java.security.Key;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

public class CredentialFactory {

    private static final LogCategory CAT = LogCategory.getInstance(CredentialFactory.class);

    /**
     * For a GENERIC type, the original type string is stored as "userDefinedType" so the custom
     * name survives. A failing critical policy aborts with CredentialException. Other policy
     * failures are logged and skipped, so the credential can end up with fewer policies than its
     * definition lists.
     */
    public static Credential createCredential(ICredentialType type, Key key) throws
            CredentialException, UnknownCredentialAttributeException {
        Map<String, Object> attrs = decryptMap(type, key);
        CredentialType cType = CredentialType.fromString(type.getType());
        if (cType == CredentialType.GENERIC) {
            CAT.debug("UserDefined Credential Type detected: " + type.getType());
            attrs.put("userDefinedType", type.getType());
        }
        Credential credential = CredentialFactory.createCredential(cType, type.getId(), type.getKeychainId(), type.getPurpose(), attrs);
        for (ICredentialPolicyType policyType : type.getPolicies()) {
            try {
                CredentialPolicy policy = PolicyFactory.createPolicy(policyType);
                credential.addPolicy(policy);
            } catch (Exception e) {
                if (policyType.isCritical()) {
                    throw new CredentialException("Failed to create Credential " +
                                                  type.getType(), e);
                }
                CAT.log("unknownPolicy", new Object[]{policyType.getType(),
                        policyType.getId(), credential.getType(), credential.getId()}, e);
            }
        }
        return credential;
    }

    /**
     * The credential class must declare a constructor taking (UUID, UUID, String, Map). Any
     * reflective or constructor failure is wrapped in a CredentialException that names the type
     * value.
     */
    public static Credential createCredential(CredentialType type, UUID id, UUID lockboxId, String purpose,
                Map<String, Object> attrs) throws CredentialException, UnknownCredentialAttributeException {
        try {
            Constructor<? extends Credential> ctor = type.getCredentialClass()
                .getDeclaredConstructor(new Class[]{UUID.class, UUID.class, String.class, Map.class});
            Credential credential = ctor.newInstance(id, lockboxId, purpose, attrs);
            return credential;
        } catch (Exception e) {
            throw new CredentialException("Failed to initialize CredentialType: " + type.getValue(), e);
        }
    }

    /**
     * Returns the decrypted map or throws CredentialException. An outer object that is not a
     * SealedObject yields the unknownSecuredType message, and any other failure, including bad
     * casts and cipher errors, is wrapped with failedToDecryptMap.
     */
    private static Map<String, Object> decryptMap(final ICredentialType type, Key keyBoxKey) throws CredentialException {
        ByteArrayInputStream bais = new ByteArrayInputStream(Hex.dehexify(type.getSecured()));
        ObjectInputStream ois = null;
        String errorMsg;
        try {
            // The check sits inside the try, so a missing key reaches the caller as a
            // CredentialException rather than an IllegalStateException.
            if (CredentialUtils.SUPERFICIAL_DES_KEY == null) {
                throw new IllegalStateException("No superficial key is available. Cannot decrypt credentials.");
            }
            ois = createSealedObjectInputStream(bais);
            Object obj = ois.readObject();
            if (obj instanceof SealedObject) {
                SealedObject encryptedData = (SealedObject) obj;
                // The inner array holds the credential key's algorithm name at index 0, its
                // wrapped bytes at index 1 and the sealed attribute map at index 2; a wrong shape
                // fails a cast and ends up in the catch.
                Object[] data = (Object[]) encryptedData.getObject(CredentialUtils.SUPERFICIAL_DES_KEY);
                String credKeyAlgorithm = (String) data[0];
                byte[] credKeyEncryptedBytes = (byte[]) data[1];
                SealedObject credProperties = (SealedObject) data[2];

                // Decrypt the key provided in the lockboxToken
                Cipher cipher = Cipher.getInstance(keyBoxKey.getAlgorithm());
                cipher.init(Cipher.UNWRAP_MODE, keyBoxKey);
                Key credKey = cipher.unwrap(credKeyEncryptedBytes, credKeyAlgorithm, Cipher.SECRET_KEY);

                // Decrypt the props object using the decrypted key
                return (Map<String, Object>) credProperties.getObject(credKey);


            }
            // Reached only when the outer object is not a SealedObject; the exception is thrown
            // after the finally block has closed both streams.
            errorMsg = CAT.getMessage("unknownSecuredType",
                new Object[]{type.getType(), type.getPurpose(),
                obj.getClass().getName()}, null).getMessage();

        } catch (Throwable cause) {
            // ThreadDeath is rethrown as is, so a thread stop is not turned into a
            // CredentialException.
            if (cause instanceof ThreadDeath) {
                throw (ThreadDeath) cause;
            }
            CAT.ignoreException("Exception is being re-thrown", cause);
            LogMessage msg = CAT.getMessage("failedToDecryptMap",
                                            new Object[]{type.getType(),
                                            type.getPurpose()}, cause);
            throw new CredentialException(msg.getMessage(), cause);
        } finally {
            CommonFileUtil.close(ois);
            CommonFileUtil.close(bais);
        }
        throw new CredentialException(errorMsg);
    }

    /**
     * resolveClass is consulted for each class descriptor read from the stream. Any class other
     * than SealedObject or byte[] (JVM name "[B") fails with InvalidClassException before an
     * instance is created, and decryptMap wraps that failure.
     */
    private static ObjectInputStream createSealedObjectInputStream(InputStream in) throws IOException {
        return new ObjectInputStream(in) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                String name = desc.getName();
                if (!SealedObject.class.getName().equals(name) && !"[B".equals(name)) {
                    throw new InvalidClassException(name, "Unexpected class in secured credential data");
                }
                return super.resolveClass(desc);
            }
        };
    }

}
