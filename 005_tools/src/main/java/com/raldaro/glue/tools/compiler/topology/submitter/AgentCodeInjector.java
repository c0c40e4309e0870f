/*
 * Generates extra code for the Agent topology class using CodeModel. prepare drops the agentID
 * property from the parsed type definition. inject adds two initialize overloads and appends a
 * fixed agent-ID submission to the addPropertiesToNodeTree method. The three-argument initialize
 * fills agent fields from the metadata service and the runtime. When it is given a Host, it links
 * the agent to that host, and it adds itself to the host's agents only when the host's isThisHost
 * check passes; the two-argument form delegates with a null host.
 */
package com.raldaro.glue.tools.compiler.topology.submitter;

import com.raldaro.glue.api.services.AgentMetadataService2;
import com.raldaro.glue.api.services.SystemInfoService4;
import com.raldaro.glue.tools.compiler.topology.common.TopologyHelper;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyType;
import com.sun.codemodel.JBlock;
import com.sun.codemodel.JDefinedClass;
import com.sun.codemodel.JExpr;
import com.sun.codemodel.JInvocation;
import com.sun.codemodel.JMethod;
import com.sun.codemodel.JMod;
import com.sun.codemodel.JVar;

import java.io.Serializable;
import java.util.Iterator;

public class AgentCodeInjector implements CustomCodeInjector
{
    @Override
    public boolean accepts(String topologyObjectName) {
        // Matching is exact and case-sensitive, and a null name returns false because the literal
        // is the receiver.
        if ("Agent".equals(topologyObjectName)) {
            return true;
        }
        return false;
    }

