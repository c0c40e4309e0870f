/*
 * Holds string constants used as metadata key names: agent and host identity, data priority,
 * historic and verified-delivery flags, resubmission and topology format. As interface fields they
 * are implicitly public, static and final.
 */
package com.raldaro.glue.common.data;

public interface MetaDataKeys {

    public static final String AGENT_ID = "com.raldaro.nitro.service.agent.id";
    
    public static final String HOST_NAME = "com.raldaro.nitro.service.agent.host.name";

    public static final String SYSTEM_ID = "com.raldaro.nitro.service.agent.host.systemId";

    public static final String PRIORITY = "com.raldaro.nitro.service.data.priority";


    public static final String HISTORIC = "com.raldaro.nitro.service.data.historic_submission";
    

    public static final String VERIFIED_DELIVERY = "com.raldaro.nitro.service.data.verified_delivery";

    public static final String RESUBMISSION_ID = "com.raldaro.fglam.resubmission_id";

    public static final String TOPOLOGY_FORMAT = "com.raldaro.fglam.topology_format";

    public static final String METADATA_SYS_PROP = "com.raldaro.quest.fglam.batch_metadata";
    
    /**
     * The four keys from here on are marked deprecated, so any use of them raises a compiler
     * warning.
     */
    @Deprecated
    public static final String OS_ARCH = "com.raldaro.fglam.os_arch";

    
    @Deprecated
    public static final String IP_ADDRESS = "com.raldaro.fglam.ip_address";
    
    
    @Deprecated
    public static final String OS_NAME = "com.raldaro.fglam.os_name";

    
    @Deprecated
    public static final String OS_VERSION = "com.raldaro.fglam.os_version";

}
