/*
 * Exposes an agent's primary and secondary ASP properties to API callers. Reads come straight from
 * the agent's Properties. Each change is applied locally and then sent upstream as a property
 * change request that carries the full current state of the changed property group. While a
 * transaction is open those sends are held back, and endTransaction sends one primary update plus
 * one update per secondary property. Cloning a secondary property sends a clone request and
 * follows the server's progress replies through a message listener, either asynchronously through
 * a notification listener or, in the deprecated form, by blocking on a lock condition.
 */
package com.raldaro.glue.core.services;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.api.services.ASPCloneNotificationListener;
import com.raldaro.glue.api.services.ASPModificationException;
import com.raldaro.glue.api.services.ASPPropertyListener;
import com.raldaro.glue.api.services.ASPService;
import com.raldaro.glue.api.services.ASPService2;
import com.raldaro.glue.api.services.ASPService3;
import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.AgentInteractionHandler;
import com.raldaro.glue.core.agent.property.MsgPropertyAdapter;
import com.raldaro.glue.core.agent.property.Properties;
import com.raldaro.glue.core.agent.property.SecondaryASP;
import com.raldaro.glue.core.agent.property.ValidationException;
import com.raldaro.glue.messages.IAgentPropertyChangeRequest;
import com.raldaro.glue.messages.IAgentPropertyCloneRequest;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IDownstreamInProgress;
import com.raldaro.glue.messages.IPrimaryASP;
import com.raldaro.glue.messages.ISecondaryASP;
import com.raldaro.glue.messages.InProgressState;
import com.raldaro.glue.messages.SchemaFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One set of methods serves both ASPService2 and ASPService3; the deprecated overloads adapt the
 * older listener types and delegate to the newer ones.
 */
public class ASPServiceImpl extends AbstractServiceImpl implements ASPService2, ASPService3
{

    private static final LogCategory CAT = LogCategory.getInstance( ASPServiceImpl.class );

    private final Properties mProps;
    /**
     * Id of the most recent primary update request; a newer update cancels it first. Guarded by
     * MSGID_LOCK.
     */
    private UUID mLastPrimaryASPMsg = null;
    /**
     * Most recent update request id for each secondary property name, used the same way as
     * mLastPrimaryASPMsg.
     */
    private final Map<String, UUID> mLastSecondaryASPMsg =
            CollectionUtils.newHashMap();
    /**
     * Makes cancel-previous, record-new-id and send a single step, so two concurrent updates
     * cannot both read the same previous id and leave each other uncancelled.
     */
    private final Object MSGID_LOCK = new Object();
    /**
     * True between beginTransaction and endTransaction; while it is set, both send methods return
     * without sending.
     */
    private final AtomicBoolean mTransacted = new AtomicBoolean( false );
    /**
     * Used only by the blocking clone, to wait for the server's final progress reply.
     */
    private final ReentrantLock mLock = new ReentrantLock();
    private final SchemaFactory mFactory;
    /**
     * Maps each caller's listener to the proxy registered with mProps, so unregistering by the
     * caller's object finds the proxy; lookups follow the key's equals and hashCode.
     */
    private final Map<ASPPropertyListener, ASPPropertyListener> mListenerProxies =
            CollectionUtils.newHashMap();

    public ASPServiceImpl( AgentInstance agentInstance )
    {
        super( agentInstance );
        mFactory = SchemaFactory.getInstance();
        mProps = agentInstance.getProperties();
    }

    @Override
    public Object getPrimaryASP( final String name )
    {
        return mProps.getPrimaryASPs().getProperty( name );
    }

    public Map<String, Object> getPrimaryASPs()
    {
        return mProps.getPrimaryASPs().getAllProperties();
    }

    public List<Map<String, Object>> getSecondaryASP( final String name )
    {
        SecondaryASP asp = mProps.getSecondaryASP( name );
        // An unknown name gives null rather than an empty list.
        return asp != null ? asp.getRowsAsMap() : null;
    }

    @Override
    public Map<String, List<Map<String, Object>>> getSecondaryASPs()
    {
        List<SecondaryASP> asps = mProps.getSecondaryASPs();
        Map<String, List<Map<String, Object>>> allSec = CollectionUtils.newHashMap();
        for (SecondaryASP asp : asps)
            allSec.put( asp.getName(), asp.getRowsAsMap() );
        // A fresh name-to-rows map is built on each call; only the outer map is made read-only.
        return Collections.unmodifiableMap( allSec );
    }

