package com.raldaro.glue.common.util.deployment.resources.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for JVMMemoryPerAgent complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="JVMMemoryPerAgent">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/resource.settings.override/1}JVMMemory">
 *       &lt;attribute name="pre-allocation-count" type="{http://www.w3.org/2001/XMLSchema}int" default="1" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JVMMemoryPerAgent", namespace = "urn:X-quest.com:glue/resource.settings.override/1")
public class JVMMemoryPerAgent
    extends JVMMemory implements Serializable {
    /**
     * Boxed so that an absent attribute stays null and can be told apart from an explicit value.
     */
    @XmlAttribute(name = "pre-allocation-count")
    protected Integer preAllocationCount;


    /**
     * Gets the value of the preAllocationCount property.
     */
    public int getPreAllocationCount() {
        // Null falls back to 1, the schema default, so setting null restores that default. Zero
        // and negative values are returned as stored.
        if (preAllocationCount == null) {
            return 1;
        } else {
            return preAllocationCount;
        }
    }

    /**
     * Sets the value of the preAllocationCount property.
     */
    public void setPreAllocationCount(Integer value) {
        preAllocationCount = value;
    }

}
