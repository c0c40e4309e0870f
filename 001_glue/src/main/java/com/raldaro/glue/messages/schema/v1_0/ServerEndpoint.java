package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.EndpointProtocol;
import com.raldaro.glue.messages.IServerEndpoint;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for ServerEndpoint complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ServerEndpoint">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="host" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="port" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="protocol" use="required" type="{urn:X-quest.com:glue/messages/1.0}EndpointProtocol" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServerEndpoint", namespace = "urn:X-quest.com:glue/messages/1.0")
public class ServerEndpoint
    implements Serializable, IServerEndpoint
{

    /**
     * This type implements IServerEndpoint directly, with no adapter base. A null host is stored
     * as given, and the required attribute is then left out when marshalled.
     */
    @XmlAttribute(name = "host", required = true)
    protected String host;
    // A primitive, so an endpoint that was never given a port marshals as port="0".
    @XmlAttribute(name = "port", required = true)
    protected int port;
    /**
     * Adapter4 converts between the attribute text and EndpointProtocol.
     */
    @XmlAttribute(name = "protocol", required = true)
    @XmlJavaTypeAdapter(Adapter4 .class)
    protected EndpointProtocol protocol;

    /**
     * Gets the value of the host property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHost() {
        return host;
    }

    /**
     * Sets the value of the host property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHost(String value) {
        this.host = value;
    }

    /**
     * Gets the value of the port property.
     * 
     */
    public int getPort() {
        // This returns 0 both for an explicit zero and for a port that was never set. The two
        // cases cannot be told apart here.
        return port;
    }

    /**
     * Sets the value of the port property.
     * 
     */
    public void setPort(int value) {
        // There is no range check, so any int is kept, including negatives and values above 65535.
        this.port = value;
    }

    /**
     * Gets the value of the protocol property.
     * 
     * @return
     *     possible object is
     *     {@link EndpointProtocol }
     *     
     */
    public EndpointProtocol getProtocol() {
        return protocol;
    }

    /**
     * Sets the value of the protocol property.
     * 
     * @param value
     *     allowed object is
     *     {@link EndpointProtocol }
     *     
     */
    public void setProtocol(EndpointProtocol value) {
        // A null protocol leaves the required attribute out of the marshalled XML.
        this.protocol = value;
    }

}
