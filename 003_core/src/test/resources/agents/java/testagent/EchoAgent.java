package testagent;

import com.raldaro.glue.api.agent.Agent;
import com.raldaro.glue.api.services.ASPService;
import com.raldaro.glue.api.services.ASPService2;
import com.raldaro.glue.api.services.DirectoryService;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.ThreadFactoryService;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

/** Notes each life-cycle call in events.txt in its state home. */
public class EchoAgent implements Agent {
    private final File mEvents;
    private final ThreadFactoryService mThreads;

    public EchoAgent(ServiceFactory services) throws Exception {
        DirectoryService dirs = services.getService(DirectoryService.class);
        // events.txt sits in the state home, so the test reads it from the host's state dir.
        mEvents = new File(dirs.getStateHome(), "events.txt");
        // a second version of a service after the first, as generated agents ask for them
        services.getService(ASPService.class);
        services.getService(ASPService2.class);
        mThreads = services.getService(ThreadFactoryService.class);
        // The loader's simple class name lets the test check which class loader loaded the agent.
        note("constructed by " + getClass().getClassLoader().getClass().getSimpleName());
    }

    private void note(String event) throws IOException {
        // CREATE with APPEND makes the first note create the file and every later one add a line,
        // keeping the calls in order.
        Files.write(mEvents.toPath(), (event + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    public void startDataCollection() throws Exception {
        // two threads in turn from the agent's thread group
        for (int i = 0; i < 2; i++) {
            // Each thread is joined before the next starts, so they run one at a time.
            Thread t = mThreads.newThread(() -> { });
            t.start();
            t.join();
        }
        note("start");
    }

    public void stopDataCollection() throws Exception { note("stop"); }

    public void destroy() throws Exception { note("destroy"); }
}
