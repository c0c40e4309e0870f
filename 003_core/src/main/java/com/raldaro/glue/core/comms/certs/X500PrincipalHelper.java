package com.raldaro.glue.core.comms.certs;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.security.auth.x500.X500Principal;

/**
 * Gives access to the attributes of an X.500 distinguished name by their short names (CN, OU, O,
 * C, L, ST, STREET, EMAILADDRESS, UID). Where an attribute occurs more than once, the most
 * specific (leftmost) occurrence is returned. An attribute that is not present gives null.
 */
public class X500PrincipalHelper
{
    /** OIDs that RFC 2253 output does not name, mapped to the short names used here. */
    private static final Map<String, String> OID_NAMES = new HashMap<String, String>();

    /**
     * Without these entries the two attributes would come out as dotted OIDs and their getters
     * would always return null.
     */
    static
    {
        OID_NAMES.put("1.2.840.113549.1.9.1", "EMAILADDRESS");
        OID_NAMES.put("0.9.2342.19200300.100.1.1", "UID");
    }

    /**
     * Keyed by upper-case short name, one value per type.
     */
    private final Map<String, String> mAttributes = new HashMap<String, String>();

    /**
     * @param principal the distinguished name to read
     */
    public X500PrincipalHelper(X500Principal principal)
    {
        String name = principal.getName(X500Principal.RFC2253, OID_NAMES);
        try
        {
            List<Rdn> rdns = new LdapName(name).getRdns();
            // getRdns lists the most general attribute first; walking backwards lets the most
            // specific occurrence win.
            for (int i = rdns.size() - 1; i >= 0; i--)
            {
                Rdn rdn = rdns.get(i);
                // A fixed locale keeps the upper-casing independent of the default locale, so keys
                // always match the getters' constants.
                String type = rdn.getType().toUpperCase(Locale.ENGLISH);
                // Keeping the first one seen is what lets the leftmost occurrence win; overwriting
                // would keep the most general one. For a multi-valued RDN only the single type
                // from getType is recorded.
                if (!mAttributes.containsKey(type))
                {
                    Object value = rdn.getValue();
                    // Values that are not strings, such as hex-encoded ones, are turned back into
                    // escaped text so every map value is a String.
                    mAttributes.put(type, value instanceof String ? (String) value : Rdn.escapeValue(value));
                }
            }
        }
        catch (InvalidNameException e)
        {
            // an RFC 2253 name from X500Principal always parses
            throw new IllegalArgumentException("Cannot parse distinguished name " + name, e);
        }
    }

    /**
     * Each getter returns null when the attribute is absent.
     */
    public String getCN()
    {
        return mAttributes.get("CN");
    }

    public String getOU()
    {
        return mAttributes.get("OU");
    }

    public String getO()
    {
        return mAttributes.get("O");
    }

    public String getC()
    {
        return mAttributes.get("C");
    }

    public String getL()
    {
        return mAttributes.get("L");
    }

    public String getST()
    {
        return mAttributes.get("ST");
    }

    public String getSTREET()
    {
        return mAttributes.get("STREET");
    }

    public String getEMAILADDRESS()
    {
        return mAttributes.get("EMAILADDRESS");
    }

    public String getUID()
    {
        return mAttributes.get("UID");
    }
}
