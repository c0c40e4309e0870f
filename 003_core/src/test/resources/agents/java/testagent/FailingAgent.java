package testagent;

import com.raldaro.glue.api.agent.Agent;
import com.raldaro.glue.api.services.ServiceFactory;

/** Cannot start collecting. */
public class FailingAgent implements Agent {
    public FailingAgent(ServiceFactory services) {
    }

    /**
     * This always throws, so collection never starts; stop and destroy do nothing.
     */
    public void startDataCollection() throws Exception { throw new IllegalStateException("no data source"); }

    public void stopDataCollection() throws Exception { }

    public void destroy() throws Exception { }
}
