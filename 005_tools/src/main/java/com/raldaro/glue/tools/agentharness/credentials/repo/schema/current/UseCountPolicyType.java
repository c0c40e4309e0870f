/*
 * A credential policy holding one required use-count attribute as a long; Policies binds it to the
 * use-count element.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UseCountPolicyType", namespace = "urn:X-quest.com:glue/credential-repository/5.0")
@SuppressWarnings("serial")
public class UseCountPolicyType
    extends AbstractCredentialPolicyType
    implements Serializable
{

    /**
     * A missing attribute leaves this field at 0 unless the unmarshaller validates against the
     * schema.
     */
    @XmlAttribute(name = "use-count", required = true)
    protected long useCount;

    public long getUseCount() {
        return useCount;
    }

    public void setUseCount(long value) {
        this.useCount = value;
    }

}
