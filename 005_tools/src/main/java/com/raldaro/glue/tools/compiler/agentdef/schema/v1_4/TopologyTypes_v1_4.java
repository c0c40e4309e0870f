package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

import java.io.Serializable;
import java.net.URI;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

//Defines a URI to a topology types file.

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopologyTypes", namespace = "urn:X-quest.com:glue/agent/definition/1.4")
public class TopologyTypes_v1_4
    implements Serializable
{

    /**
     * The attribute text is converted to a URI by Adapter1 during unmarshalling and back to text
     * during marshalling.
     */
    @XmlAttribute(name = "filename", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected URI filename;

    /**
     * Gets the value of the filename property.
     * 
     * @return
     *     possible object is
     *     {@link URI }
     *     
     */
    public URI getFilename() {
        return filename;
    }

    /**
     * Sets the value of the filename property.
     * 
     * @param value
     *     allowed object is
     *     {@link URI }
     *     
     */
    public void setFilename(URI value) {
        this.filename = value;
    }

}
