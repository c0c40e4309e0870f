/*
 * Holds one credential query (target host, port and address, source host and address, purpose,
 * types and name/value properties) and converts it to the messaging schema's query objects or to
 * the cached export schema. The host setters split their input. An IP string fills only the
 * address field, while a target host name is stored and also resolved to an address. Every change
 * to the target address recomputes the isLocalHost property, so the property map must exist before
 * any host is set. getQuery and getAgentQuery share assignQueryValues, and exportQuery writes the
 * same fields into a CachedQuery that the unmarshalling constructor reads back.
 */
package com.raldaro.glue.core.credentials;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.HostUtils;
import com.raldaro.glue.api.services.CredentialQuery;
import com.raldaro.glue.api.services.CredentialQuery2;
import com.raldaro.glue.core.credentials.schema.export.current.CachedQuery;
import com.raldaro.glue.core.credentials.schema.export.current.PropertyType;
import com.raldaro.glue.core.util.HostInterfaceUtils;
import com.raldaro.glue.messages.ICredentialAgentQuery;
import com.raldaro.glue.messages.ICredentialQuery;
import com.raldaro.glue.messages.ICredentialQueryPropertyType;
import com.raldaro.glue.messages.ICredentialQueryType;
import com.raldaro.glue.messages.SchemaFactory;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Internal cached version of a credential Query
 */
public class CachedCredentialQuery implements CredentialQuery, CredentialQuery2 {

    private static final LogCategory CAT = LogCategory.getInstance(CachedCredentialQuery.class);

    /**
     * Property key that checkIfLocalHost sets to "true" when the target address is a local
     * interface and removes otherwise.
     */
    private static final String IS_LOCAL_HOST_PROPERTY = "isLocalHost";

    private String mTargetHost;
    private Integer mTargetPort;
    /**
     * Stays null until a host name or IP string resolves; a failed resolution is logged and leaves
     * the previous value.
     */
    private InetAddress mTargetAddress = null;
    private String mSourceHost;
    private InetAddress mSourceAddress = null;
    private String mPurpose;
    /**
     * The list and map are stored exactly as the constructors receive them, not copied, so the
     * caller and this query share the same objects.
     */
    private final List<String> mTypes;
    private final Map<String, String> mProperties;

    /**
     * Starts with no port, no source host, an empty type list and an empty property map; types and
     * properties are added later through addType and addProperty.
     */
    public CachedCredentialQuery(String tHost, String purpose) {
        this(tHost, null, purpose, new ArrayList<String>());
    }

    /**
     * Takes target host, port, purpose and the type list from a schema query; that query's source
     * host, addresses and properties are not read.
     */
    public CachedCredentialQuery(ICredentialQueryType query) {
        this(query.getTargetHost(), query.getTargetPort(), query.getPurpose(), query.getType());
    }

    CachedCredentialQuery(String tHost, Integer tPort, String purpose, List<String> types) {
        this(tHost, tPort, null, purpose, types, new HashMap<String, String>());
    }

    /**
     * mProperties is assigned first because setTargetHost can reach checkIfLocalHost, which writes
     * to or removes from the map.
     */
    CachedCredentialQuery(String tHost, Integer tPort, String sHost, String purpose, List<String> types, Map<String, String> properties) {
        mProperties = properties;
        setTargetHost(tHost);
        mTargetPort = tPort;
        setSourceHost(sHost);
        mPurpose = purpose;
        mTypes = types;
    }

