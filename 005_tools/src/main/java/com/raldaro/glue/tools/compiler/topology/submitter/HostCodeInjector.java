/*
 * Generates extra code for the Host topology class using CodeModel. inject adds an initialize
 * method that fills the system ID, an OperatingSystem child and the IP address list from a
 * CommonTopologyInfo and a list of DNS results. It also adds an isThisHost method that compares
 * the host with the machine running the generated code. isThisHost decides by system ID when both
 * sides have one, and otherwise resolves the primary IP address and compares it with the local
 * host. prepare leaves the type definition unchanged.
 */
package com.raldaro.glue.tools.compiler.topology.submitter;

import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;
import com.raldaro.glue.api.services.CommonTopologyInfo;
import com.raldaro.glue.api.services.DnsResolvedHost;
import com.raldaro.glue.api.services.SystemInfoService4;
import com.raldaro.glue.tools.compiler.topology.common.TopologyHelper;
import com.sun.codemodel.JBlock;
import com.sun.codemodel.JClass;
import com.sun.codemodel.JDefinedClass;
import com.sun.codemodel.JExpr;
import com.sun.codemodel.JExpression;
import com.sun.codemodel.JForEach;
import com.sun.codemodel.JInvocation;
import com.sun.codemodel.JMethod;
import com.sun.codemodel.JMod;
import com.sun.codemodel.JTryBlock;
import com.sun.codemodel.JVar;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class HostCodeInjector implements CustomCodeInjector
{
    @Override
    public boolean accepts(String topologyObjectName) {
        if ("Host".equals(topologyObjectName)) {
            return true;
        }
        return false;
    }

    @Override
    public void prepare(GeneratedTopologyClass gclass, TopologyHelper helper) {
    }

    @Override
    public void inject(GeneratedTopologyClass state, TopologyHelper helper) {
        this.injectInitializeMethod(state, helper);
        this.injectIsThisHost(state, helper);
    }

    /**
     * Emits public boolean isThisHost(SystemInfoService4), whose logic runs in two stages. A
     * system-ID comparison returns at once, and an address comparison is reached only when either
     * ID is null.
     */
    private void injectIsThisHost(GeneratedTopologyClass state, TopologyHelper helper) {
        JDefinedClass c = state.getGeneratedClass();
        JMethod method = c.method(JMod.PUBLIC, helper.getCodeModel().BOOLEAN, "isThisHost");
        method.javadoc().append("Tries to determine if the host topology object represents the\nhost that the agent is currently executing on. This is done by\nexamining the properties of the topology object and will fail\n(return false) if the {@code systemID} or {@code primaryIpAddress}\nare not set or don't match the current host.");
        method.annotate(FindbugsSuppressWarnings.class).param("value", "QSFT_ENL").param("justification", "performing a simple 'is this localhost' check, which has obviously failed");
        JVar sysinfo = method.param(SystemInfoService4.class, "systemInfoService");
        method.javadoc().addParam(sysinfo).append("The system info service from the ServiceFactory");
        JBlock body = method.body();
        // Both checks are written as a negated null == x and joined with a short-circuit &&, so
        // equals is called only when both IDs exist. A mismatch then returns false without trying
        // the address.
        JExpression hasSysInfoID = JExpr._null().eq(JExpr.invoke(sysinfo, "getSystemID")).not();
        JExpression hasLocalID = JExpr._null().eq(JExpr.invoke("getSystemId")).not();
        JBlock sysID = body._if(hasSysInfoID.cand(hasLocalID))._then();
        sysID._return(JExpr.invoke(sysinfo, "getSystemID").invoke("equals").arg(JExpr.invoke("getSystemId")));
        // result starts false, so a host with no primary address also ends in false.
        JVar result = body.decl(helper.getCodeModel().BOOLEAN, "result", JExpr.FALSE);
        JExpression hasPrimaryIP = JExpr._null().eq(JExpr.invoke("getPrimaryIpAddress")).not();
        JBlock checkIP = body._if(hasPrimaryIP)._then();
        JVar addr = checkIP.decl(JMod.FINAL, helper.STRING_CLASS, "primaryIP", JExpr.invoke("getPrimaryIpAddress").invoke("getAddress"));
        // An unresolvable address leaves the result false
        JTryBlock tryblock = checkIP._try();
        tryblock._catch(helper.getCodeModel().ref(UnknownHostException.class));
        checkIP = tryblock.body();
        // InetAddress.equals compares raw IP addresses, so getLocalHost and getByName(primaryIP)
        // match only when the stored primary address equals the address the local host name
        // resolves to.
        JClass InetAddressClass = helper.getCodeModel().ref(InetAddress.class);
        JInvocation localhost = InetAddressClass.staticInvoke("getLocalHost");
        JInvocation byname = InetAddressClass.staticInvoke("getByName").arg(addr);
        checkIP.assign(result, localhost.invoke("equals").arg(byname));
        body._return(result);
    }

    /**
     * Emits public void initialize(CommonTopologyInfo, List<DnsResolvedHost>). The system ID is
     * set only when the info supplies one, so an existing value survives a null.
     */
    private void injectInitializeMethod(GeneratedTopologyClass state, TopologyHelper helper) {
        JDefinedClass c = state.getGeneratedClass();
        JMethod method = c.method(JMod.PUBLIC, helper.getCodeModel().VOID, "initialize");
        method.javadoc().append("Initializes the well known properties of this topology\nobject using the provided services. All host-related properties\nwill be provided based on the host from which the common topology\ninfo object was obtained.");
        JVar topoinfo = method.param(CommonTopologyInfo.class, "commonTopologyInfo");
        method.javadoc().addParam(topoinfo).append("The common topology info from the SystemInfoService4, \nSSHConnection2, or WindowsInfoConnection service");
        JVar dnsData = method.param(helper.LIST_CLASS.narrow(DnsResolvedHost.class), "resolvedHostInfo");
        method.javadoc().addParam(dnsData).append("The results of {@link DnsResolverService#getHostByName(String, int, long, boolean)}");
        JBlock body = method.body();
        body.directStatement("// Set the system ID, if it's available");
        JBlock setSysID = body._if(JExpr._null().eq(JExpr.invoke(topoinfo, "getHostSystemID")).not())._then();
        setSysID.invoke("setSystemId").arg(JExpr.invoke(topoinfo, "getHostSystemID"));
        body.directStatement("// Fill in the operating system information");
        // The OperatingSystem child is reused when getOs() returns one. Otherwise a new one is
        // built with this host as its constructor argument and attached with setOs, and in both
        // cases its seven fields are then overwritten from the info object.
        JDefinedClass osClass = helper.getOrCreateClass(state.getSamplePackage(), JMod.PUBLIC, "OperatingSystem");
        JVar os = body.decl(JMod.NONE, osClass, "os", JExpr.invoke("getOs"));
        JBlock osIsNull = body._if(JExpr._null().eq(os))._then();
        osIsNull.assign(os, JExpr._new(osClass).arg(JExpr._this()));
        osIsNull.invoke("setOs").arg(os);
        body.invoke(os, "setType").arg(JExpr.invoke(topoinfo, "getOperatingSystemType"));
        body.invoke(os, "setName").arg(JExpr.invoke(topoinfo, "getOperatingSystemName"));
        body.invoke(os, "setArchitecture").arg(JExpr.invoke(topoinfo, "getOperatingSystemArchitecture"));
        body.invoke(os, "setVersion").arg(JExpr.invoke(topoinfo, "getOperatingSystemVersion"));
        body.invoke(os, "setBuildNumber").arg(JExpr.invoke(topoinfo, "getOperatingSystemBuildNumber"));
        body.invoke(os, "setServicePackMajorVersion").arg(JExpr.invoke(topoinfo, "getOperatingSystemServicePackMajor"));
        body.invoke(os, "setServicePackMinorVersion").arg(JExpr.invoke(topoinfo, "getOperatingSystemServicePackMinor"));
        body.directStatement("// Fill in the IP addresses");
        // The primary address is wrapped in an IPAddress only when it is non-null. It is set on
        // its own and is not added to the getIpAddresses list.
        JVar primaryIPAddress = body.decl(helper.STRING_CLASS, "primaryIPAddress", JExpr.invoke(topoinfo, "getHostPrimaryIPAddress"));
        JBlock primaryIPAddressValidation = body._if(primaryIPAddress.ne(JExpr._null()))._then();
        JDefinedClass ipAddressClass = helper.getOrCreateClass(state.getSamplePackage(), JMod.PUBLIC, "IPAddress");
        primaryIPAddressValidation.invoke("setPrimaryIpAddress").arg(JExpr._new(ipAddressClass).arg(primaryIPAddress));
        // Nested loops add one IPAddress for each resolved InetAddress of every DNS result, using
        // its text form from getHostAddress, so two results with 3 and 2 addresses add 5 entries.
        // Entries are appended without removing duplicates, so calling initialize twice adds them
        // again, and a null list makes the generated for-each throw.
        JForEach loop = body.forEach(helper.getJTypeFromClass(DnsResolvedHost.class), "resHost", dnsData);
        JBlock loopBody = loop.body();
        JForEach ipLoop = loopBody.forEach(helper.getJTypeFromClass(InetAddress.class), "ip_address", loop.var().invoke("getResolved"));
        JBlock ipLoopBody = ipLoop.body();
        JInvocation newIpAddress = JExpr._new(ipAddressClass).arg(ipLoop.var().invoke("getHostAddress"));
        JVar ipAddress = ipLoopBody.decl(JMod.FINAL, ipAddressClass, "topo_ip_address", newIpAddress);
        ipLoopBody.invoke(JExpr.invoke("getIpAddresses"), "add").arg(ipAddress);
    }
}
