package testagent;

import com.raldaro.glue.api.agent.Agent;
import com.raldaro.glue.api.services.DirectoryService;
import com.raldaro.glue.api.services.ServiceFactory;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

/** Notes each life-cycle call in events.txt in its state home. */
public class EchoAgent implements Agent {
    private final File mEvents;

    public EchoAgent(ServiceFactory services) throws Exception {
        DirectoryService dirs = (DirectoryService) services.getService(DirectoryService.class);
        mEvents = new File(dirs.getStateHome(), "events.txt");
        note("constructed by " + getClass().getClassLoader().getClass().getSimpleName());
    }

    private void note(String event) throws IOException {
        Files.write(mEvents.toPath(), (event + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    public void startDataCollection() throws Exception { note("start"); }

    public void stopDataCollection() throws Exception { note("stop"); }

    public void destroy() throws Exception { note("destroy"); }
}