    public void setPrimaryASP( final String name, final Object value )
            throws ASPService.ASPModificationException
    {
        try
        {
            // If setProperty throws ValidationException, no update is sent and the caller gets it
            // wrapped in an ASPModificationException.
            mProps.getPrimaryASPs().setProperty( name, value );
            sendPrimaryAspUpdates();
        }
        catch ( ValidationException e )
        {
            throw new ASPService.ASPModificationException( "ASPService",
                                                           "Failed to set PrimaryASP " + name,
                                                           e );
        }
    }

    private void sendPrimaryAspUpdates()
    {
        // Inside a transaction the change stays local; endTransaction sends it later.
        if ( mTransacted.get() )
        {
            CAT.debug2( "skipping primary ASP update while in transaction", getLogSource() );
            return;
        }
        else
        {
            // Each update gets a fresh id so that a later update can cancel it on its own.
            final UUID msgID = UUID.randomUUID();
            final IAgentPropertyChangeRequest contentBlock =
                    mFactory.createIAgentPropertyChangeRequest();
            final IPrimaryASP primary = contentBlock.createIPrimaryASP();
            contentBlock.setPrimaryasp( primary );
            contentBlock.setMsgid( msgID );
            synchronized ( MSGID_LOCK )
            {
                // Only the newest snapshot matters, because each request carries the whole primary
                // state: if request A is still recorded when B is built, A is cancelled through
                // the message center and B takes its place. With no message center the cancel is
                // skipped, but B is still sent.
                if ( mLastPrimaryASPMsg != null )
                {
                    MessageCenter mc = getAgentInstance().getMessageCenter();
                    if ( mc != null )
                        mc.cancelMessage( mLastPrimaryASPMsg );
                }
                mLastPrimaryASPMsg = msgID;
                // The snapshot is read inside the lock, so each newly recorded request holds state
                // read no earlier than the request it cancelled.
                MsgPropertyAdapter.convertToIPrimaryASP( mProps.getPrimaryASPs(), primary );
                sendRequest( contentBlock );
            }
        }
    }

    /**
     * {@inheritDoc}
     *
     * @deprecated Use cloneSecondaryASP(final String,final String,ASPCloneNotificationListener)
     */
    @Deprecated
    public void cloneSecondaryASP( final String name, final String clonedListName,
                                   final ASPService2.CloneNotificationListener listener )
    {
        // Casts the older listener type and delegates to the ASPCloneNotificationListener
        // overload.
        cloneSecondaryASP( name, clonedListName, (ASPCloneNotificationListener)listener );
    }

    public void cloneSecondaryASP( final String name, final String clonedListName,
                                   final ASPCloneNotificationListener listener )
    {
        final SecondaryASP clone = mProps.getSecondaryASP( name );

        // Failures are reported through the listener, not thrown; nothing is sent for an unknown
        // property or for a null or empty clone name.
        if ( clone == null )
        {
            listener.cloneFailed( CAT.getMessage( "unknownPropertyCloneFailed",
                                                  new Object[]{ name }, null )
                                         .getMessage() );
            return;
        }

        if ( clonedListName == null || clonedListName.length() == 0 )
        {
            listener.cloneFailed( CAT.getMessage( "noCloneNameValue", new Object[]{ name }, null )
                                         .getMessage() );
            return;
        }

        // Marks the property as being cloned; CloneInProgressListener clears the mark on failure
        // or once the clone takes effect.
        clone.setIsCloneInProgress( true );
        final IAgentPropertyCloneRequest request =
                mFactory.createIAgentPropertyCloneRequest();

        request.setMsgid( UUID.randomUUID() );
        request.setPropertyName( clone.getName() );
        request.setClonedListName( clonedListName );
        // The list name is the current primary ASP value stored under this property's name, cast
        // to String.
        request.setListName( (String)getPrimaryASP( clone.getName() ) );
        request.setClonedListName( clonedListName );

        MessageCenter mc = getAgentInstance().getMessageCenter();

        // The progress listener is keyed to the request id and registered before sending, so a
        // quick reply cannot arrive unheard. Without a message center the request is still sent,
        // but no listener is created to follow it.
        if ( mc != null )
            mc.addListener( new CloneInProgressListener( listener, this, clone, clonedListName ),
                            request.getMsgid() );

        sendRequest( request );
    }

