/*
 * Answers native launcher certificate requests against a key store. handleMessage picks list, add
 * or delete by message type and replies with a message of type 2 on success or 3 on failure,
 * carrying its text as bytes. Failures are logged, and any exception's stack trace is appended to
 * the reply text. Messages already handled, or of any other type, get null.
 */
package com.raldaro.glue.core;

import com.raldaro.common.launcher.message.Message;
import com.raldaro.common.launcher.message.MessageListener;
import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.util.crypto.KeyStoreManager;
import com.raldaro.glue.common.util.crypto.KeyStoreManagerException;
import com.raldaro.glue.core.comms.certs.CertificateUtils;
import com.raldaro.glue.core.config.ParsedCertificate;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Handles native launcher requests to list, add and delete certificates
 * in the key store.
 */
public class NativeCertificateAction implements MessageListener {

    private static final LogCategory CAT = LogCategory.getInstance(NativeCertificateAction.class);
    private final KeyStoreManager mKeyStore;
    
    public NativeCertificateAction(KeyStoreManager keystore) {
        mKeyStore = keystore;
    }
    
    /**
     * Handle certificate list, add and delete requests; other messages are ignored.
     */
    @Override
    public Message handleMessage(Message incoming, boolean already_handled) {
        
        // A message another listener has already answered is left alone, and the key store is not
        // touched.
        if (already_handled)
            return null;
        
        if (incoming.getType() == MessageTypes.LIST_CERTIFICATES.getType()) {
            try {
                final String list = CertificateUtils.formatStore(mKeyStore.listCertificates());
                // Type 2 is the same success code that ok() uses; the listing is encoded with the
                // platform default charset.
                return new Message(2, list.getBytes());
            } catch (final KeyStoreManagerException e) {
                CAT.errorUnexpected("Could not obtain list of certificates", e);
                return error("Could not obtain a list of certificates", e);
            }
        } else if (incoming.getType() == MessageTypes.ADD_CERTIFICATE.getType()) {
            // The payload is expected as alias=filename, for example "root=ca.pem".
            return addCertificate(incoming.getDataAsString());
        } else if (incoming.getType() == MessageTypes.DELETE_CERTIFICATE.getType()) {
            return deleteCertificate(incoming.getDataAsString());
        }

        return null;
    }
    
    private Message addCertificate(final String certToAdd) {       
        
        ParsedCertificate parsedCertName = null;
        
        try {
            // ParsedCertificate reports a malformed payload with IllegalArgumentException, which
            // becomes an error reply that states the expected format.
            parsedCertName = new ParsedCertificate(certToAdd);
        } catch (final IllegalArgumentException e) {
            CAT.errorUnexpected("Invalid certificate format: " + certToAdd, e);
            return error("The required format for adding certificates is alias=filename");
        }

        // A relative filename resolves against the process working directory, and the success text
        // reports the resolved absolute path.
        final File certFile = new File(parsedCertName.getFilename());
        
        try {
            mKeyStore.addCertificate(
                    parsedCertName.getAlias(), 
                    CertificateUtils.readCertFromFile(certFile));
        } catch (final KeyStoreManagerException e) {
            CAT.errorUnexpected("Could not add certificate from " + certToAdd, e);
            return error("Could not add certificate from " + certToAdd, e);
        }
        
        return ok("Certificate from " + certFile.getAbsolutePath() + " added as " + parsedCertName.getAlias());
    }
    
    private Message deleteCertificate(final String certAlias) {
        try {
            // A false result means no entry had that alias, and it is reported as an error rather
            // than as success.
            if (mKeyStore.deleteCertificate(certAlias)) {
                return ok("Certificate " + certAlias + " deleted");
            } 
            return error("Certificate " + certAlias + " was not deleted as it did not exist");
        } catch (final KeyStoreManagerException e) {
            CAT.errorUnexpected("Could not delete certificate " + certAlias, e);
            return error("Could not delete certificate " + certAlias, e);
        }
    }
    
    private Message error(String text) {
        return new Message(3, text.getBytes());
    }
    
    private Message error(String text, Throwable t) {
        // The reply text is the message, a colon and a newline, followed by the full stack trace.
        return new Message(3, 
                        String.format("%s:\n%s", text, formatThrowable(t)).getBytes());
    }
    
    private Message ok(String msg) {
        return new Message(2, msg.getBytes());
    }
    
    private String formatThrowable(Throwable throwable) {
        StringWriter sw = new StringWriter();
        // A null throwable gives an empty trace, so the reply ends with the colon and newline.
        if (throwable != null) {
            throwable.printStackTrace(new PrintWriter(sw));
        }
        
        return sw.toString();
    }
}
