/*
 * Converts between the XML text of a state attribute and AgentState for JAXB, used by the agent
 * and status message classes in this package.
 */
package com.raldaro.glue.messages.schema.v1_3;

import com.raldaro.glue.messages.AgentState;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter1
    extends XmlAdapter<String, AgentState>
{


    @Override
    public AgentState unmarshal(String value) {
        return (com.raldaro.glue.messages.AgentState.fromString(value));
    }

    @Override
    public String marshal(AgentState value) {
        // A null state returns null, so the attribute is left out instead of calling getValue on
        // null.
        if (value == null) {
            return null;
        }
        return (value.getValue());
    }

}