    /**
     * This method is equivilent to cloneSecondaryASP(final String,final String,final
     * CloneNotificationListener) but it will block the current thread with a limited timeout
     *
     * @deprecated Use cloneSecondaryASP(final String,final String,ASPCloneNotificationListener)
     */
    @Deprecated
    public void cloneSecondaryASP( final String name, final String clonedListName )
            throws ASPService.ASPModificationException
    {
        // Unlike the asynchronous form, this one throws for an unknown property and requires a
        // message center, because it must hear the reply before it returns.
        SecondaryASP clone = mProps.getSecondaryASP( name );

        if ( clone == null )
        {
            throw new ASPService.ASPModificationException( "ASPService",
                                                           "Failed to retrieve SecondaryASP named " +
                                                           name );
        }

        MessageCenter mc = getAgentInstance().getMessageCenter();
        if ( mc == null )
        {
            throw new ASPService.ASPModificationException( "ASPService",
                                                           "The AgentInstance passed to this class" +
                                                           " must have a message center associated with it." );
        }

        // Timeout in seconds, as passed to await below.
        long delay = getAgentInstance().getOperationTimeout();
        Condition started = mLock.newCondition();
        PropertyChangeInProgressListener listener =
                new PropertyChangeInProgressListener( mLock, started );
        UUID msgid = UUID.randomUUID();
        // Registered before the request is sent, so the final reply cannot be missed.
        mc.addListener( listener, msgid );
        final IAgentPropertyCloneRequest request =
                mFactory.createIAgentPropertyCloneRequest();

        request.setMsgid( msgid );
        request.setPropertyName( clone.getName() );
        request.setClonedListName( clonedListName );
        request.setListName( (String)getPrimaryASP( clone.getName() ) );
        request.setClonedListName( clonedListName );

        boolean wasSignalled = false;
        // The lock is taken before sending. The listener needs the same lock to signal, and await
        // releases it only once this thread is waiting, so a fast reply cannot signal before the
        // wait starts. The wait ends on a signal or after delay seconds.
        mLock.lock();
        try
        {
            sendRequest( request );
            wasSignalled = started.await( delay, TimeUnit.SECONDS );
        }
        catch ( InterruptedException e )
        {
            CAT.errorUnexpected( "Interrupted while waiting for property clone request to complete",
                                 e );
            throw new ASPService.ASPModificationException( "ASPService",
                                                           "An error occurred during cloning of property " +
                                                           name,
                                                           e );
        }
        finally
        {
            mLock.unlock();
            // The listener is removed whether the wait succeeded, timed out or was interrupted.
            mc.removeListener( listener );
        }

        // Status stays false unless a final reply reported COMPLETE. A signal means a final reply
        // arrived, so its status text is used; otherwise the timeout text is. For example, with a
        // 30 second timeout and no reply, the message says it waited 30 seconds.
        if ( !listener.getStatus() )
        {
            String msg;

            if ( wasSignalled )
                msg = listener.getMessage();
            else
                msg = "Failed to receive in progress response from Server." +
                      " Waited " + delay + " seconds." +
                      " Assuming clone request failed.";

            throw new ASPService.ASPModificationException( "ASPService", msg );
        }

        // On success the primary value switches to the clone name here, which also sends a primary
        // update unless a transaction is open.
        setPrimaryASP( name, clonedListName );
    }

    public void addSecondaryASPRow( final String name, final Object[] rowset )
            throws ASPService.ASPModificationException
    {
        SecondaryASP prop = mProps.getSecondaryASP( name );
        if ( prop == null )
        {
            throw new ASPService.ASPModificationException( "ASPService",
                                                           "Failed to retrieve SecondaryASP named " +
                                                           name );
        }
        try
        {
            // Arrays.asList passes the caller's array as a fixed-size list view.
            prop.addRow( Arrays.asList( rowset ) );
            // The update carries the whole secondary property, not just the added row.
            sendSecondaryASPUpdates( prop );
        }
        catch ( ValidationException ex )
        {
            throw new ASPService.ASPModificationException( "ASPService", "Failed to add rowset to " + name +
                                                           " SecondaryASP", ex );
        }
    }

