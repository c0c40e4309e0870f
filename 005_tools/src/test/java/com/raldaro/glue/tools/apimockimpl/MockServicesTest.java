package com.raldaro.glue.tools.apimockimpl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldaro.glue.api.services.ASPService3;
import com.raldaro.glue.api.services.CleartextCredentialService2;
import com.raldaro.glue.api.services.CredentialQueryBuilderService2;
import com.raldaro.glue.api.services.LogService;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.SupportBundleListener2;
import com.raldaro.glue.api.services.SupportBundleService2;
import com.raldaro.glue.api.services.TopologyDataSubmissionService3;
import com.raldaro.glue.api.services.TopologyNode;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The API mocks as an agent's unit test uses them: the agent gets its services from the mock
 * service factory, and the test sets its properties and reads back what it logged and submitted.
 */
class MockServicesTest {

    /** A small agent: it reads its server property and submits the server with one disk. */
    static final class DiskAgent {
        private final LogService.Logger mLogger;
        private final ASPService3 mProperties;
        private final TopologyDataSubmissionService3 mTopology;

        DiskAgent(ServiceFactory services) throws Exception {
            // Each service is fetched once, in the constructor, so the test must configure the
            // mocks before creating the agent.
            mLogger = services.getService(LogService.class).getLogger(DiskAgent.class);
            mProperties = services.getService(ASPService3.class);
            mTopology = services.getService(TopologyDataSubmissionService3.class);
            // The mock that does nothing must accept a null listener without throwing. The cast
            // picks the SupportBundleListener2 overload.
            services.getService(SupportBundleService2.class).registerListener((SupportBundleListener2) null);
        }

        void collect() throws Exception {
            // The cast holds because the test stores a String under "server".
            final String server = (String) mProperties.getPrimaryASP("server");
            final TopologyDataSubmissionService3.TopologySubmitter3 submitter = mTopology.getTopologySubmitter();
            // The second argument must not be negative: -1 is rejected, as the test checks.
            final TopologyNode host = submitter.createTopLevelNode("Host", 60000L);
            host.createValue("name").setSampleValue(server);
            host.createNode("disks").createValue("used").setSampleValue(Integer.valueOf(42));
            submitter.submit();
            mLogger.log("Collected " + server);
        }
    }

    @Test
    void anAgentRunsOnTheMockServices() throws Exception {
        // Later getService calls must return the same mock instances, since the test configures a
        // mock through one call and reads it back through another.
        final MockServiceFactory services = new MockServiceFactory();
        ((MockASPService) services.getService(ASPService3.class)).setPrimaryASP("server", "db1");
        final List<String> logged = new ArrayList<>();
        ((MockLogService) services.getService(LogService.class)).setClassLogger(DiskAgent.class,
                (LogService.Logger) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { LogService.Logger.class },
                        (proxy, method, args) -> logged.add(method.getName() + ": " + args[0])));

        // a service the factory has no mock for answers with a mock that does nothing
        new DiskAgent(services).collect();

        // Compared by equals, so MockTopologyNode must compare type, values and child nodes by
        // content.
        final MockTopologyNode expected = new MockTopologyNode("Host");
        expected.createValue("name").setSampleValue("db1");
        expected.createNode("disks").createValue("used").setSampleValue(Integer.valueOf(42));
        final MockTopologyDataSubmissionService3 topology =
                (MockTopologyDataSubmissionService3) services.getService(TopologyDataSubmissionService3.class);
        // The last allocated submitter is the one collect obtained and submitted.
        assertEquals(List.of(expected), topology.getLastAllocatedSubmitter().getTopLevelNodes());
        assertEquals(List.of("log: Collected db1"), logged);
        assertThrows(IllegalArgumentException.class, () -> topology.getLastAllocatedSubmitter().createTopLevelNode("Host", -1L));

        // the numbered credential services have their mocks: a query to fill, policies that pass
        assertInstanceOf(MockCredentialQuery2.class, services.getService(CredentialQueryBuilderService2.class).createQuery("db"));
        // The policy check passes even with null arguments.
        assertTrue(services.getService(CleartextCredentialService2.class).validateCredentialPolicies(null, null));
    }
}
