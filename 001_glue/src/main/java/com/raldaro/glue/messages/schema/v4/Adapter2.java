/*
 * Converts XML text to and from CryptoKeyType for JAXB; unmarshal parses through fromString and
 * marshal writes getValue.
 */
package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.CryptoKeyType;

import javax.xml.bind.annotation.adapters.XmlAdapter;

@SuppressWarnings("unchecked")
public class Adapter2
    extends XmlAdapter<String, CryptoKeyType>
{


    public CryptoKeyType unmarshal(String value) {
        return (com.raldaro.glue.messages.CryptoKeyType.fromString(value));
    }

    public String marshal(CryptoKeyType value) {
        // Null stays null instead of reaching getValue.
        if (value == null) {
            return null;
        }
        return (value.getValue());
    }

}
