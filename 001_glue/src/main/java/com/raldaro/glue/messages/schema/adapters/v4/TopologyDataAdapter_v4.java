package com.raldaro.glue.messages.schema.adapters.v4;

import com.raldaro.glue.messages.ITopologyData;
import com.raldaro.glue.messages.schema.v4.UpstreamAgentBlock_v4;

import java.util.HashMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Provides specialization for the JAXB-generated class TopologyData_v4.
 */
@XmlAccessorType(XmlAccessType.NONE)
public abstract class TopologyDataAdapter_v4 extends UpstreamAgentBlock_v4 implements ITopologyData {

    private static final long serialVersionUID = 1L;

    /**
     * Null until first read or set; getMetaData builds it from the abstract getters only once.
     */
    private HashMap<String, String> mMetaData;

    @Override
    public HashMap<String, String> getMetaData() {

        // Built lazily and cached: later changes to format, arch, host, IP or OS values are not
        // reflected unless setMetaData replaces the map. A map passed to setMetaData, including an
        // empty one, is returned as given; passing null makes the next read rebuild it.
        if(mMetaData == null) {

            // Null values are left out rather than stored as null entries. With all six values
            // present the map grows past its initial capacity of 2, which HashMap handles by
            // resizing.
            mMetaData = new HashMap<String, String>(2);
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

    /**
     * Returns the OS Arch value.
     *
     * @return OS Arch
     */
    public abstract String getArch();

    /**
     * Returns the host name value.
     *
     * @return host name
     */
    public abstract String getHost();

    /**
     * Returns the IP address value.
     *
     * @return IP address value
     */
    public abstract String getIpAddress();

    /**
     * Returns the OS name value.
     *
     * @return OS name
     */
    public abstract String getOsName();

    /**
     * Returns the OS version value.
     *
     * @return OS version
     */
    public abstract String getOsVersion();

    /**
     * Returns the topology format value.
     *
     * @return topology format
     */
    public abstract String getFormat();
}
