/*
 * Downstream message body listing server endpoints in two groups, primary and standby. They are
 * marshalled in that order as primary-endpoint and standby-endpoint elements. Both lists are
 * created lazily by their getters and both hold ServerEndpoint. The two create methods return the
 * same kind of new endpoint, so the group an endpoint joins depends only on which add method
 * receives it.
 */
package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IServerConfiguration;
import com.raldaro.glue.messages.IServerEndpoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServerConfiguration", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = {
    "primaryEndpoint",
    "standbyEndpoint"
})
public class ServerConfiguration
    extends DownstreamContentBlock
    implements Serializable, IServerConfiguration
{

    // The XML element names are hyphenated while the field names are camel case. Each list repeats
    // its element once per endpoint, with no wrapper element.
    @XmlElement(name = "primary-endpoint", namespace = "urn:X-quest.com:glue/messages/1.0")
    protected List<ServerEndpoint> primaryEndpoint;
    @XmlElement(name = "standby-endpoint", namespace = "urn:X-quest.com:glue/messages/1.0")
    protected List<ServerEndpoint> standbyEndpoint;

    // Creates the list on first call and returns the live field, so callers can read it without a
    // null check.
    public List<? extends IServerEndpoint> getPrimaryEndpoint() {
        if (primaryEndpoint == null) {
            primaryEndpoint = new ArrayList<ServerEndpoint>();
        }
        return this.primaryEndpoint;
    }

    public List<? extends IServerEndpoint> getStandbyEndpoint() {
        if (standbyEndpoint == null) {
            standbyEndpoint = new ArrayList<ServerEndpoint>();
        }
        return this.standbyEndpoint;
    }

    // Appends to the live primary list. Any IServerEndpoint that is not this package's
    // ServerEndpoint throws ClassCastException.
    public void addPrimaryEndpoint(IServerEndpoint value) {
        ((List) this.getPrimaryEndpoint()).add((ServerEndpoint) value);
    }

    public IServerEndpoint createPrimaryEndpoint() {
        return new ServerEndpoint();
    }

    public void addStandbyEndpoint(IServerEndpoint value) {
        ((List) this.getStandbyEndpoint()).add((ServerEndpoint) value);
    }

    // Builds an unattached endpoint, the same as the result of createPrimaryEndpoint.
    public IServerEndpoint createStandbyEndpoint() {
        return new ServerEndpoint();
    }
}