    CachedCredentialQuery(CachedQuery unmarshalled) {

        mTargetHost = unmarshalled.getTargetHost();
        mTargetPort = unmarshalled.getTargetPort();
        if (unmarshalled.getTargetAddress() != null) {
            try {
                mTargetAddress = InetAddress.getByName(unmarshalled.getTargetAddress());

            } catch (UnknownHostException e) {
                CAT.ignoreException("Failed to set TargetAddress " + unmarshalled.getTargetAddress(), e);
            }
        }
        mSourceHost = unmarshalled.getSourceHost();
        if (unmarshalled.getSourceAddress() != null) {
            try {
                mSourceAddress = InetAddress.getByName(unmarshalled.getSourceAddress());
            } catch (UnknownHostException e) {
                CAT.ignoreException("Failed to set SourceAddress " + unmarshalled.getSourceAddress(), e);
            }
        }

        mPurpose = unmarshalled.getPurpose();
        // Copies into new collections so that later addType or addProperty calls do not alter the
        // unmarshalled object.
        mTypes = new ArrayList<String>(unmarshalled.getType().size());
        for (String type : unmarshalled.getType()) {
            mTypes.add(type);
        }

        mProperties = new HashMap<String, String>(unmarshalled.getProperties().size());
        for (PropertyType prop : unmarshalled.getProperties()) {
            mProperties.put(prop.getName(), prop.getValue());
        }
    }

    public void setTargetHost(String host) {
        if (HostUtils.isValidIPAddress(host)) {
            CAT.debug("Detected that host string is an IP Address: [" + host + "]. Will only assign the TargetAddress field for this Credential Query");
            setTargetAddress(host);
        } else {
            mTargetHost = host;
            if (mTargetHost != null) {
                setTargetAddress(mTargetHost);
            }
        }
    }

    public void setTargetPort(int port) {
        mTargetPort = port;
    }

    /**
     * Each call re-evaluates isLocalHost, so a null or non-local address removes that property.
     */
    public void setTargetAddress(InetAddress address) {
        mTargetAddress = address;
        checkIfLocalHost(mTargetAddress);
    }

    /**
     * If the name cannot be resolved, the previous address and the isLocalHost property are left
     * unchanged.
     */
    private void setTargetAddress(String address) {

        try {
            setTargetAddress(InetAddress.getByName(address));
        } catch (UnknownHostException e) {
            CAT.ignoreException("Failed to set TargetAddress for host name " + address, e);
        }

    }

    /**
     * Unlike the target side, a source host name is never resolved, so mSourceAddress changes only
     * when it is given an IP string or an InetAddress.
     */
    public void setSourceHost(String host) {
        if (HostUtils.isValidIPAddress(host)) {
            CAT.debug("Detected that host string is an IP Address: [" + host + "]. Will only assign the SourceAddress field for this Credential Query");
            setSourceAddress(host);
        } else {
            mSourceHost = host;
        }

    }

    public void setSourceAddress(InetAddress address) {
        mSourceAddress = address;
    }

    private void setSourceAddress(String address) {
        try {
            setSourceAddress(InetAddress.getByName(address));
        } catch (UnknownHostException e) {
            CAT.ignoreException("Failed to set TargetAddress for host name " + address, e);
        }
    }

    public void setPurpose(String purpose) {
        mPurpose = purpose;
    }

    public String getPurpose() {
        return mPurpose;
    }

    public void addType(String type) {
        mTypes.add(type);
    }

    public void addProperty(String name, String value) {
        mProperties.put(name, value);
    }

    /**
     * Builds a new schema object on each call; it differs from getAgentQuery only in the wrapper
     * type that SchemaFactory creates.
     */
    ICredentialQuery getQuery() {
        ICredentialQuery query = SchemaFactory.getInstance().createICredentialQuery();

        ICredentialQueryType type = query.createICredentialQueryType();
        assignQueryValues(type);

        query.setQuery(type);
        return query;
    }

    ICredentialAgentQuery getAgentQuery() {
        ICredentialAgentQuery query = SchemaFactory.getInstance().createICredentialAgentQuery();

        ICredentialQueryType type = query.createICredentialQueryType();
        assignQueryValues(type);

        query.setQuery(type);
        return query;
    }

