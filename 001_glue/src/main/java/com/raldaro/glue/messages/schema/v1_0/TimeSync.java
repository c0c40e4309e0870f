/*
 * Message with four optional long attributes: downstream-start, downstream-end, upstream-start and
 * upstream-end. Each has a plain getter and setter, and the class computes nothing from them.
 */
package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.ITimeSync;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TimeSync", namespace = "urn:X-quest.com:glue/messages/1.0")
public class TimeSync
    implements Serializable, ITimeSync
{

    /**
     * All four fields are boxed Long, so each can be absent on its own. A null field is omitted
     * from the XML, and its getter returns null, which callers must check before unboxing into
     * long arithmetic.
     */
    @XmlAttribute(name = "downstream-start")
    protected Long downstreamStart;
    @XmlAttribute(name = "downstream-end")
    protected Long downstreamEnd;
    @XmlAttribute(name = "upstream-start")
    protected Long upstreamStart;
    @XmlAttribute(name = "upstream-end")
    protected Long upstreamEnd;

    public Long getDownstreamStart() {
        return downstreamStart;
    }

    public void setDownstreamStart(Long value) {
        this.downstreamStart = value;
    }

    public Long getDownstreamEnd() {
        return downstreamEnd;
    }

    public void setDownstreamEnd(Long value) {
        this.downstreamEnd = value;
    }

    public Long getUpstreamStart() {
        return upstreamStart;
    }

    public void setUpstreamStart(Long value) {
        this.upstreamStart = value;
    }

    public Long getUpstreamEnd() {
        return upstreamEnd;
    }

    public void setUpstreamEnd(Long value) {
        this.upstreamEnd = value;
    }

}
