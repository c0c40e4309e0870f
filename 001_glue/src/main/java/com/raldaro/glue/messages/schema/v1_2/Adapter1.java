/*
 * JAXB adapter that turns AgentCallbackType values into their string form and back, with unmarshal
 * delegating to AgentCallbackType.fromString.
 */
package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.AgentCallbackType;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Converts {@link AgentCallbackType} values to and from their string form.
 */
public class Adapter1
    extends XmlAdapter<String, AgentCallbackType>
{

    public AgentCallbackType unmarshal(String value) {
        return AgentCallbackType.fromString(value);
    }

    public String marshal(AgentCallbackType value) {
        // Without this check a null value would throw a NullPointerException on getValue; instead
        // marshal yields no string.
        if (value == null) {
            return null;
        }
        return value.getValue();
    }

}
