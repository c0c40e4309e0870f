/*
 * Translates an agent definition into an agent manifest by walking it with overloaded visit
 * methods that all write into one shared manifest field. buildAgentManifest calls
 * visit(AgentDefinition), which creates a fresh manifest and copies the top-level attributes. It
 * then visits the host version, the JVM config, each agent and each simulator agent, in that
 * order. The other visit methods assume that manifest already exists, so they are only meaningful
 * when called from within that walk.
 */
package com.raldaro.glue.tools.compiler.manifest;

import com.raldaro.glue.common.schema.current.OutOfProcessType;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.AgentManifest;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.Agents;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.FglAMAgent;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.SimulatorAgent;
import com.raldaro.glue.tools.AgentCompiler;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Agent;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentDefinition;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Exclude;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.HostVersion;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.JvmConfig;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Jvmarg;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SimulatorAgentConfig;

/**
 * Builds agent manifests from agent definitions.
 *
 */
public class ManifestBuilder  {

    /**
     * Null until visit(AgentDefinition) runs; each such call replaces it with a new object, so an
     * earlier returned manifest is left as it was built.
     */
    private AgentManifest mManifest;
    
    public AgentManifest buildAgentManifest(AgentDefinition definition) {
        // The return value is whatever visit(AgentDefinition) left in the field, so both methods
        // must stay on the same instance state.
        visit(definition);
        return mManifest;
    }

    public void visit(AgentDefinition definition)  {
        mManifest = new AgentManifest();
        mManifest.setName(definition.getName());
        mManifest.setVer(definition.getVer());
        // The build id is derived from the definition's version through AgentCompiler rather than
        // copied from the definition.
        mManifest.setBuildId(AgentCompiler.getBuildId(definition.getVer()));
        // Only an enabled setting is written, and it is written as TRUE; any other value,
        // including null, leaves the attribute null rather than FALSE, so a disabled definition
        // and one without the setting produce the same manifest.
        mManifest.setOutOfProcess(OutOfProcessType.ENABLED == definition.getOutOfProcess() ? Boolean.TRUE : null);
        mManifest.setConfigNamespace(definition.getConfigNamespace());
        mManifest.setAllowAsynchronousAccess(definition.isAllowAsynchronousAccess());
        visit(definition.getHostVersion());
        visit(definition.getJvmConfig());
        // The Agents container has to exist before the two loops because visit(Agent) and
        // visit(SimulatorAgentConfig) append to its list; both kinds share that one list, regular
        // agents first and simulators after.
        mManifest.setAgents(new Agents());
        for (Agent a : definition.getAgent())  {
            visit(a);
        }
        for (SimulatorAgentConfig sim : definition.getSimulatorAgent())  {
            visit(sim);
        }
    }

    public void visit(HostVersion hostVersion)  {
        com.raldaro.glue.common.util.deployment.manifest.schema.current.HostVersion version =
                new com.raldaro.glue.common.util.deployment.manifest.schema.current.HostVersion();
        // set before visiting excludes, which add to the manifest's version
        mManifest.setVersion(version);
        // Without a host version in the definition, the hard-coded default minimum is used and no
        // excludes are added.
        if (hostVersion == null)  {
            version.setMin("5.5.4");
        }  else  {
            version.setMin(hostVersion.getMin());
            for (Exclude e : hostVersion.getExclude())  {
                visit(e);
            }
        }
    }

    public void visit(Exclude hostVerExclude)  {
        com.raldaro.glue.common.util.deployment.manifest.schema.current.Exclude exclude =
                new com.raldaro.glue.common.util.deployment.manifest.schema.current.Exclude();
        exclude.setVersion(hostVerExclude.getVersion());
        // Precondition: visit(HostVersion) must already have set the manifest's version, since the
        // exclude is appended to that version's list.
        mManifest.getVersion().getExclude().add(exclude);
    }

    public void visit(JvmConfig jvmConfig)  {
        // Runtime settings are created only when there is at least one JVM argument; a null config
        // or an empty list leaves the manifest's runtime unset.
        if (jvmConfig != null && !jvmConfig.getJvmarg().isEmpty()) {
            // The current manifest keeps JVM arguments in its runtime settings.
            com.raldaro.glue.common.util.deployment.manifest.schema.current.RuntimeSettings jc =
                    new com.raldaro.glue.common.util.deployment.manifest.schema.current.RuntimeSettings();
            jc.setJvmArgs(new com.raldaro.glue.common.util.deployment.manifest.schema.current.JVMArgs());
            // Arguments are copied value by value, keeping their order from the definition.
            for(Jvmarg arg : jvmConfig.getJvmarg())  {
                com.raldaro.glue.common.util.deployment.resources.schema.current.JVMArg ja =
                        new com.raldaro.glue.common.util.deployment.resources.schema.current.JVMArg();
                ja.setValue(arg.getValue());
                jc.getJvmArgs().getJvmArg().add(ja);
            }
            mManifest.setRuntime(jc);
        }
        
    }

    public void visit(Agent configAgent) {
        FglAMAgent agent = new FglAMAgent();
        agent.setName(configAgent.getName());
        // The class name is the package, a dot, then the explicit class name or else the agent
        // name; e.g. package "com.example" with name "Foo" gives "com.example.Foo", and with class
        // name "FooImpl" gives "com.example.FooImpl".
        StringBuffer className = new StringBuffer(configAgent.getPackage());
        className.append('.');
        
        // use the explicit class name if one is set, otherwise the agent name
        if (configAgent.getClassName() != null) {
            className.append(configAgent.getClassName());
        } else {
            className.append(configAgent.getName());
        }

        agent.setClazz( className.toString() );
        mManifest.getAgents().getList().add(agent);
    }

    public void visit(SimulatorAgentConfig configAgent) {
        // Unlike regular agents, simulator agents keep the package as its own field and get no
        // composed class name.
        SimulatorAgent agent = new SimulatorAgent();
        agent.setName(configAgent.getName());
        agent.setPackage(configAgent.getPackage());
        agent.setType(configAgent.getType());
        agent.setDataSubmitter(configAgent.getDataSubmitter());
        mManifest.getAgents().getList().add(agent);
    }

}
