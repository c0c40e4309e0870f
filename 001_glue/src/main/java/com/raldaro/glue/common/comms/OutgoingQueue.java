package com.raldaro.glue.common.comms;

import com.raldaro.glue.messages.IContentBlock;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

/**
 * The {@code OutgoingQueue} is responsible for managing a collection of
 * Messages that are awaiting delivery on the downstream, up or at the upstream 
 * level.  The type of messages included in this queue is based on the type 
 * of envelope returned by the {@code OutgoingEnvelope} 
 */
public interface OutgoingQueue<T extends IContentBlock> {
    /** Constant that can be used to get all messages from the queue */
    int ALL_MESSAGES = -1;
    
    /** Returns the name of the queue */
    String getName();
    
    /** 
     * Shuts down the queue. This leaves the underlying datastore intact,
     * ensuring a persistent behavior.
     */
    void shutdown();
    
    /** 
     * Closes this queue by closing its associated datastores. These will 
     * need to be re-created. If the underlying data has already been closed,
     * this call does nothing.  
     */
    void close(); 
    
    /**
     * Add a message filter
     * @param filter a {@link MessageFilter} bean object
     */
    void addFilter(MessageFilter<IContentBlock> filter);
    
    /**
     * Removes the provided {@link MessageFilter} bean object.
     * @param filter a {@link MessageFilter} bean object
     */
    void removeFilter(MessageFilter<IContentBlock> filter);
    
    /**
     * Get a defined number of outgoing Message objects of a given type.  This 
     * may be a total, flushed number of messages or the total number of messages 
     * that can be sent in a single envelope.
     * 
     * @param messageCount total number of messages to get
     * @return List a list of Message objects
     */
    List<Message<T>> getMessages(int messageCount);
    
    /** 
     * Cancels a message in the queue by its ID 
     * @param msgId the Id of the message to cancel
     * @return {@code true} if the messages was found and therefore canceled,
     *         {@code false} otherwise (or if an error occurred while canceling) 
     **/
    boolean cancelMessage(UUID msgId);
    
    /** 
     * Adds a message to the queue. This method should not fail for disk space 
     * issues as it is critical for the caller to be unblocked. Concrete subclass
     * therefore need to manage disk usage in a background thread.
     * @param msg 
     */
    void addMessage(Message<T> msg);
    
    /** 
     * Adds a set of messages in one batch. This method should not fail 
     * for disk space issues as it is critical for the caller to be unblocked. 
     * Concrete subclass therefore need to manage disk usage in a background
     * thread.
     * @param msg 
     */
    void addMessages(Collection<Message<T>> msg);
    
    /**
     * Put messages back on the queue.
     * 
     * @param messages the messages to return to the queue
     */
    void requeueMessages(List<Message<T>> messages);
    
    /**
     * Gets the total number of messages in this queue
     * @return the size, 0 if the queue is empty. No validity check is
     * made for whether the queue is properly initialized; this is up to 
     * the caller.
     */
    int getSize();
    
    /**
     * Gets the current used disk space by persisted messages.
     * @return the disk space used, -1 if unknown
     */
    long getCurrentDiskSpace();
    
    /**
     * Add an event listener to listen for interesting queue events.
     * @param listener the listener to add
     */
    void addListener(OutgoingQueueListener listener);
    
    /**
     * Removes this listener from the list of queue event listeners
     * @param listener the listener to remove, ignore if not found
     */
    void removeListener(OutgoingQueueListener listener);
}
