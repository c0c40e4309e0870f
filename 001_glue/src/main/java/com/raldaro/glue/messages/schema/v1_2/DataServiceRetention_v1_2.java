package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.IDataServiceRetention;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DataServiceRetention complex type.
 * 
 * @see DownstreamContentBlock_v1_2
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataServiceRetention", namespace = "urn:X-quest.com:glue/messages/1.2")
public class DataServiceRetention_v1_2
    extends DownstreamContentBlock_v1_2
    implements Serializable, IDataServiceRetention
{
    /**
     * Both limits are stored as Long, so an absent attribute stays absent on marshal and the
     * getters supply the defaults.
     */
    @XmlAttribute(name = "max-past")
    protected Long maxPast;
    @XmlAttribute(name = "max-future")
    protected Long maxFuture;
    @XmlAttribute(name = "disable")
    protected Boolean disable;

    /**
     * Gets the value of the maxPast property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    @Override
    public long getMaxPast() {
        // An absent max-past defaults to 3600000. If the unit is milliseconds, that is 3600000 /
        // 60000 = 60 minutes.
        if (maxPast == null) {
            return 3600000L;
        } else {
            return maxPast;
        }
    }

    /**
     * Sets the value of the maxPast property.
     * 
     * @param value allowed object is {@link Long }
     * 
     */
    @Override
    public void setMaxPast(Long value) {
        this.maxPast = value;
    }

    /**
     * Gets the value of the maxFuture property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    @Override
    public long getMaxFuture() {
        // An absent max-future defaults to 600000. If the unit is milliseconds, that is 600000 /
        // 60000 = 10 minutes.
        if (maxFuture == null) {
            return 600000L;
        } else {
            return maxFuture;
        }
    }

    /**
     * Sets the value of the maxFuture property.
     * 
     * @param value allowed object is {@link Long }
     * 
     */
    @Override
    public void setMaxFuture(Long value) {
        this.maxFuture = value;
    }

    /**
     * Gets the value of the disable property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    @Override
    public boolean isDisable() {
        // An absent disable attribute reads as false, so retention stays on unless the sender sets
        // it to true.
        if (disable == null) {
            return false;
        } else {
            return disable;
        }
    }

    /**
     * Sets the value of the disable property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    @Override
    public void setDisable(Boolean value) {
        this.disable = value;
    }

}
