package testagent;

import com.raldaro.glue.api.agent.Agent;

/** Lacks the constructor taking a ServiceFactory. */
public class NoFactoryAgent implements Agent {
    /**
     * The sole constructor takes no arguments; there is none taking a ServiceFactory.
     */
    public NoFactoryAgent() {
    }

    public void startDataCollection() throws Exception { }

    public void stopDataCollection() throws Exception { }

    public void destroy() throws Exception { }
}
