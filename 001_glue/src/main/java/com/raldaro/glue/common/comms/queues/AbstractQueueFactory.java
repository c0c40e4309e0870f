/*
 * Builds outgoing queues for a name. Each queue combines three cached queues whose caches come
 * from the subclass's newMessageCache. The data and control queues share one configuration, while
 * the verified-data queue uses its own configuration. All three share one pusher.
 */
package com.raldaro.glue.common.comms.queues;

import com.raldaro.glue.common.comms.MessagePusher;
import com.raldaro.glue.common.util.GlueConfig;
import com.raldaro.glue.messages.IContentBlock;

public abstract class AbstractQueueFactory<T extends IContentBlock> implements OutgoingQueueFactory<T> {

	private final GlueConfig.OutgoingQueueConfig mConfig;
	private final GlueConfig.OutgoingQueueConfig mVerifiedConfig;
	private final MessagePusher<T> mPusher;

	public AbstractQueueFactory(GlueConfig.OutgoingQueueConfig config, GlueConfig.OutgoingQueueConfig verifiedConfig, MessagePusher<T> pusher) {
		mConfig = config;
		mVerifiedConfig = verifiedConfig;
		mPusher = pusher;
	}

	public OutgoingQueue<T> newInstance(String name) {
		// For a name "x", the caches are named "x-data", "x-control" and "x-verified-data". This
		// gives each part its own cache per name.
		String dataName = name + "-data";
		OutgoingQueue<T> dataQueue = new CachedOutgoingQueue<T>(dataName, newMessageCache(dataName), mConfig, mPusher);
		String controlName = name + "-control";
		OutgoingQueue<T> controlQueue = new CachedOutgoingQueue<T>(controlName, newMessageCache(controlName), mConfig, mPusher);
		
		String verifiedDataName = name + "-verified-data";
		// use the verified-specific config
		OutgoingQueue<T> verifiedDataQueue = new VerifiedCachedOutgoingQueue<T>(verifiedDataName, newMessageCache(verifiedDataName), mVerifiedConfig, mPusher);
		
		// The argument order is data, verified data, then control.
		return new SplitOutgoingQueue<T>(name, dataQueue, verifiedDataQueue, controlQueue);
	}
	
	/**
	 * Called three times per newInstance, once per queue name suffix.
	 */
	protected abstract MessageCache<T> newMessageCache(String name);



}