    public void deleteSecondaryASPRow( final String name, final int row )
            throws ASPService.ASPModificationException
    {
        SecondaryASP prop = mProps.getSecondaryASP( name );
        if ( prop == null )
        {
            throw new ASPService.ASPModificationException( "ASPService",
                                                           "Failed to retrieve SecondaryASP named " +
                                                           name );
        }
        try
        {
            // Index rules belong to SecondaryASP.deleteRow; only its ValidationException is turned
            // into an ASPModificationException.
            prop.deleteRow( row );
            sendSecondaryASPUpdates( prop );
        }
        catch ( ValidationException e )
        {
            throw new ASPService.ASPModificationException( "ASPService", "Failed to delete row", e );
        }
    }

    public void modifySecondaryASPRow( final String name, final int row, final Object[] rowset )
            throws ASPService.ASPModificationException
    {
        SecondaryASP prop = mProps.getSecondaryASP( name );
        if ( prop == null )
        {
            throw new ASPService.ASPModificationException( "ASPService",
                                                           "Failed to retrieve SecondaryASP named " +
                                                           name );
        }
        try
        {
            prop.modifyRow( row, Arrays.asList( rowset ) );
            sendSecondaryASPUpdates( prop );
        }
        catch ( ValidationException e )
        {
            throw new ASPService.ASPModificationException( "ASPService", "Failed to modify row", e );
        }
    }

    /**
     * @deprecated Use #registerConfigChangeListener(com.raldaro.glue.api.services.ASPPropertyListener)
     */
    @Deprecated
    public void registerConfigChangeListener( final ASPService.Listener listener )
    {
        // A new adapter is made on every call. Registering and unregistering match it with earlier
        // adapters through ListenerAdapter.equals, which compares the wrapped listener.
        registerConfigChangeListener( new ListenerAdapter( listener, mProps ) );
    }

    /**
     * Register a listener to receive a callback when an agent configuration change
     * ( e.g. push ) is requested by glue
     *
     * @param listener listener to notify
     */
    public void registerConfigChangeListener( final ASPPropertyListener listener )
    {
        // The proxy routes callbacks through AgentInteractionHandler for this agent; mProps only
        // ever sees the proxy.
        ASPPropertyListener newProxy =
                AgentInteractionHandler.createProxy( getAgentInstance(), ASPPropertyListener.class,
                                                     listener );
        // Registering the same listener again replaces its proxy and removes the old proxy from
        // mProps, so the listener is not called twice for one change.
        ASPPropertyListener oldProxy = mListenerProxies.put( listener, newProxy );

        if ( oldProxy != null )
            mProps.unregisterASPServiceListener( oldProxy );

        mProps.registerASPServiceListener( newProxy );
    }

    /**
     * Unregister a listener
     *
     * @param listener listener to unregister
     * @deprecated Use #unregisterConfigChangeListener(com.raldaro.glue.api.services.ASPPropertyListener)
     */
    @Deprecated
    public void unregisterConfigChangeListener( final ASPService.Listener listener )
    {
        unregisterConfigChangeListener( new ListenerAdapter( listener, mProps ) );
    }

    /**
     * Unregister a listener
     *
     * @param listener listener to unregister
     */
    public void unregisterConfigChangeListener( final ASPPropertyListener listener )
    {
        // A listener that was never registered, or was already removed, is ignored.
        ASPPropertyListener proxy = mListenerProxies.remove( listener );

        if ( proxy != null )
            mProps.unregisterASPServiceListener( proxy );
    }

    /**
     * Treat all Primary ASP and Secondary ASP modifications as an atomic transaction such that
     * modifications are send on committal of the transaction instead of immediately.  These
     * transactions can not be nested or repeated without committing the existing tranaction first
     */
    public void beginTransaction() throws ASPService.ASPModificationException
    {
        // compareAndSet lets exactly one caller open the transaction; a second begin before an end
        // fails instead of nesting.
        if ( !mTransacted.compareAndSet( false, true ) )
        {
            throw new ASPService.ASPModificationException( "ASPService",
                                                           "a transaction has already been started" );
        }
        else
            mProps.beginTransaction();
    }

