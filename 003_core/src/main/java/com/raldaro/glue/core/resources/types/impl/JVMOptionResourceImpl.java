package com.raldaro.glue.core.resources.types.impl;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.Agent;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.AgentManifest;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.FglAMAgent;
import com.raldaro.glue.common.util.deployment.resources.schema.current.JVMArg;
import com.raldaro.glue.common.util.deployment.resources.schema.current.JVMArgs;
import com.raldaro.glue.common.util.deployment.resources.schema.current.ResourceSettingsOverride;
import com.raldaro.glue.core.resources.InvalidResourceSettingException;
import com.raldaro.glue.core.resources.types.JVMOptionResource;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JVMOptionResourceImpl implements JVMOptionResource {
    private static final LogCategory CAT = LogCategory.getInstance(JVMOptionResourceImpl.class);

    /**
     * Used to synchronize access to the resource.
     */
    private final Object     RESOURCE_LOCK          = new Object();
    // VM arg to disable VM arg restrictions
    public static final String ALLOW_RESTRICTED_ARGS= "com.raldaro.fglam.resources.jvm.args.disable.restrictions";
    public static final String ALLOW_CONFLICTS      = "allow.agent.package.resource.conflict";

	private final boolean      mAreRestrictedVMArgsAllowed;

    /**
     * JVM Args that are restricted and cannot be set.
     */
    private static final Pattern[] sRESTRICTED_VM_ARGS = {
        Pattern.compile("-XX.*")
    };

    private static final String EMPTY_VM_ARG_VALUE  = "";


    /**
     * Current working config.
     */
    private final JVMConfigValuesImpl    mCurrent;
    /**
     * Pending config values to be applied.
     */
    private JVMConfigValuesImpl    		 mPending;
    private final List<String> 			 mAllowConflicts;
    /**
     * Flag indicating that the resource has pending changes
     */
    private AtomicBoolean      mHasChanges = new AtomicBoolean(false);

    public JVMOptionResourceImpl() {
        mCurrent = new JVMConfigValuesImpl();
        mPending   = new JVMConfigValuesImpl();
        // set the currently declared vm arguments.
        final RuntimeMXBean runtime = ManagementFactory.getRuntimeMXBean();
        // These are the arguments this JVM was started with. They seed mCurrent, so later requests
        // are compared against the live process settings.
        for(String arg : runtime.getInputArguments()) {
            mCurrent.setVMOption(arg);
        }
        // The property is a comma-separated list of package names. When it is unset, the list
        // holds one empty string, which is matched only by an empty package name.
        mAllowConflicts = Arrays.asList(System.getProperty(ALLOW_CONFLICTS, "").split(","));
        // Any value, even an empty one, disables the restrictions; only its presence is checked.
        mAreRestrictedVMArgsAllowed = System.getProperty(ALLOW_RESTRICTED_ARGS) != null;
    }

    @Override
    public String getResourceName() {
        return "JVM Options";
    }
    
    /**
     * Return the "currently" used jvm args of this instance of the agent manager
     * @return the current config
     */
    @Override
    public JVMConfigValues getCurrentConfig() {
        return mCurrent;
    }
    
    @Override
    public JVMConfigValues getPendingConfig() {
        return mPending;
    }

    @Override
    public boolean hasPendingChanges() {
        synchronized(RESOURCE_LOCK) {
            // mHasChanges alone is not enough: clearing or releasing can empty mPending while the
            // flag stays set, and an empty pending set is never treated as a change.
            return mHasChanges.get() && mPending.getSize() > 0;
        }
    }

    @Override
    public void clearPendingChanges() {
        synchronized(RESOURCE_LOCK) {
            mPending.clear();
            mHasChanges.set(false);            
        }
    }

    @Override
    public void applyPendingChangeConfig(final ResourceSettingsOverride settingsOverride) {
        synchronized(RESOURCE_LOCK) {
            // An empty pending set leaves the override object untouched, and no JVMArgs element is
            // created.
            if(mPending.getSize() == 0) {
                // nothing pending
                return;
            } 
            // The pending options are appended to whatever JVM args the override already holds;
            // duplicates are not filtered here.
            JVMArgs args = settingsOverride.getJvmArgs();
            if(args == null) {
                // no existing JVMArgs to append, create new
                args = new JVMArgs();
                settingsOverride.setJvmArgs(args);
            }
            // The declared text is written, for example "-Dx=1", not the split name and value.
            for(String option : mPending.getVMOptions()) {
                final JVMArg arg = new JVMArg();
                arg.setValue(option);
                args.getJvmArg().add(arg);
            }
        }
    }

    @Override
    public void validateDeployment(AgentManifest newManifest, AgentManifest currentManifest) throws InvalidResourceSettingException {
        if(newManifest == null) {
            return;
        }
        if(newManifest.getRuntime() != null && newManifest.getRuntime().getJvmArgs() != null) {
            List<JVMArg> existingArgs = null;
            if (currentManifest != null && currentManifest.getRuntime() != null && currentManifest.getRuntime().getJvmArgs() != null) {
            	existingArgs = currentManifest.getRuntime().getJvmArgs().getJvmArg();
            }
            for(final JVMArg arg : newManifest.getRuntime().getJvmArgs().getJvmArg()) {
            	try {
					// Validation runs with isValidateOnly true, so the current and pending configs
					// are checked but never modified.
					processVMOptionRequest(newManifest.getName(), EMPTY_VM_ARG_VALUE, arg.getValue(), true);
				} catch (InvalidResourceSettingException e) {
					// allow upgrade conflicts
					if (isUpgradeArgConflict(arg.getValue(), existingArgs)) {
						CAT.ignoreException("Conflict due to upgrade, we can ignore", e);
					} else {
						throw e;
					}
				}
            }
        }
        // check agents requirements
        if(newManifest.getAgents() != null) {
            for(Agent agent : newManifest.getAgents().getList()) {
                if(!(agent instanceof FglAMAgent)) {
                    continue;
                } 
                final FglAMAgent fAgent = (FglAMAgent) agent;
                if(fAgent.getJvmArgs() == null) {
                    // no specific constraint
                    continue;
                }
                for(final JVMArg arg : fAgent.getJvmArgs().getJvmArg()) {
                	try {
						processVMOptionRequest(newManifest.getName(), fAgent.getName(), arg.getValue(), true);
					} catch (InvalidResourceSettingException e) {
						// allow upgrade conflicts
						if (currentManifest != null && currentManifest.getAgents() != null) {
							List<JVMArg> existingArgs = null;
							for (Agent xagent : currentManifest.getAgents().getList()) {
				                if(xagent.getName().equals(agent.getName()) && (xagent instanceof FglAMAgent)) {
				                    final FglAMAgent fxAgent = (FglAMAgent) xagent;
				                    if (fxAgent.getJvmArgs() != null) {
				                    	existingArgs = fxAgent.getJvmArgs().getJvmArg();
				                    	break;
				                    }
								}
							}
							if (isUpgradeArgConflict(arg.getValue(), existingArgs)) {
								CAT.ignoreException("Conflict due to upgrade, we can ignore", e);
								continue;
							}
						}
						throw e;
					}
                }
            }
        }
    }

	protected boolean isUpgradeArgConflict(String option, List<JVMArg> existingArgs) {
		// Null or empty lists mean there is nothing to upgrade from. A same name with the same
		// value is not an upgrade conflict, because it would not have failed validation.
		if (existingArgs == null || existingArgs.isEmpty()) {
			return false;
		}
		String[] argNew= splitJVMArg(option);
		for (JVMArg existing : existingArgs) {
			String[] argExisting = splitJVMArg(existing.getValue());
            if (argExisting[0].equals(argNew[0]) && (!argExisting[1].equals(argNew[1]))) {
            	// name equal but value differs 
            	return true;
            }
		}
		return false;
	}
	
    @Override
    public void requestVMOption(String agentPackage, List<JVMArg> jvmArgs) throws InvalidResourceSettingException {
    	for(final JVMArg arg : jvmArgs) {
    		try {
    			requestVMOption(agentPackage, EMPTY_VM_ARG_VALUE, arg.getValue());
			} catch (InvalidResourceSettingException e) {
				// The first conflicting arg aborts the loop for an overridden package, so later
				// args in the list are never requested. Without the override the exception
				// propagates, and earlier args stay pending.
				if (mAllowConflicts.contains(agentPackage)) {
					CAT.ignoreException("AgentPackage " + agentPackage + " has conflict override set.", e);
					// conflict override set for this package: log and stop processing the remaining args
					CAT.log("conflictDetected", new Object[]{agentPackage, arg.getValue()});
					return;
				} else {
					throw e;
				}
			}
    	}
    }
    
    /**
     * This method will add a vm option request.
     * @param agentPackage The name of the agentPackage making this request.
     * @param agentName The agentName making this request.
     * @param vmOption The vm option request
     * @return true if the option is already set with the same value in the current config
     * @throws InvalidResourceSettingException when the vm argument is not acceptable.
     */ 
    @Override
    public boolean requestVMOption(final String agentPackage, final String agentName, final String vmOption) throws InvalidResourceSettingException {
    	// do NOT ever call this method to merely validate a request
        return processVMOptionRequest(agentPackage, agentName, vmOption, false);
    }

    @Override
    public boolean releaseResource(final String agentPackage, final List<JVMArg> jvmArgs) {
    	return releaseAgentResource(agentPackage, EMPTY_VM_ARG_VALUE, jvmArgs, true);
    }
    
    @Override
    public boolean releaseAgentResource(String agentPackage, String agentName, final List<JVMArg> jvmArgs, boolean markAsChanged) {
        synchronized(RESOURCE_LOCK) {
            if (jvmArgs == null) return false;
            for(final JVMArg arg : jvmArgs) {
                String[] key = splitJVMArg(arg.getValue());
				// Removal is keyed by name only, so releasing "-Dx=2" also drops a pending "-Dx=1"
				// made by another requester. The current config loses the option only when
				// something was pending and markAsChanged is true.
				if (mPending.removeOption(key[0]) != null && markAsChanged) {
					mCurrent.removeOption(key[0]);
					mHasChanges.compareAndSet(false, true);
				}
            }

			// With markAsChanged false the pending entries are still removed, but the result is
			// always false and nothing is logged.
			if(markAsChanged && mHasChanges.get()) {
				CAT.log("releaseJVMArgs", new Object[]{agentPackage, agentName});
			    return true;
			}
            return false;
        }
    }

    protected static String[] splitJVMArg(String vmOption) {
		// Only a single '=' yields a name/value pair: "-Dx=1" gives {"-Dx","1"}, but "-Dx=a=b"
		// splits into three parts and is kept whole as the name with an empty value, as is
		// "-Dflag".
		String[] newOption = vmOption.split("=");
		String key;
		String requestedValue;
		if (newOption.length == 2) {
			key = newOption[0];
			requestedValue = newOption[1];
		} else {
			key = vmOption;
			requestedValue = EMPTY_VM_ARG_VALUE;
		}
		String[] nameValue = {key, requestedValue};
		return nameValue;
	}

	/**
     * Processes any new VM option request. Request needs to be ignore if the value is the same
     * as what is already set, and an error needs to be thrown if the key is the same but the
     * values conflict.
     * If this method is only meant to validate the request we don't need to run vmOption in mPending set.
     * @param agentPackage The fgl package making this request.
     * @param agentName The agent making this request.
     * @param vmOption Parameter to be added.
     * @param isValidateOnly When true no real change will occur
     * @return true if the option is already set with the same value in the current config.
     * @throws InvalidResourceSettingException
     */
    private boolean processVMOptionRequest(final String agentPackage, final String agentName, final String vmOption, final boolean isValidateOnly) throws InvalidResourceSettingException {
        final String requester = agentPackage + " " + agentName;
        // Null or blank options are rejected before splitting, since splitJVMArg would fail on
        // null.
        if(vmOption == null || vmOption.trim().isEmpty()) {
            throw new InvalidResourceSettingException("JVM Arg is an empty string. This in valid argument  cannot be set by " + requester + ".");
        }

        String[] newOption = splitJVMArg(vmOption);
        final String key = newOption[0];
        final String requestedValue = newOption[1];
        // throws InvalidResourceSettingException reject the request
        isArgRestricted(key);
        // With a conflict override for the package, conflicts are logged and the request is
        // skipped, returning false, instead of throwing.
        final boolean allowConflicts = mAllowConflicts.contains(agentPackage);
        synchronized(RESOURCE_LOCK) {
	        // Order matters: the running JVM's value is checked before any pending request, so a
	        // request can never override an argument the process was started with.
	        if(mCurrent.hasVMOption(key)) {
	            final String currentValue = mCurrent.getVMOption(key);
	            if(!currentValue.equals(requestedValue)) {
	            	if (allowConflicts) {
	            		CAT.log("detectedConflictWithCurrent", new Object[]{key, requestedValue, agentPackage, agentName, currentValue, ALLOW_CONFLICTS});
	            		return false;
	            	} else {
	            		throw new InvalidResourceSettingException("JVM Arg '" + key +"' cannot be set by " + requester + ". Value request '" +requestedValue+ "' conflicts with existing setting of '" +currentValue+ "'");
	            	}
	            }
				// identical value found in the current config
	            if(!mPending.hasVMOption(key)) {
		            if (!isValidateOnly) {
		            	mPending.setVMOption(key, requestedValue, vmOption);
		            }
					return true;
	            } else {
	            	// both pending and current have the option, check the pending value
	            	String pendingValue = mPending.getVMOption(key);
	            	// This compares current with pending, not requested with pending; requested
	            	// already equals current here, so a pending value different from current is
	            	// the conflict.
	            	if (currentValue.equals(pendingValue)) {
						return true;
	            	} 
	            	if (allowConflicts) {
		        		CAT.log("detectedConflictWithPending", new Object[]{key, requestedValue, agentPackage, agentName, pendingValue, ALLOW_CONFLICTS});
		        		return false;
		        	} else {
		        		// Here the pending value is reported as the requested one, because the
		        		// conflict is between pending and current.
		        		throw new InvalidResourceSettingException("JVM Arg '" + key +"' cannot be set " + requester + ". Value request '" +pendingValue+ "' conflicts with existing setting of '" +currentValue+ "'");
		        	}
	            }
	        }
	
			// A name absent from both configs is a real change. Returning false signals that the
			// option was not already in effect.
			if(!mPending.hasVMOption(key)) {
				// this is a new arg, actual change ahead
				if (!isValidateOnly) {
			        mPending.setVMOption(key, requestedValue, vmOption);
			        mHasChanges.compareAndSet(false, true);
			        CAT.log("requestJVMArgRestart", new Object[]{requester, vmOption});
				}
	            return false;
	        }
	
	        // there is a previous request but the current value is not changed
	        final String pendingValue = mPending.getVMOption(key);
	        if(pendingValue.equals(requestedValue)) {
				return false;
	        }
	        if (allowConflicts) {
	    		CAT.log("detectedConflictWithPending", new Object[]{key, requestedValue, agentPackage, agentName, pendingValue, ALLOW_CONFLICTS});
	    		return false;
	    	} else {
				// there is a previous pending request for a change and it conflicts with this one
				throw new InvalidResourceSettingException("JVM Arg '" + key +"' cannot be set " + requester + ". Value request '" +requestedValue+ "' conflicts with pending setting of '" +pendingValue+ "'");
	    	}
        }
    }

    /**
     * Throws an exception if the requested VM arg is restricted and not allowed.
     * @param arg The vm arg requested.
     * @throws InvalidResourceSettingException When the arguments are restricted.
     */
    private void isArgRestricted(final String arg) throws InvalidResourceSettingException {

        if(mAreRestrictedVMArgsAllowed) {
            // restrictions will be ignored if the com.raldaro.fglam.resources.jvm.args.disable.restrictions property is set.
            return;
        }

        for(final Pattern restricted : sRESTRICTED_VM_ARGS) {
            final Matcher result = restricted.matcher(arg);
            if(result.matches()) {
                // restricted option
                throw new InvalidResourceSettingException("VM option: '" + arg + "' is restricted. Rejecting option change request");
            }
        }
    }

    /**
     * JVM Config Values implementation
     */
    protected static class JVMConfigValuesImpl implements JVMConfigValues {

        private final Map<String, JVMConfigValue> mVMOptionMap;

        public JVMConfigValuesImpl() {
            // A synchronized map allows reads through getCurrentConfig and getPendingConfig
            // without RESOURCE_LOCK. Compound check-then-act sequences still rely on the outer
            // lock.
            mVMOptionMap = Collections.synchronizedMap(new HashMap<String, JVMConfigValue>());
        }

        @Override
        public Set<String> getVMOptions() {
            // The values are copied first so iteration does not run over the live synchronized map
            // while other threads modify it.
            final Collection<JVMConfigValue> args = new ArrayList<JVMConfigValue>(mVMOptionMap.values());
            final Set<String> vmOps = new HashSet<String>(args.size());
            for(final JVMConfigValue arg : args) {
                vmOps.add(arg.getDeclaredArg());
            }
            return Collections.unmodifiableSet(vmOps);
        }

        @Override
        public String getVMOption(final String name) {
            final JVMConfigValue arg = mVMOptionMap.get(name);
            return arg != null ? arg.getValue() : null;
        }

        @Override
        public boolean hasVMOption(final String name) {
            return mVMOptionMap.containsKey(name);
        }
        
        public int getSize() {
            return mVMOptionMap.size();
        }

        public void clear() {
            mVMOptionMap.clear();
        }
        
        public JVMConfigValue removeOption(final String name) {
        	return mVMOptionMap.remove(name);
        }

        /**
         * Adds the vmOption to the current set of config values. Format is {name}={value} or {name}.
         * @param declaredArg The VM option
         */
        void setVMOption(final String declaredArg) {
        	// come from an InputArguments list so no NULL check
        	String[] nameValue = declaredArg.split("=");
        	if (nameValue.length == 2) {
    			String name = nameValue[0];
    			String value = nameValue[1];
    			setVMOption(name, value, declaredArg);
        	} else {
        		setVMOption(declaredArg, EMPTY_VM_ARG_VALUE, declaredArg);
        	}
        }

        void setVMOption(final String name, final String value, final String declaredArg) {
            // A later put for the same name replaces the earlier entry, so only the last
            // declaration of an argument is kept.
            mVMOptionMap.put(name, new JVMConfigValue(name, value, declaredArg));
        }
    }

    private static class JVMConfigValue {
        private final String mName;
        private final String mValue;
        private final String mDeclaredArg;

        public JVMConfigValue(final String name, final String value, final String declaredArg) {
            mName = name;
            mValue = value;
            mDeclaredArg = declaredArg;
        }

        String getDeclaredArg() {
            return mDeclaredArg;
        }

        String getName() {
            return mName;
        }

        String getValue() {
            return mValue;
        }
    }
}
