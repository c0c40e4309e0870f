/*
 * Acts as a short-lived host that talks to a remote server over HTTP. The constructor wires a
 * message center, a request builder, a response handler and an HTTP exchange around one
 * connection, and all instances share one static scheduler. Each public query queues one upstream
 * request, then calls poll. Poll repeatedly builds an envelope, exchanges it over the connection
 * and passes the reply to the response handler, until a listener registered for the expected reply
 * type has captured one. Every query ends with disconnect, which sends a host-shutdown message and
 * only logs a failure. Polls are spaced by the minimum interval that the connection reports
 * through newPollingInterval.
 */
package com.raldaro.glue.core.config;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.HostUtils;
import com.raldaro.common.util.PlatformName;
import com.raldaro.common.util.SysInfo;
import com.raldaro.glue.common.comms.CommunicationException;
import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.HostStatus;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.comms.ServerLoadService;
import com.raldaro.glue.common.comms.TimeSyncService;
import com.raldaro.glue.common.comms.UpstreamRequestBuilder;
import com.raldaro.glue.common.comms.UpstreamResponseHandler;
import com.raldaro.glue.common.comms.queues.MemoryQueueFactory;
import com.raldaro.glue.common.util.scheduler.SchedulerException;
import com.raldaro.glue.core.comms.transport.http.Connection;
import com.raldaro.glue.core.comms.transport.http.HttpExchange;
import com.raldaro.glue.core.scheduler.quartz.QuartzScheduler;
import com.raldaro.glue.messages.IAgentListResponse;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IDownstreamEnvelope;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IServerConfiguration;
import com.raldaro.glue.messages.IUpstreamContentBlock;
import com.raldaro.glue.messages.IUpstreamEnvelope;
import com.raldaro.glue.messages.MessageFactory;
import com.raldaro.glue.messages.SchemaFactory;

import java.util.UUID;

import javax.xml.bind.JAXBException;

/**
 * A utility class that can send upstream requests to the server.
 */
public class HttpUpstreamServer implements Connection.PollingIntervalChange {
	private static final LogCategory CAT = LogCategory.getInstance(HttpUpstreamServer.class);
	/**
	 * Built once when the class loads; if creation fails it stays null, and every constructor call
	 * then throws IllegalStateException.
	 */
	private static final QuartzScheduler SCHEDULER = initScheduler();
	/**
	 * Appended to the display name so successive instances in one JVM get distinct names, e.g.
	 * host-installer-0 then host-installer-1; the increment is not synchronized.
	 */
	private static int sInstance = 0;
	private final MessageCenter mMessageCenter;
	private final SchemaFactory mFactory;
	private final UpstreamRequestBuilder mRequestBuilder;
	private final UpstreamResponseHandler mResponseHandler;
	private final Connection mConnection;
	private final HttpExchange mHttpExchange;
	/**
	 * Seconds to wait between exchanges; it is zero until the connection reports an interval
	 * through newPollingInterval.
	 */
	private long mMinPollSecs = 0;
	/**
	 * Starts at construction time, so the first exchange runs without waiting.
	 */
	private long mNextConnectTime = System.currentTimeMillis();

	/**
	 * Logs rather than throws, so class loading still succeeds; the constructor checks for the
	 * null result.
	 */
	private static QuartzScheduler initScheduler() {
		QuartzScheduler scheduler = null;
		try {
			scheduler = new QuartzScheduler("HttpUpstream");
		} catch (SchedulerException e) {
			CAT.errorUnexpected("Cannot create static scheduler", e);
		}
		return scheduler;
	}
	
	public HttpUpstreamServer(ParsedHttpUpstream upstream) {
		// Passes this instance as the polling-interval callback, so mMinPollSecs follows the
		// connection's setting.
		mConnection = new Connection(upstream, this, 1, null);
		mFactory = SchemaFactory.getInstance();

		IHost thisHost = mFactory.createIHost();
		// A fresh random id per instance, so each instance reports itself to the server as a
		// separate host.
		thisHost.setId(UUID.randomUUID());
		thisHost.setRawHostname(HostUtils.getBestHostName());
		thisHost.setDisplayName(HostUtils.getBestHostName() + "-installer-" + (sInstance++));
		thisHost.setEpoch(System.currentTimeMillis());
		thisHost.setAddress("127.0.0.2");

		thisHost.setOsArch(PlatformName.getArchName());
		thisHost.setOsName(PlatformName.getOSName());
		thisHost.setOsVersion(SysInfo.getOSVersion());

		thisHost.setType("installer");
		thisHost.setBuild("5.6.10-201309231246-312109-302");
		thisHost.setVersion("5.6.10");

		// Checked before the message center, which takes the scheduler, is built.
		if (SCHEDULER == null) {
			throw new IllegalStateException("Coult not start the required scheduler");
		}
		HostStatus dsStatus = new HostStatus();
		MemoryQueueFactory<IUpstreamContentBlock> usQueue = new MemoryQueueFactory<IUpstreamContentBlock>(null, null, null);
		MemoryQueueFactory<IDownstreamContentBlock> dsQueue = null;
		MessageFactory messageFactory = new MessageFactory();
		ServerLoadService serverLoad = new ServerLoadService();
		mMessageCenter = new MessageCenter(thisHost, dsStatus, usQueue, dsQueue, SCHEDULER);
		mRequestBuilder = new UpstreamRequestBuilder(mMessageCenter, serverLoad);

		mResponseHandler = new UpstreamResponseHandler(mMessageCenter);
		TimeSyncService timeSync = new TimeSyncService(Long.MAX_VALUE);
		mHttpExchange = new HttpExchange(timeSync, serverLoad, null, messageFactory, 20);
	}
	
