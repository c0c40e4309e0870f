/*
 * Upstream message body carrying a single optional exitCode attribute, bound to XML by JAXB field
 * access.
 */
package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IRemoteProcessExit;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RemoteProcessExit", namespace = "urn:X-quest.com:glue/messages/1.0")
public class RemoteProcessExit
    extends UpstreamContentBlock
    implements Serializable, IRemoteProcessExit
{

    /**
     * A boxed Integer, so a missing attribute reads as null. The getter passes null through, so
     * callers must check it before unboxing.
     */
    @XmlAttribute(name = "exitCode")
    protected Integer exitCode;

    public Integer getExitCode() {
        return exitCode;
    }

    public void setExitCode(Integer value) {
        this.exitCode = value;
    }

}