    /**
     * Host, port and purpose are copied even when null. Addresses are written as textual IPs
     * through getHostAddress, and only when present. Types and properties are appended, so a
     * queryType that already has entries keeps them. Properties come out in HashMap iteration
     * order, one element per entry.
     */
    private void assignQueryValues(ICredentialQueryType queryType) {
        queryType.setTargetHost(mTargetHost);
        queryType.setTargetPort(mTargetPort);
        if (mTargetAddress != null) {
            queryType.setTargetAddress(mTargetAddress.getHostAddress());
        }

        queryType.setSourceHost(mSourceHost);
        if (mSourceAddress != null) {
            queryType.setSourceAddress(mSourceAddress.getHostAddress());
        }
        queryType.setPurpose(mPurpose);
        for (String type : mTypes) {
            queryType.getType().add(type);
        }
        for (Map.Entry<String, String> entry : mProperties.entrySet()) {
            ICredentialQueryPropertyType prop = queryType.createProperties();
            prop.setName(entry.getKey());
            prop.setValue(entry.getValue());
            queryType.addProperties(prop);
        }

    }

    /**
     * A null address counts as not local, and the property is removed.
     */
    private void checkIfLocalHost(InetAddress targetAddress) {
        if (targetAddress != null && HostInterfaceUtils.isLocalhost(targetAddress)) {
            addProperty(IS_LOCAL_HOST_PROPERTY, "true");
        } else {
            mProperties.remove(IS_LOCAL_HOST_PROPERTY);
        }
    }

    /**
     * Mirrors assignQueryValues into the export schema, and the CachedQuery constructor reads the
     * result back, so a field added to one side must be added to the other.
     */
    CachedQuery exportQuery() {
        CachedQuery export = new CachedQuery();
        export.setTargetHost(mTargetHost);
        export.setTargetPort(mTargetPort);
        if (mTargetAddress != null) {
            export.setTargetAddress(mTargetAddress.getHostAddress());
        }
        export.setSourceHost(mSourceHost);
        if (mSourceAddress != null) {
            export.setSourceAddress(mSourceAddress.getHostAddress());
        }
        export.setPurpose(mPurpose);
        for (String type : mTypes) {
            export.getType().add(type);
        }
        for (Map.Entry<String, String> entry : mProperties.entrySet()) {
            PropertyType prop = new PropertyType();
            prop.setName(entry.getKey());
            prop.setValue(entry.getValue());
            export.getProperties().add(prop);
        }
        return export;
    }

    @Override
    public boolean equals(Object o) {
        // All eight fields are compared, including the resolved addresses, so two queries for the
        // same host name differ if resolution succeeded for one of them and failed for the other.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CachedCredentialQuery that = (CachedCredentialQuery) o;

        if (mProperties != null ? !mProperties.equals(that.mProperties) : that.mProperties != null) return false;
        if (mPurpose != null ? !mPurpose.equals(that.mPurpose) : that.mPurpose != null) return false;
        if (mSourceAddress != null ? !mSourceAddress.equals(that.mSourceAddress) : that.mSourceAddress != null)
            return false;
        if (mSourceHost != null ? !mSourceHost.equals(that.mSourceHost) : that.mSourceHost != null) return false;
        if (mTargetAddress != null ? !mTargetAddress.equals(that.mTargetAddress) : that.mTargetAddress != null)
            return false;
        if (mTargetHost != null ? !mTargetHost.equals(that.mTargetHost) : that.mTargetHost != null) return false;
        if (mTargetPort != null ? !mTargetPort.equals(that.mTargetPort) : that.mTargetPort != null) return false;
        if (mTypes != null ? !mTypes.equals(that.mTypes) : that.mTypes != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same eight fields as equals using the usual 31-multiplier, so equal queries
        // hash alike. Because the fields are mutable, a query must not change while it serves as a
        // key in a hash-based collection.
        int result = mTargetHost != null ? mTargetHost.hashCode() : 0;
        result = 31 * result + (mTargetPort != null ? mTargetPort.hashCode() : 0);
        result = 31 * result + (mTargetAddress != null ? mTargetAddress.hashCode() : 0);
        result = 31 * result + (mSourceHost != null ? mSourceHost.hashCode() : 0);
        result = 31 * result + (mSourceAddress != null ? mSourceAddress.hashCode() : 0);
        result = 31 * result + (mPurpose != null ? mPurpose.hashCode() : 0);
        result = 31 * result + (mTypes != null ? mTypes.hashCode() : 0);
        result = 31 * result + (mProperties != null ? mProperties.hashCode() : 0);
        return result;
    }
}