	public void start() {
		
	}
	
	/**
	 * Release any resources owned by this utility.
	 */
	public void stop() {
		mMessageCenter.close();
	}
	
	/**
	 * Contact the remote server and retrieve it's configuration.  If the server responds with error
	 * then this method will throw a CommunicationException.
	 * @return The server configuration.
	 * @throws CommunicationException on error communicating with the server.
	 */
	public IServerConfiguration getServerConfiguration() throws CommunicationException {
		try {
			// The finally block sends the shutdown even when the poll throws, so each call is a
			// complete connect, query and disconnect session.
			return poll(mFactory.createIGetServerConfiguration(), IServerConfiguration.class);
		} finally {
			disconnect();
		}
	}
	
	/**
	 * Contact the remote server and retrieve the list of agents to which it is connected. If the 
	 * server responds with error then this method will throw a CommunicationException.
	 * @return A list of connected agents.
	 * @throws CommunicationException on error communicating with the server.
	 */
	public IAgentListResponse getAgentList() throws CommunicationException {
		try {
			return poll(mFactory.createIAgentListRequest(), IAgentListResponse.class);
		} finally {
			disconnect();
		}
	}
	
	private void disconnect() {
		try {
			// A null class means poll registers no listener, makes exactly one exchange and
			// returns null.
			poll(mFactory.createIHostShutdown(), null);
		} catch (CommunicationException e) {
			CAT.ignoreException("Failed to send shutdown but the server will flag this host as disconnected on its own anyway", e);
		}
	}
	
	private <T extends IDownstreamContentBlock> T poll(IUpstreamContentBlock request, Class<T> clazz) throws CommunicationException {
		ResponseListener<T> listener;
		if (clazz == null) {
			listener = null;
		} else {
			// Registered before the request is queued, so a reply that arrives in the very first
			// exchange is still seen.
			listener = new ResponseListener<T>(clazz);
			mMessageCenter.addListener(listener);
		}
		mMessageCenter.addUpstreamMessage(request);
		try {
			do {
				// Waits out the rest of the interval since the previous exchange. For example,
				// with mMinPollSecs at 5 and an exchange ending at time t, the next exchange
				// starts no earlier than t + 5000 ms. An interrupt only cuts the wait short.
				long sleepTime = mNextConnectTime - System.currentTimeMillis();
				if (sleepTime > 0) {
					try {
						Thread.sleep(sleepTime);
					} catch (InterruptedException e) {
						CAT.ignoreException("Interrupted before sleeping until the next poll time", e);
					}
				}
				IUpstreamEnvelope upEnvelope = mRequestBuilder.getNextEnvelope();
				IDownstreamEnvelope downEnvelope = mHttpExchange.poll(upEnvelope, mConnection, false);
				mResponseHandler.handleResponse(downEnvelope);
				
				// Measured from when this exchange finished, not from when it started.
				mNextConnectTime = System.currentTimeMillis() + mMinPollSecs * 1000L;
			} while (listener != null && listener.getResponse() == null);
		} catch (JAXBException e) {
			CAT.errorUnexpected("The XML sent or received is invalid", e);
			// JAXB failures are logged, then rethrown as the checked type that callers already
			// handle.
			throw new CommunicationException(e);
		}
		if (listener == null) {
			return null;
		}
		// Removed once a reply has been captured, so this listener does not receive messages
		// during later queries.
		mMessageCenter.removeListener(listener);
		return listener.getResponse();
	}

	@Override
	public void newPollingInterval(Connection connection) {
		// Takes effect at the next computation of mNextConnectTime, not during a wait already in
		// progress.
		mMinPollSecs = connection.getMinPollingIntervalSecs();
	}
	
	private static final class ResponseListener<T> implements DownstreamMessageListener {
		private final Class<T> mResponseClass;
		/**
		 * Stays null until a matching message arrives; poll's loop treats null as a reason to keep
		 * polling.
		 */
		private transient T mResponse = null;
		
		public ResponseListener(Class<T> responseClass) {
			mResponseClass = responseClass;
		}
		
		@Override
		public void newDownstreamMessage(MessageCenter center, Message<? extends IDownstreamContentBlock> message) {
			IDownstreamContentBlock dcb = message.getMessageContent();
			// Only messages of the requested type are captured, but every message this listener
			// sees is marked handled, whether or not it matches.
			if (mResponseClass.isInstance(dcb)) {
				mResponse = mResponseClass.cast(dcb);
			}
			message.setHandled(true);
		}
		
		public T getResponse() {
			return mResponse;
		}
	}
}
