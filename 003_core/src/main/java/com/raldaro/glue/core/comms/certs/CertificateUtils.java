/*
 * Static helpers for X.509 certificates: reading one from a file, adding a file's certificate to a
 * KeyStoreManager under an alias, and rendering a map of alias to certificate as a plain-text
 * table. Every read failure is reported as a KeyStoreManagerException whose message carries the
 * file's absolute path. formatStore lays each entry out with the alias padded to column 30. Issuer
 * and subject names are expanded by formatPrincipal, and the remaining lines are aligned under the
 * certificate column by pad.
 */
package com.raldaro.glue.core.comms.certs;

import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.util.crypto.KeyStoreManager;
import com.raldaro.glue.common.util.crypto.KeyStoreManagerException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

public class CertificateUtils
{
    /**
     * Reads an X.509 certificate from the given file.
     */
    public static X509Certificate readCertFromFile(File input) throws KeyStoreManagerException
    {
        // Checked up front so that a missing or unreadable file gives a plain message instead of a
        // stream error.
        if (!input.canRead())
        {
            throw new KeyStoreManagerException("The certificate file " + input.getAbsolutePath() + " does not exist or coul d not be read");
        }
        InputStream is = null;
        try
        {
            is = new FileInputStream(input);
            // The factory returns a general Certificate, so its type is checked before the cast
            // below.
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate cert = cf.generateCertificate(is);
            if (!(cert instanceof X509Certificate))
            {
                throw new KeyStoreManagerException(
                    String.format("The certificate contained in %s was not an X.509 certifcate. It appears to be %s.",
                        input.getAbsolutePath(), cert.getType()));
            }
            return (X509Certificate)cert;
        }
        catch (IOException ioe)
        {
            throw new KeyStoreManagerException("Could not read the X.509 certificate from " + input.getAbsolutePath(), ioe);
        }
        catch (CertificateException e)
        {
            throw new KeyStoreManagerException("Could not read the X.509 certificate from " + input.getAbsolutePath(), e);
        }
        finally
        {
            // Runs on every path out of the try, so the stream opened above is closed after both
            // success and failure.
            CommonFileUtil.close(is);
        }
    }

    /**
     * Adds a certificate at the specified location to the keystore
     *
     * @param store the keystore to add the certificate to
     * @param alias the alias the certificate should have in the keystore
     * @param certFile the file containing the certificate to be added
     * @throws KeyStoreManagerException
     */
    public static void addCertificateFromFile(KeyStoreManager store, String alias, File certFile) throws KeyStoreManagerException
    {
        // Both inputs are validated before the file is parsed, so a blank alias is rejected
        // without reading the certificate; readCertFromFile repeats the readability check.
        if (!certFile.canRead())
        {
            throw new KeyStoreManagerException(
                String.format("The certificate file at %s does not exist or could not be read.", certFile.getAbsolutePath()));
        }
        // Whitespace-only aliases count as blank; for example, "  " trims to length 0.
        if (alias == null || alias.trim().length() == 0)
        {
            throw new KeyStoreManagerException("The alias provided for the certificate was blank");
        }
        store.addCertificate(alias, readCertFromFile(certFile));
    }

    public static String formatStore(Map<String, X509Certificate> certs)
    {
        final int INDENT = 30;
        StringBuilder result = new StringBuilder();
        result.append("\n");
        // A null or empty map yields a single message line between the leading and trailing
        // newlines.
        if (certs == null || certs.size() == 0)
        {
            result.append("  The certificate store does not contain any entries.");
        }
        else
        {
            result.append("  Alias                       Certificate\n");
            result.append("  -----                       -----------\n");
            for (Map.Entry<String, X509Certificate> entry : certs.entrySet())
            {
                result.append("  ");
                result.append(entry.getKey());

                // Pads the alias out to column 30, counting the two leading spaces. Alias "server"
                // (6 characters) gets 30 - 6 - 2 = 22 spaces, so "Issuer:" starts at column 30. An
                // alias of 28 or more characters gets a single space and pushes that line out of
                // alignment.
                int padding = Math.max(1, INDENT - entry.getKey().length() - 2);
                pad(result, padding);
                X509Certificate cert = entry.getValue();
                result.append("Issuer:\n");
                result.append(formatPrincipal(cert.getIssuerX500Principal(), INDENT + 2));

                // The entry's later lines start at column 30, under the issuer heading, while the
                // principal fields are indented two further, to column 32.
                pad(result, INDENT);
                result.append("Subject:\n");
                result.append(formatPrincipal(cert.getSubjectX500Principal(), INDENT + 2));

                pad(result, INDENT);
                result.append("Valid dates: ");
                result.append(cert.getNotBefore());
                result.append(" - ");
                result.append(cert.getNotAfter());
                result.append("\n");
                pad(result, INDENT);
                result.append("Signature Method: ");
                result.append(cert.getSigAlgName());
                result.append("\n");

                pad(result, INDENT);
                result.append("Serial Number: ");
                // The serial number is printed in hexadecimal; for example, 255 becomes ff.
                result.append(cert.getSerialNumber().toString(16));
                result.append("\n");

                // A blank line separates entries.
                result.append("\n");
            }
        }
        result.append("\n");
        return result.toString();
    }

    private static void pad(StringBuilder b, int count)
    {
        for (int i = 0; i < count; i++)
        {
            b.append(' ');
        }
    }

    /**
     * Emits one indented line for each attribute the principal helper returns as non-null, in a
     * fixed order. Absent attributes produce no line, so a principal with none of them gives an
     * empty string.
     */
    private static String formatPrincipal(X500Principal principal, int padding)
    {
        StringBuilder result = new StringBuilder();
        X500PrincipalHelper helper = new X500PrincipalHelper(principal);
        if (helper.getCN() != null)
        {
            pad(result, padding);
            result.append("CN: ");
            result.append(helper.getCN());
            result.append("\n");
        }
        if (helper.getOU() != null)
        {
            pad(result, padding);
            result.append("OU: ");
            result.append(helper.getOU());
            result.append("\n");
        }
        if (helper.getO() != null)
        {
            pad(result, padding);
            // The leading space right-aligns one-letter labels with the two-letter ones, so the
            // colons line up for CN, OU, O, C, L and ST.
            result.append(" O: ");
            result.append(helper.getO());
            result.append("\n");
        }
        if (helper.getC() != null)
        {
            pad(result, padding);
            result.append(" C: ");
            result.append(helper.getC());
            result.append("\n");
        }
        if (helper.getL() != null)
        {
            pad(result, padding);
            result.append(" L: ");
            result.append(helper.getL());
            result.append("\n");
        }
        if (helper.getST() != null)
        {
            pad(result, padding);
            result.append("ST: ");
            result.append(helper.getST());
            result.append("\n");
        }
        if (helper.getSTREET() != null)
        {
            pad(result, padding);
            result.append("STREET: ");
            result.append(helper.getSTREET());
            result.append("\n");
        }
        if (helper.getEMAILADDRESS() != null)
        {
            pad(result, padding);
            result.append("EMAIL: ");
            result.append(helper.getEMAILADDRESS());
            result.append("\n");
        }
        if (helper.getUID() != null)
        {
            pad(result, padding);
            result.append("UID: ");
            result.append(helper.getUID());
            result.append("\n");
        }
        return result.toString();
    }
}
