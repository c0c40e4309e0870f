/*
 * Binds an exclude element that carries one required version attribute; its empty type name makes
 * it an anonymous XML type.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Exclude
        implements Serializable {

    /**
     * The setter accepts null; the required flag is not checked in this class.
     */
    @XmlAttribute(name = "version", required = true)
    protected String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

}
