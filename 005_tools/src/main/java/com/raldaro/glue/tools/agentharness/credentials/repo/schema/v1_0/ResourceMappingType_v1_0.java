package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ResourceMappingType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ResourceMappingType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element ref="{urn:X-quest.com:glue/credential-repository/1.0}target-hosts" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/credential-repository/1.0}target-ports" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/credential-repository/1.0}target-addresses" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/credential-repository/1.0}source-hosts" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/credential-repository/1.0}source-addresses" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/credential-repository/1.0}properties" minOccurs="0"/>
 *       &lt;/all>
 *       &lt;attribute name="alias" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResourceMappingType", namespace = "urn:X-quest.com:glue/credential-repository/1.0", propOrder = {

})
public class ResourceMappingType_v1_0 implements Serializable {

    // Every child element here is optional and the propOrder is empty, matching the schema's all
    // group. Children may appear in any order, and each appears at most once.
    @XmlElement(name = "target-hosts", namespace = "urn:X-quest.com:glue/credential-repository/1.0")
    protected TargetHosts targetHosts;
    // Stays null when the target-ports element is absent. Callers must check for null before
    // reading the port patterns.
    @XmlElement(name = "target-ports", namespace = "urn:X-quest.com:glue/credential-repository/1.0")
    protected TargetPorts targetPorts;
    // Stays null when the target-addresses element is absent. This is distinct from an element
    // that is present with an empty list.
    @XmlElement(name = "target-addresses", namespace = "urn:X-quest.com:glue/credential-repository/1.0")
    protected TargetAddresses targetAddresses;
    // Stays null when the source-hosts element is absent. The wrapper holds a list of
    // regular-expression entries.
    @XmlElement(name = "source-hosts", namespace = "urn:X-quest.com:glue/credential-repository/1.0")
    protected SourceHosts sourceHosts;
    // Stays null when the source-addresses element is absent. The list of patterns is only
    // reachable through the wrapper.
    @XmlElement(name = "source-addresses", namespace = "urn:X-quest.com:glue/credential-repository/1.0")
    protected SourceAddresses sourceAddresses;
    // No name is given, so JAXB uses the default name derived from the field, properties, in the
    // repository namespace.
    @XmlElement(namespace = "urn:X-quest.com:glue/credential-repository/1.0")
    protected Properties properties;
    // Alias is the only required member of a mapping. It is read from an attribute rather than a
    // child element.
    @XmlAttribute(name = "alias", required = true)
    protected String alias;

    /**
     * Gets the value of the targetHosts property.
     * 
     * @return
     *     possible object is
     *     {@link TargetHosts }
     *     
     */
    public TargetHosts getTargetHosts() {
        // Returns null when the target-hosts element was absent. Unlike the list getters of the
        // wrapper types, nothing is created on demand here.
        return targetHosts;
    }

    /**
     * Sets the value of the targetHosts property.
     * 
     * @param value
     *     allowed object is
     *     {@link TargetHosts }
     *     
     */
    public void setTargetHosts(TargetHosts value) {
        // Passing null removes the target-hosts element from the output when this object is
        // written.
        this.targetHosts = value;
    }

    /**
     * Gets the value of the targetPorts property.
     * 
     * @return
     *     possible object is
     *     {@link TargetPorts }
     *     
     */
    public TargetPorts getTargetPorts() {
        // Returns null when no target-ports element was read.
        return targetPorts;
    }

    /**
     * Sets the value of the targetPorts property.
     * 
     * @param value
     *     allowed object is
     *     {@link TargetPorts }
     *     
     */
    public void setTargetPorts(TargetPorts value) {
        // Passing null drops the target-ports element from the output.
        this.targetPorts = value;
    }

    /**
     * Gets the value of the targetAddresses property.
     * 
     * @return
     *     possible object is
     *     {@link TargetAddresses }
     *     
     */
    public TargetAddresses getTargetAddresses() {
        // Returns null when no target-addresses element was read.
        return targetAddresses;
    }

    /**
     * Sets the value of the targetAddresses property.
     * 
     * @param value
     *     allowed object is
     *     {@link TargetAddresses }
     *     
     */
    public void setTargetAddresses(TargetAddresses value) {
        // Passing null drops the target-addresses element from the output.
        this.targetAddresses = value;
    }

    /**
     * Gets the value of the sourceHosts property.
     * 
     * @return
     *     possible object is
     *     {@link SourceHosts }
     *     
     */
    public SourceHosts getSourceHosts() {
        // Returns null when no source-hosts element was read.
        return sourceHosts;
    }

    /**
     * Sets the value of the sourceHosts property.
     * 
     * @param value
     *     allowed object is
     *     {@link SourceHosts }
     *     
     */
    public void setSourceHosts(SourceHosts value) {
        // Passing null drops the source-hosts element from the output.
        this.sourceHosts = value;
    }

    /**
     * Gets the value of the sourceAddresses property.
     * 
     * @return
     *     possible object is
     *     {@link SourceAddresses }
     *     
     */
    public SourceAddresses getSourceAddresses() {
        // Returns null when no source-addresses element was read.
        return sourceAddresses;
    }

    /**
     * Sets the value of the sourceAddresses property.
     * 
     * @param value
     *     allowed object is
     *     {@link SourceAddresses }
     *     
     */
    public void setSourceAddresses(SourceAddresses value) {
        // Passing null drops the source-addresses element from the output.
        this.sourceAddresses = value;
    }

    /**
     * Gets the value of the properties property.
     * 
     * @return
     *     possible object is
     *     {@link Properties }
     *     
     */
    public Properties getProperties() {
        // Returns null when no properties element was read.
        return properties;
    }

    /**
     * Sets the value of the properties property.
     * 
     * @param value
     *     allowed object is
     *     {@link Properties }
     *     
     */
    public void setProperties(Properties value) {
        // Passing null drops the properties element from the output.
        this.properties = value;
    }

    /**
     * Gets the value of the alias property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAlias() {
        // This can be null on an object built in code, even though the schema marks the attribute
        // as required.
        return alias;
    }

    /**
     * Sets the value of the alias property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAlias(String value) {
        // No check is made, so null or duplicate aliases are accepted here.
        this.alias = value;
    }

}
