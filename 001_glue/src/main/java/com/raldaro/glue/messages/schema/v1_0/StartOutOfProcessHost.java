/*
 * Downstream message body carrying one required oop-config element of type MsgAgentType. Interface
 * callers get an instance from createIMsgAgentType, fill it and pass it to the IMsgAgentType
 * setter, which casts and delegates to the concrete setter.
 */
package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IMsgAgentType;
import com.raldaro.glue.messages.IStartOutOfProcessHost;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StartOutOfProcessHost", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = {
    "oopConfig"
})
public class StartOutOfProcessHost
    extends DownstreamContentBlock
    implements Serializable, IStartOutOfProcessHost
{

    // Fully qualified to the v1_0 MsgAgentType. It is null until set, because there is no lazy
    // creation.
    @XmlElement(name = "oop-config", namespace = "urn:X-quest.com:glue/messages/1.0", required = true)
    protected com.raldaro.glue.messages.schema.v1_0.MsgAgentType oopConfig;

    public IMsgAgentType getOopConfig() {
        return oopConfig;
    }

    public void setOopConfig(MsgAgentType value) {
        this.oopConfig = value;
    }

    // Casts to the v1_0 MsgAgentType, so other IMsgAgentType implementations throw
    // ClassCastException.
    public void setOopConfig(IMsgAgentType value) {
        this.setOopConfig((com.raldaro.glue.messages.schema.v1_0.MsgAgentType) value);
    }

    public IMsgAgentType createIMsgAgentType() {
        return new MsgAgentType();
    }

}
