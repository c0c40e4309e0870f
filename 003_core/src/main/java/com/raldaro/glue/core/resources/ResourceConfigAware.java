package com.raldaro.glue.core.resources;

import com.raldaro.glue.common.util.deployment.manifest.schema.current.AgentManifest;
import com.raldaro.glue.common.util.deployment.resources.schema.current.ResourceSettingsOverride;

/**
 * 
 * an interface for a resource whose configuration is managed
 * 
 * the agent reads either the current or the pending config; pending changes are applied,
 * validated against deployments and cleared through the other methods.
 * 
 */
public interface ResourceConfigAware<Configuration, ResourceValues> {
    
    /**
     * The Resource's current configuration.
     * 
     * @return the current configuration
     */
    Configuration getCurrentConfig();
    
    /**
     * return the pending config, the config that has not yet been applied.
     * 
     * @return the pending configuration
     */
    Configuration getPendingConfig();
    
    /**
     * 
     * @return true if there are pending changes
     */
    boolean hasPendingChanges();
    
    /**
     * Apply pending config, using the given overrides to update the current and pending config
     * 
     * @param overridesList - the setting overrides to apply
     */
    void applyPendingChangeConfig(ResourceSettingsOverride overridesList);
    
    /**
     * validateDeployment checks whether moving from the old manifest to the new one is valid
     * and throws an exception describing what is invalid if it is not.
     * 
     * @param oldManifest the currently deployed manifest
     * @param newManifest the manifest being deployed
     * @throws InvalidResourceSettingException if the deployment is invalid
     */
    void validateDeployment(AgentManifest oldManifest,AgentManifest newManifest) throws InvalidResourceSettingException;
    
    /**
     * This is called to clear the pending changes of the resource
     */
    void clearPendingChanges();
}
