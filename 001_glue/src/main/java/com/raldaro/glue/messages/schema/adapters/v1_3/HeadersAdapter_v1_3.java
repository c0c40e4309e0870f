/*
 * Gives a headers object a single IAgent and IHost view over per-version lists that a subclass
 * stores. Adds are dispatched by concrete class to the matching abstract addAgent or addHost
 * method for that version. Reads join all the version lists into one read-only copy. The create
 * methods always build a v1_3 agent or a v1_2 host. Credential timestamp and server load are not
 * carried.
 */
package com.raldaro.glue.messages.schema.adapters.v1_3;

import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IHeaders;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.schema.v1_0.Agent;
import com.raldaro.glue.messages.schema.v1_0.Host;
import com.raldaro.glue.messages.schema.v1_1.Host_v1_1;
import com.raldaro.glue.messages.schema.v1_2.Host_v1_2;
import com.raldaro.glue.messages.schema.v1_3.Agent_v1_3;

import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.NONE)
public abstract class HeadersAdapter_v1_3
    implements IHeaders
{
    private static final long serialVersionUID = 1L;

    public void addAgent(IAgent value)
    {
        // A null agent is dropped silently; otherwise it would match none of the instanceof checks
        // and end in the ClassCastException below.
        if (value == null)
        {
            return;
        }

        // The checks run in order and the first match wins, so an object that is an instance of
        // more than one listed class goes to the earliest branch.
        if (value instanceof Agent)
        {
            addAgent10(value);
        }
        else if (value instanceof Agent_v1_3)
        {
            addAgent13(value);
        }
        else
        {
            // Any unlisted class is refused rather than stored, so a new agent version needs its
            // own branch here as well as in getAgent.
            throw new ClassCastException("Unrecognized agent class " + value.getClass() + " cannot be added");
        }
    }

    public void addHost(IHost value)
    {
        if (value == null)
        {
            return;
        }
        if (value instanceof Host)
        {
            addHost10(value);
        }
        else if (value instanceof Host_v1_1)
        {
            addHost11(value);
        }
        else if (value instanceof Host_v1_2)
        {
            addHost12(value);
        }
        else
        {
            throw new ClassCastException("Unrecognized host class " + value.getClass() + " cannot be added");
        }
    }

    public IAgent createAgent()
    {
        return createAgent13();
    }

    public IHost createHost()
    {
        return createHost12();
    }

    public List<? extends IAgent> getAgent()
    {
        // The order is v1_0 agents, then v1_3 agents. The result is a copy, so it does not follow
        // later adds.
        List<IAgent> result = CollectionUtils.newArrayList();
        result.addAll(getAgent10());
        result.addAll(getAgent13());
        return Collections.unmodifiableList(result);
    }

    public List<? extends IHost> getHost()
    {
        List<IHost> result = CollectionUtils.newArrayList();
        result.addAll(getHost10());
        result.addAll(getHost11());
        result.addAll(getHost12());
        return Collections.unmodifiableList(result);
    }

    public abstract List<? extends IHost> getHost10();

    public abstract List<? extends IHost> getHost11();

    public abstract List<? extends IHost> getHost12();

    public abstract List<? extends IAgent> getAgent10();

    public abstract List<? extends IAgent> getAgent13();

    public abstract void addHost10(IHost value);

    public abstract void addHost11(IHost value);

    public abstract void addHost12(IHost value);

    public abstract void addAgent10(IAgent value);

    public abstract void addAgent13(IAgent value);

    public abstract IHost createHost12();

    public abstract IAgent createAgent13();

    /**
     * The v1_3 schema has no credential timestamp or server load, so the getters return null and
     * the setters drop the value; later versions override the ones they carry.
     */
    public Long getCredentialTimestamp()
    {
        return null;
    }

    public void setCredentialTimestamp(Long timestamp)
    {
    }

    public Double getServerLoad()
    {
        return null;
    }

    public void setServerLoad(Double value)
    {
    }
}
