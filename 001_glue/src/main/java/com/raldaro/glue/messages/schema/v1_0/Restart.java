/*
 * Restart message with a single text message element, bound by JAXB. It extends
 * RestartAdapter_v1_0 and adds only this field and its accessors.
 */
package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IRestart;
import com.raldaro.glue.messages.schema.adapters.v1_0.RestartAdapter_v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Restart", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = {
    "message"
})
public class Restart
    extends RestartAdapter_v1_0
    implements Serializable, IRestart
{
    // Marked required for the bound schema type but not enforced here. The setter accepts null,
    // and the getter returns whatever was last set.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0", required=true)
    protected String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }


}
