/*
 * Runs a connection test against one host by trying a list of Windows connection parameter sets in
 * order until one connects. For each set it writes the host from the location URI into the
 * parameters, builds a WMI or WinRM connection through the factory, wraps it in a proxied
 * WindowsInfoConnectionAdapter and passes it to the callback. The first set that connects without
 * an I/O error ends the test, and its connection is closed once the callback returns; if every set
 * fails, validate throws. The tags of all sets are merged into one collection for the base class.
 */
package com.raldaro.glue.core.services.windowsinfo;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.ConnectionTestCallback;
import com.raldaro.glue.api.services.Credential;
import com.raldaro.glue.api.services.WMIInfoConnectionParameters;
import com.raldaro.glue.api.services.WinRMInfoConnectionParameters;
import com.raldaro.glue.api.services.WindowsInfoConnection;
import com.raldaro.glue.api.services.WindowsInfoConnectionParameters;
import com.raldaro.glue.core.remoteconnection.AbstractConnectionTest;
import com.raldaro.glue.core.remoteconnection.AbstractWindowsInfoConnectionImpl;
import com.raldaro.glue.core.remoteconnection.ConnectionFactory;
import com.raldaro.glue.core.remoteconnection.WMIParameters;
import com.raldaro.glue.core.remoteconnection.WinInfoParameters;
import com.raldaro.glue.core.remoteconnection.WinRMParameters;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class WindowsInfoConnectionTestImpl extends AbstractConnectionTest {

    private static final LogCategory CAT = LogCategory.getInstance(WindowsInfoConnectionTestImpl.class);

    private final ConnectionFactory<WinInfoParameters, AbstractWindowsInfoConnectionImpl> mConnectionFactory;
    private final ArrayList<WindowsInfoConnectionParameters> mParameters;
    private final ConnectionTestCallback<WindowsInfoConnection> mCallback;

    public WindowsInfoConnectionTestImpl(final ConnectionFactory<WinInfoParameters, AbstractWindowsInfoConnectionImpl> connectionFactory,
                                         final List<WindowsInfoConnectionParameters> parameters, ConnectionTestCallback<WindowsInfoConnection> callback) {
        // The tags have to be merged before super runs, hence the static helper; duplicates across
        // parameter sets collapse into a single entry.
        super(mergeTags(parameters));
        this.mConnectionFactory = connectionFactory;
        // Copied, so later changes to the caller's list do not change which sets are tried; the
        // parameter objects themselves are shared and get their hostname overwritten in validate.
        this.mParameters = new ArrayList<WindowsInfoConnectionParameters>(parameters);
        this.mCallback = callback;
    }

    @Override
    public void validate(final Credential credential, final URI location) throws Exception {
        final String hostname = location.getHost();
        for (final WindowsInfoConnectionParameters param : this.mParameters) {
            // Overwrites any hostname already stored in the parameters with the URI host.
            param.setHostname(hostname);
            AbstractWindowsInfoConnectionImpl connection = null;
            try {
                connection = establish(credential, param);
                WindowsInfoConnection adapter = new WindowsInfoConnectionAdapter(param, connection);
                adapter = ServiceInterfaceProxyHandler.createProxy(WindowsInfoConnection.class, adapter);
                // Only I/O errors move on to the next set; other exceptions from building the
                // connection or from the callback leave validate at once, after the finally block
                // closes the connection.
                this.mCallback.testConnection(adapter);
                // Returning here still runs the finally block, so the connection behind the
                // adapter the callback received is closed right after the test.
                return;
            }
            catch (final IOException e) {
                final String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
                CAT.log("attemptFailed", new Object[] {hostname}, e, logSource);
            }
            finally {
                if (connection != null) {
                    connection.close();
                }
            }
        }

        // Also reached when the parameter list is empty.
        throw new Exception("The connection test was not successful using any of the provided connection parameters");
    }

    private AbstractWindowsInfoConnectionImpl establish(final Credential credential, final WindowsInfoConnectionParameters params) throws IOException, URISyntaxException {
        final String hostname = params.getHostname();
        final String namespace = params.getNamespace();
        // WinRM is checked first, so parameters implementing both interfaces are connected over
        // WinRM.
        if (params instanceof WinRMInfoConnectionParameters) {
            final WinRMInfoConnectionParameters p = (WinRMInfoConnectionParameters) params;
            // The scheme follows the getUseHttps setting.
            final WinRMParameters implParams = new WinRMParameters(p.getUseHttps() ? "https" : "http", hostname, namespace, p.getPort(), p.getPath());
            return this.mConnectionFactory.create(implParams, credential);
        }
        else if (params instanceof WMIInfoConnectionParameters) {
            // WMIParameters receives the whole parameter object rather than single values.
            final WMIParameters implParams = new WMIParameters((WMIInfoConnectionParameters) params);
            return this.mConnectionFactory.create(implParams, credential);
        }

        // Thrown as an IOException so that validate logs it and moves on to the next set instead
        // of aborting.
        throw new IOException("cannot create a connection with " + params.getClass() + " parameters");
    }

    private static Collection<String> mergeTags(final List<WindowsInfoConnectionParameters> params) {
        // A HashSet drops duplicate tags; for example, tag lists [a, b] and [b] merge into {a, b},
        // in no fixed order.
        final HashSet<String> tags = new HashSet<String>();
        for (final WindowsInfoConnectionParameters param : params) {
            final Collection<String> paramTags = param.getTags();
            tags.addAll(paramTags);
        }
        return tags;
    }
}
