/*
 * Holds the configured upstream connections in order and tracks which one is current. Clients take
 * a fresh iterator from getConnections to try connections round-robin, starting at the current
 * one; calling connectionSucceeded on that iterator makes the last connection it returned the
 * current one for later callers. The manager is also each connection's polling-interval callback
 * and forwards new intervals, in milliseconds, to weakly held listeners. shutdown sets a flag that
 * ends every iterator and then shuts down each connection.
 */
package com.raldaro.glue.core.comms.transport.http;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.util.GlueConfig;
import com.raldaro.glue.common.util.MBeanUtils;
import com.raldaro.glue.common.util.WeakListenerManager;
import com.raldaro.glue.common.util.crypto.KeyStoreManager;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nullable;

public class UpstreamConnectionManager implements UpstreamConnectionManagerMBean, Connection.PollingIntervalChange {

    private static final LogCategory CAT = LogCategory.getInstance(UpstreamConnectionManager.class);

    public static interface IntervalChangeListener {
        public void newPollingInterval(long min_ms, long max_ms);
    }

    private final int                                   				mMaxConnectsPerHost;
    private final WeakListenerManager<IntervalChangeListener> 	mListeners		= new WeakListenerManager<IntervalChangeListener>(); 
    private final List<Connection> 										mConnections;
    /**
     * Index into mConnections; starts at 0 and is changed only by an iterator's
     * connectionSucceeded.
     */
    private int                                         				mCurrentConnection;
    private final AtomicBoolean                         				mIsShutdown		= new AtomicBoolean(false);

    public UpstreamConnectionManager(int max_connects_per_host, List<GlueConfig.UpstreamConnection> upstreams) {
    	this("FglAM",  max_connects_per_host, upstreams, null);
    }
    
    public UpstreamConnectionManager(String instanceId, int max_connects_per_host,
    								 List<GlueConfig.UpstreamConnection> upstreams,
    								 @Nullable KeyStoreManager certStore) {
        mMaxConnectsPerHost  = max_connects_per_host;
        // An empty list is rejected, so mConnections always has at least one entry and index 0 is
        // always valid for the getters.
        if (upstreams.size() == 0) {
            throw new IllegalArgumentException("The map of upstream URL connections is empty. Please ensure that at least one upstream connection is listed in the config file.");
        }
        mConnections = new ArrayList<Connection>(upstreams.size());
        for (GlueConfig.UpstreamConnection upstream : upstreams) {
            // The manager passes itself as the interval callback, so newPollingInterval below runs
            // for interval changes on any of these connections.
            Connection connection = new Connection(upstream, 
            									   this, 
            									   mMaxConnectsPerHost, 
            									   certStore);
            // Every connection is registered as its own MBean under the given instance id.
            MBeanUtils.registerMBean(instanceId, connection);
            mConnections.add(connection);
        }
        mCurrentConnection = 0;
    }

    @Override
    public URL getCurrentUpstreamURL() {
    	return mConnections.get(mCurrentConnection).getURL();
    }
    
    public Connection getCurrentConnection() {
    	return mConnections.get(mCurrentConnection);    	
    }
    
    public void shutdown() {
        CAT.debug("Shutting down all upstream connections");
        mIsShutdown.set(true);
        for (Connection connection : mConnections) {
            connection.shutdown();
        }
    }

    public ConnectionIterator<Connection> getConnections() {
        return new Connections();
    }

    @Override
    public int getMaxAllowedConnectionsPerHost() {
        return mMaxConnectsPerHost;
    }

    @Override
    public String getMBeanName() {
        return "type=Connections,name=" + getClass().getSimpleName();
    }

    @Override
    public void newPollingInterval(Connection connection) {
    	// Connections report seconds and listeners receive milliseconds; the long multiplier keeps
    	// the product from overflowing int, for example 30 s becomes 30000 ms.
    	List<IntervalChangeListener> listeners = mListeners.getListeners();
    	for(IntervalChangeListener listener : listeners) {
    		listener.newPollingInterval(connection.getMinPollingIntervalSecs() * 1000L, 
    							        connection.getMaxPollingIntervalSecs() * 1000L);
    	}
    }

    public void removeIntervalChangeListener(IntervalChangeListener listener) {
		mListeners.removeListener(listener);
	}

	public void addIntervalChangeListener(IntervalChangeListener listener) {
		mListeners.addListener(listener);
	}

	/**
	 * Example with three connections and current index 1: next returns connections 1, 2 and 0,
	 * after which hasNext is false. Calling connectionSucceeded after the second next makes index
	 * 2 current for later iterators.
	 */
	private final class Connections implements ConnectionIterator<Connection> {

        private int mCurrent;
        private int mLast;
        private int mCount; 

        private Connections() {
            // The starting point is taken once at creation; later changes to the current index do
            // not move an iterator that is already running.
            mCurrent = UpstreamConnectionManager.this.mCurrentConnection;
            mCount   = 0;
        }

		@Override
		public void connectionSucceeded() {
			// mLast is set only by next; before the first next it is 0, so this would select the
			// first connection.
			UpstreamConnectionManager.this.mCurrentConnection = mLast;
		}

		@Override
        public boolean hasNext() {
            // Iteration ends after each connection has been returned once, or as soon as shutdown
            // is flagged, even partway through.
            return !(UpstreamConnectionManager.this.mIsShutdown.get() || mCount >= UpstreamConnectionManager.this.mConnections.size());
        }

        @Override
        public Connection next() {
            if (!hasNext()) {
                // Returns null when exhausted or shut down instead of throwing
                // NoSuchElementException, so callers must check for null.
                return null;
            }
            Connection connection = UpstreamConnectionManager.this.mConnections.get(mCurrent);
            mLast = mCurrent;
            ++mCount;
            // Wraps to the start so iteration continues past the end of the list back to entries
            // before the starting index.
            if (++mCurrent >= UpstreamConnectionManager.this.mConnections.size()) {
                mCurrent = 0;
            }
            return connection;
        }

        @Override
        public void remove() {
           throw new UnsupportedOperationException("Connections cannot be removed from the connection pool using an iterator."); 
        }
    }
}