    /**
     * Commit changes made to Primary ASP and Secondary ASP properties since last beginTransaction
     * call by sending the Primary ASP update and one update per Secondary ASP.  If there is no
     * transaction active then this call has no effect
     */
    public void endTransaction()
    {
        // The flag must be cleared first: the send methods skip while it is set, so otherwise the
        // flush below would send nothing. Without an open transaction this does nothing. Every
        // secondary property is sent, changed or not.
        if ( mTransacted.compareAndSet( true, false ) )
        {
            sendPrimaryAspUpdates();

            for ( SecondaryASP secondary : mProps.getSecondaryASPs() )
                sendSecondaryASPUpdates( secondary );

            mProps.endTransaction();
        }
    }

    protected void sendSecondaryASPUpdates( SecondaryASP secondary )
    {
        if ( mTransacted.get() )
        {
            CAT.debug2( "skipping secondary ASP update while in transaction", getLogSource() );
            return;
        }
        else
        {
            final UUID msgID = UUID.randomUUID();
            final IAgentPropertyChangeRequest contentBlock =
                    mFactory.createIAgentPropertyChangeRequest();
            final ISecondaryASP msgSecondary = contentBlock.createISecondaryASP();
            contentBlock.setSecondaryasp( msgSecondary );
            contentBlock.setMsgid( msgID );
            synchronized ( MSGID_LOCK )
            {
                // Cancelling works per property name, so updates to two different secondary
                // properties both stay outstanding.
                final UUID last = mLastSecondaryASPMsg.get( secondary.getName() );
                if ( last != null )
                {
                    MessageCenter mc = getAgentInstance().getMessageCenter();
                    if ( mc != null )
                    {
                        mc.cancelMessage( last );
                    }
                }
                mLastSecondaryASPMsg.put( secondary.getName(), msgID );
                MsgPropertyAdapter.convertToISecondaryASP( secondary, msgSecondary );
                sendRequest( contentBlock );
            }
        }
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o ) return true;
        if ( o == null || getClass() != o.getClass() ) return false;