    @Override
    public void prepare(GeneratedTopologyClass gclass, TopologyHelper helper) {
        // The agentID property is removed here; it is submitted separately as a placeholder
        TopologyType type = gclass.getObject().getWrappedObject();
        // The list mixes annotations, properties and instances, so entries that are not properties
        // are skipped. Removal goes through the iterator so the list can change during the walk,
        // and the loop stops after the first agentID, leaving the list unchanged when there is
        // none.
        Iterator<Object> it = type.getAnnotationOrPropertyOrInstances().iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (!(next instanceof TopologyProperty)) {
                continue;
            }
            TopologyProperty prop = (TopologyProperty)next;
            if (prop.getName().equals("agentID")) {
                it.remove();
                break;
            }
        }
    }

    @Override
    public void inject(GeneratedTopologyClass state, TopologyHelper helper) {
        this.injectInitialize(state, helper);
        this.injectAgentIDSubmission(state, helper);
    }

    /**
     * Appends to the end of the existing addPropertiesToNodeTree body and takes its first
     * parameter as the node, so that method must have at least one parameter. The emitted code
     * creates a value from the submitter's AGENT_ID_PLACEHOLDER constant, gives it sample value -1
     * and marks it as an identity.
     */
    private void injectAgentIDSubmission(GeneratedTopologyClass state, TopologyHelper helper) {
        JMethod method = state.getAddPropertiesToNodeTree();
        JVar[] params = method.listParams();
        JVar currentNode = params[0];
        JBlock body = method.body();
        body.directStatement("// The agent ID is an identity field and is always submitted (using this place holder)");
        JInvocation createValue = JExpr.invoke(currentNode, "createValue");
        createValue.arg(helper.SUBMITTER_CLASS.staticRef("AGENT_ID_PLACEHOLDER"));
        JVar value = body.decl(JMod.FINAL, helper.SUBMITTER_VALUE_TYPE, "_value_agent_id", createValue);
        JInvocation setValue = body.invoke(value, "setSampleValue");
        setValue.arg(JExpr.lit(-1));
        JInvocation setIdentity = body.invoke(value, "setIsIdentity");
        setIdentity.arg(JExpr.TRUE);
    }

    /**
     * Generates two public initialize overloads on the Agent class. The two-argument one is built
     * first, and its body is a single unqualified call initialize(metaDataService,
     * systemInfoService, null), which the generated code resolves to the three-argument overload.
     */
    private void injectInitialize(GeneratedTopologyClass state, TopologyHelper helper) {
        JDefinedClass c = state.getGeneratedClass();
        JMethod wrapper = c.method(JMod.PUBLIC, helper.getCodeModel().VOID, "initialize");
        wrapper.javadoc().append("Initializes the well known properties of this topology\nobject using the provided services. No host-related properties\nwill will be set.");
        JVar metadata = wrapper.param(AgentMetadataService2.class, "metaDataService");
        wrapper.javadoc().addParam(metadata).append("The agent meta data service from the ServiceFactory");
        JVar sysinfo = wrapper.param(SystemInfoService4.class, "systemInfoService");
        wrapper.javadoc().addParam(sysinfo).append("The system info service from the ServiceFactory");
        JInvocation wrapperCall = wrapper.body().invoke("initialize");
        wrapperCall.arg(metadata);
        wrapperCall.arg(sysinfo);
        wrapperCall.arg(JExpr._null());
        JMethod method = c.method(JMod.PUBLIC, helper.getCodeModel().VOID, "initialize");
        method.javadoc().append("Initializes the well known properties of this topology\nobject using the provided services. All host-related properties\nwill be provided based on the host passed to this method.");
        metadata = method.param(AgentMetadataService2.class, "metaDataService");
        method.javadoc().addParam(metadata).append("The agent meta data service from the ServiceFactory");
        sysinfo = method.param(SystemInfoService4.class, "systemInfoService");
        method.javadoc().addParam(sysinfo).append("The system info service from the ServiceFactory");
        JDefinedClass hostClass = helper.getOrCreateClass(state.getSamplePackage(), JMod.PUBLIC, "Host");
        JVar host = method.param(hostClass, "host");
        method.javadoc().addParam(host).append("The Host object for the system this agent is monitoring.");
        JBlock body = method.body();
        body.invoke("setAgentVersion").arg(JExpr.invoke(metadata, "getPackageVersion"));
        body.invoke("setAgentName").arg(JExpr.invoke(metadata, "getUnqualifiedInstanceName"));
        body.directStatement("// This is the value that will be displayed in the data browser on the\n        // server. setAgentName() is specific to the Agent topology object,\n        // but setName() is a common property and it is what the data browser\n        // looks for. It does not have to be the same as the value passed to\n        // setAgentName()");
        body.invoke("setName").arg(JExpr.invoke(metadata, "getUnqualifiedInstanceName"));
        body.invoke("setType").arg(JExpr.invoke(metadata, "getUnqualifiedTypeName"));
        body.invoke("setBuild").arg(JExpr.invoke(metadata, "getPackageBuildID"));
        // The processor count is read by the generated code when initialize runs, not during
        // generation, and String.valueOf turns it into text, so a machine with 8 processors stores
        // "8".
        JInvocation availableProcs = helper.getJClassFromClassName(Runtime.class.getName()).staticInvoke("getRuntime").invoke("availableProcessors");
        body.invoke("setCpuCount").arg(helper.STRING_CLASS.staticInvoke("valueOf").arg(availableProcs));
        // With a null host, which the two-argument overload always passes, the host name,
        // monitored host and agent list are not touched.
        JBlock hostAvial = body._if(host.eq(JExpr._null()).not())._then();
        hostAvial.directStatement("// This agent is monitoring the host provided");
        hostAvial.invoke("setHostName").arg(JExpr.invoke(host, "getName"));
        hostAvial.invoke("setMonitoredHost").arg(host);
        // The agent adds itself to host.getAgents() only when host.isThisHost(systemInfoService)
        // is true, so a remote monitored host gets the link from agent to host but not the link
        // back.
        JBlock isThisHost = hostAvial._if(JExpr.invoke(host, "isThisHost").arg(sysinfo))._then();
        isThisHost.directStatement("// If the agent is actually running on the host provided, then\n                // it can be added to the list of agents on that host.");
        isThisHost.invoke(JExpr.invoke(host, "getAgents"), "add").arg(JExpr._this());
    }
}
