/*
 * Extends the v5 header adapter to cover v1.3 and v6 host lists. Reads join every version's host
 * list into one read-only list, and adds go to the list that matches the host's concrete type. New
 * hosts are always created in the v6 form. Subclasses supply the storage for each version through
 * the abstract accessors.
 */
package com.raldaro.glue.messages.schema.adapters.v6;

import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.messages.IHeaders;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.schema.adapters.v5.HeadersAdapter_v5;
import com.raldaro.glue.messages.schema.v1_0.Host;
import com.raldaro.glue.messages.schema.v1_1.Host_v1_1;
import com.raldaro.glue.messages.schema.v1_2.Host_v1_2;
import com.raldaro.glue.messages.schema.v1_3.Host_v1_3;
import com.raldaro.glue.messages.schema.v6.Host_v6;

import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.NONE)
public abstract class HeadersAdapter_v6
    extends HeadersAdapter_v5
    implements IHeaders
{
    private static final long serialVersionUID = 1L;

    @Override
    public List<? extends IHost> getHost()
    {
        // The order is fixed by version, oldest first: 1.0, 1.1, 1.2, 1.3, then v6, whatever order
        // the hosts were added in.
        List<IHost> result = CollectionUtils.newArrayList();
        result.addAll(getHost10());
        result.addAll(getHost11());
        result.addAll(getHost12());
        result.addAll(getHost13());
        result.addAll(getHostv6());

        return Collections.unmodifiableList(result);
    }

    @Override
    public void addHost(IHost value)
    {
        // A null host is silently ignored rather than stored or rejected.
        if (value == null)
        {
            return;
        }

        // Types are tested newest first, so a host that matches several of these classes is stored
        // only in the newest list it matches.
        if (value instanceof Host_v6)
        {
            addHostv6(value);
        }
        else if (value instanceof Host_v1_3)
        {
            addHost13(value);
        }
        else if (value instanceof Host_v1_2)
        {
            addHost12(value);
        }
        else if (value instanceof Host_v1_1)
        {
            addHost11(value);
        }
        else if (value instanceof Host)
        {
            addHost10(value);
        }
        else
        {
            // Any other IHost implementation fails here rather than being dropped.
            throw new ClassCastException("Unrecognized host class " + value.getClass() + " cannot be added");
        }
    }

    @Override
    public IHost createHost()
    {
        return createHostv6();
    }

    public abstract List<? extends IHost> getHost13();

//host v6
//--------------------------------------------
    public abstract List<? extends IHost> getHostv6();

    public abstract void addHost13(IHost host);

    public abstract void addHostv6(IHost host);

    public abstract IHost createHostv6();
}
