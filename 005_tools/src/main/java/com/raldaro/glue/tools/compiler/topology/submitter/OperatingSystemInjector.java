/*
 * Generates, with CodeModel, the initialize(CommonTopologyInfo) method of the OperatingSystem
 * topology class, which copies seven operating-system fields from the info object onto the object
 * itself. prepare leaves the type definition unchanged.
 */
package com.raldaro.glue.tools.compiler.topology.submitter;

import com.raldaro.glue.api.services.CommonTopologyInfo;
import com.raldaro.glue.tools.compiler.topology.common.TopologyHelper;
import com.sun.codemodel.JBlock;
import com.sun.codemodel.JDefinedClass;
import com.sun.codemodel.JExpr;
import com.sun.codemodel.JMethod;
import com.sun.codemodel.JMod;
import com.sun.codemodel.JVar;

public class OperatingSystemInjector implements CustomCodeInjector
{
    @Override
    public boolean accepts(String topologyObjectName) {
        // Matching is exact and case-sensitive, and a null name returns false.
        if ("OperatingSystem".equals(topologyObjectName)) {
            return true;
        }
        return false;
    }

    @Override
    public void prepare(GeneratedTopologyClass gclass, TopologyHelper helper) {
    }

    @Override
    public void inject(GeneratedTopologyClass state, TopologyHelper helper) {
        JDefinedClass c = state.getGeneratedClass();
        // The emitted body makes one unqualified setter call on this for each field, with no null
        // checks, so a null from the info object is passed to the setter unchanged. These are the
        // same seven values the Host initialize writes onto its os child.
        JMethod method = c.method(JMod.PUBLIC, helper.getCodeModel().VOID, "initialize");
        method.javadoc().append("Initializes the well known properties of this topology\nobject using the provided services. All host-related properties\nwill be provided based on the host from which the common topology\ninfo object was obtained.");
        JVar topoinfo = method.param(CommonTopologyInfo.class, "commonTopologyInfo");
        method.javadoc().addParam(topoinfo).append("The common topology info from the SystemInfoService4, \nSSHConnection2, or WindowsInfoConnection service");
        JBlock body = method.body();
        body.directStatement("// Fill in the operating system information");
        body.invoke("setType").arg(JExpr.invoke(topoinfo, "getOperatingSystemType"));
        body.invoke("setName").arg(JExpr.invoke(topoinfo, "getOperatingSystemName"));
        body.invoke("setArchitecture").arg(JExpr.invoke(topoinfo, "getOperatingSystemArchitecture"));
        body.invoke("setVersion").arg(JExpr.invoke(topoinfo, "getOperatingSystemVersion"));
        body.invoke("setBuildNumber").arg(JExpr.invoke(topoinfo, "getOperatingSystemBuildNumber"));
        body.invoke("setServicePackMajorVersion").arg(JExpr.invoke(topoinfo, "getOperatingSystemServicePackMajor"));
        body.invoke("setServicePackMinorVersion").arg(JExpr.invoke(topoinfo, "getOperatingSystemServicePackMinor"));
    }
}
