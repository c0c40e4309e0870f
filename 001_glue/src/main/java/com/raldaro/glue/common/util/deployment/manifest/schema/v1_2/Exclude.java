/*
 * Binds an exclude element whose only content is a required version attribute; HostVersion_v1_2
 * keeps a list of them. The version is stored as the raw string read.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Exclude
    implements Serializable
{

    @XmlAttribute(name = "version", required = true)
    protected String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

}
