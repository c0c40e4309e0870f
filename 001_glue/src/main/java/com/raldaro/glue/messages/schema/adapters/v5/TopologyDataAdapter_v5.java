/*
 * Turns six values from abstract getters (format, arch, host, IP address, OS name, OS version)
 * into a metadata map keyed by fixed strings. getMetaData builds the map once and then returns
 * that same map, so later changes to the getters are not seen; setMetaData replaces it.
 */
package com.raldaro.glue.messages.schema.adapters.v5;

import com.raldaro.glue.messages.ITopologyData;
import com.raldaro.glue.messages.schema.v5.UpstreamAgentBlock_v5;

import java.util.HashMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Provides specialization for the JAXB-generated class TopologyData_v5.
 */
@XmlAccessorType(XmlAccessType.NONE)
public abstract class TopologyDataAdapter_v5 extends UpstreamAgentBlock_v5 implements ITopologyData {

    private static final long serialVersionUID = 1L;

    private HashMap<String, String> mMetaData;

    @Override
    public HashMap<String, String> getMetaData() {

        // Built only while the field is null, so a map passed to setMetaData, even an empty one,
        // is returned as is; passing null makes the next call rebuild it.
        if(mMetaData == null) {

            mMetaData = new HashMap<String, String>(2);
            // Null values are skipped, so a key appears only when its getter returns non-null;
            // with only host and OS name set, the map holds two entries.
            if(getFormat() != null) {
                mMetaData.put("com.raldaro.fglam.topology_format", getFormat());
            }
            if(getArch() != null) {
                mMetaData.put("com.raldaro.fglam.os_arch", getArch());
            }
            if(getHost() != null) {
                mMetaData.put("com.raldaro.nitro.service.agent.host.name", getHost());
            }
            if(getIpAddress() != null) {
                mMetaData.put("com.raldaro.fglam.ip_address", getIpAddress());
            }
            if(getOsName() != null) {
                mMetaData.put("com.raldaro.fglam.os_name", getOsName());
            }
            if(getOsVersion() != null) {
                mMetaData.put("com.raldaro.fglam.os_version", getOsVersion());
            }
        }

        return mMetaData;
    }

    @Override
    public void setMetaData(HashMap<String, String> value) {

        mMetaData = value;
    }

    public abstract String getArch();

    public abstract String getHost();

    public abstract String getIpAddress();

    public abstract String getOsName();

    public abstract String getOsVersion();

    public abstract String getFormat();
}
