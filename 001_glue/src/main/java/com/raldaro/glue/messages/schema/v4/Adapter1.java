/*
 * Converts XML attribute text to and from CredentialEventSeverity for JAXB, as used on the
 * severity attribute of CredentialEventType_v4.
 */
package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.CredentialEventSeverity;

import javax.xml.bind.annotation.adapters.XmlAdapter;

@SuppressWarnings("unchecked")
public class Adapter1
    extends XmlAdapter<String, CredentialEventSeverity>
{


    public CredentialEventSeverity unmarshal(String value) {
        return (com.raldaro.glue.messages.CredentialEventSeverity.fromString(value));
    }

    public String marshal(CredentialEventSeverity value) {
        // A missing severity marshals to null rather than calling getValue on null.
        if (value == null) {
            return null;
        }
        return (value.getValue());
    }

}