        ASPServiceImpl that = (ASPServiceImpl)o;
        // Two services are equal when they wrap equal Properties; hashCode follows the same rule.
        return mProps.equals( that.mProps );

    }

    @Override
    public int hashCode()
    {
        return mProps.hashCode();
    }

    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append( "ASPService: " ).append( getAgentInstance().getFullName() );
        sb.append( mProps );
        return sb.toString();
    }

    /**
     * Presents an old-style ASPService.Listener as an ASPPropertyListener and reports every change
     * as touching all secondary properties.
     */
    private static class ListenerAdapter implements ASPPropertyListener
    {
        private final ASPService.Listener mListener;
        private final Set<String> mSecondaryASPs;

        public ListenerAdapter( ASPService.Listener listener, Properties props )
        {
            mListener = listener;
            // The set of names is copied once, here, and the same set is reused for every
            // callback.
            mSecondaryASPs = new HashSet<String>( props.getSecondaryASPs().size() );
            for ( SecondaryASP asp : props.getSecondaryASPs() )
                mSecondaryASPs.add( asp.getName() );
        }

        @Override
        public void propertiesChanged()
        {
            // Always passes true, together with the names captured at construction.
            mListener.propertiesChanged( true, mSecondaryASPs );
        }

        @Override
        public boolean equals( Object o )
        {
            if ( this == o ) return true;
            if ( !( o instanceof ListenerAdapter ) ) return false;

            ListenerAdapter that = (ListenerAdapter)o;
            // Equality and hash follow the wrapped listener, so a fresh adapter finds the
            // mListenerProxies entry made by an earlier adapter.
            return mListener.equals( that.mListener );

        }

        @Override
        public int hashCode()
        {
            return mListener.hashCode();
        }
    }

    /**
     * Follows one asynchronous clone. It hears the server's progress replies for the request id
     * and also listens for property changes, so it can report success once the primary value has
     * become the clone name.
     */
    private static class CloneInProgressListener
            implements DownstreamMessageListener, ASPPropertyListener
    {
        private final ASPCloneNotificationListener mNotifier;
        private final ASPService3 mService;
        private final SecondaryASP mASP;
        private final String mCloneName;

        private CloneInProgressListener( final ASPCloneNotificationListener notifier,
                                         final ASPService3 aspService,
                                         final SecondaryASP spASP,
                                         final String cloneName )
        {
            mNotifier = notifier;
            mService = aspService;
            mASP = spASP;
            mCloneName = cloneName;

            // Registering through the service wraps this object in a proxy and stores it in
            // mListenerProxies under this object.
            mService.registerConfigChangeListener( this );
        }

        @SuppressWarnings ( "unchecked" )
        public void newDownstreamMessage( final MessageCenter center,
                                          final Message<? extends IDownstreamContentBlock> m )
        {
            if ( m.getMessageContent() instanceof IDownstreamInProgress )
            {
                IDownstreamInProgress msg = (IDownstreamInProgress)m.getMessageContent();

                // FAILED ends the clone: it clears the flag, drops both registrations and passes
                // the server's status text to the notifier.
                switch ( msg.getState() )
                {
                    case FAILED:
                        mASP.setIsCloneInProgress( false );
                        mService.unregisterConfigChangeListener( this );
                        center.removeListener( this );
                        mNotifier.cloneFailed( msg.getStatusMsg() );
                        break;
                    // COMPLETE stops listening for replies but keeps the property listener,
                    // because success is reported only from propertiesChanged. An exception from
                    // setPrimaryASP is only logged.
                    case COMPLETE:
                        center.removeListener( this );
                        try
                        {
                            mService.setPrimaryASP( mASP.getName(), mCloneName );
                        }
                        catch ( ASPModificationException e )
                        {
                            CAT.errorUnexpected( "Failed to complete clone", e );
                        }
                        break;
                    // INPROGRESS only logs the status text and the percentage; the listener stays
                    // registered.
                    case INPROGRESS:
                        CAT.log( "cloneRequestProgress",
                                 new Object[]{ msg.getStatusMsg(), msg.getPercentComplete() } );
                        break;
                }
            }
            // Every reply for this id is marked handled, whatever its type.
            m.setHandled( true );
        }

        public void propertiesChanged()
        {
            // Runs for any property change, but acts only when this property's primary value
            // equals the clone name; then it clears the in-progress flag, unregisters itself and
            // reports success.
            if ( mService.getPrimaryASP( mASP.getName() ).equals( mCloneName ) )
            {
                mASP.setIsCloneInProgress( false );
                mService.unregisterConfigChangeListener( this );
                mNotifier.cloneSuccess();
            }
        }
    }

    /**
     * A listener which waits for the final in-progress response to a property clone request
     *
     * @deprecated
     */
    @Deprecated
    private static class PropertyChangeInProgressListener implements DownstreamMessageListener
    {
        private final Condition mComplete;
        private final ReentrantLock mLockRef;
        /**
         * Starts false, so only a final COMPLETE reply makes the blocking clone succeed.
         */
        private boolean mStatus;
        private String mMessage;

        public PropertyChangeInProgressListener( final ReentrantLock lock, Condition condition )
        {
            mLockRef = lock;
            mComplete = condition;
        }

        @SuppressWarnings ( "unchecked" )
        public void newDownstreamMessage( final MessageCenter center,
                                          final Message<? extends IDownstreamContentBlock> m )
        {
            // Only progress replies are handled; any other reply is left unhandled.
            if ( IDownstreamInProgress.class.isAssignableFrom( m.getMessageContent().getClass() ) )
            {
                IDownstreamInProgress uip = (IDownstreamInProgress)m.getMessageContent();
                // Only a reply at 100 percent or more is final; lower percentages are marked
                // handled without waking the waiter. For example, 40 percent does nothing, while
                // 100 with COMPLETE sets the status to true and signals.
                if ( uip.getPercentComplete().intValue() >= 100 )
                {
                    mMessage = uip.getStatusMsg();
                    if ( uip.getState() == InProgressState.FAILED )
                        mStatus = false;
                    else if ( uip.getState() == InProgressState.COMPLETE )
                        mStatus = true;

                    // Signalling needs the lock that the waiting thread released in await. The
                    // result fields are written before the lock is taken, so the woken thread
                    // reads them after it takes the lock back.
                    mLockRef.lock();
                    try
                    {
                        mComplete.signal();
                    }
                    finally
                    {
                        mLockRef.unlock();
                    }
                }
                m.setHandled( true );
            }
        }

        public boolean getStatus()
        {
            return mStatus;
        }

        public String getMessage()
        {
            return mMessage;
        }
    }
}
