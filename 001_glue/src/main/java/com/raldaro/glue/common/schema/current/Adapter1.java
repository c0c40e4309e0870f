package com.raldaro.glue.common.schema.current;

import java.util.UUID;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Converts {@link UUID} values to and from their string form.
 */
public class Adapter1
    extends XmlAdapter<String, UUID>
{

    public UUID unmarshal(String value) {
        if (value == null) {
            return null;
        }
        // Surrounding whitespace is trimmed first. Text that is still not a UUID makes fromString
        // throw IllegalArgumentException.
        return UUID.fromString(value.trim());
    }

    public String marshal(UUID value) {
        if (value == null) {
            return null;
        }
        return value.toString();
    }

}
