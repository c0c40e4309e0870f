// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.support;

import com.raldaro.common.launcher.message.Message;
import com.raldaro.common.launcher.message.MessageHandler;
import com.raldaro.common.launcher.message.MessageListener;
import com.raldaro.common.log.LogCategory;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the handlers that make this process's support bundles, and answers the support bundle
 * requests that reach the process through the launcher channel (message type
 * {@value #SUPPORT_BUNDLE_REQUEST}): each handler then makes its bundle in the background, in its
 * bundle folder, and the request is answered at once.
 */
public final class BundleManager
{
    private static final LogCategory CAT = LogCategory.getInstance(BundleManager.class);

    /** Message type of a support bundle request. */
    public static final int SUPPORT_BUNDLE_REQUEST = 6;

    private static final BundleManager INSTANCE = new BundleManager();

    private final List<BundleRequestHandler> mHandlers = new CopyOnWriteArrayList<BundleRequestHandler>();
    private final Object mLock = new Object();
    private boolean mListening;

    private final MessageListener mListener = new MessageListener()
    {
        public Message handleMessage(Message incoming, boolean alreadyHandled)
        {
            if (alreadyHandled || incoming.getType() != SUPPORT_BUNDLE_REQUEST || mHandlers.isEmpty())
            {
                return null;
            }
            List<String> dirs = new ArrayList<String>();
            for (BundleRequestHandler h : mHandlers)
            {
                dirs.add(String.valueOf(h.getBundleDir()));
            }
            Thread t = new Thread(BundleManager.this::generateBundles, "SupportBundleRequest");
            t.setDaemon(true);
            t.start();
            return new Message(Message.TYPE_OK,
                               ("Generating support bundle in " + String.join(", ", dirs)).getBytes(StandardCharsets.UTF_8));
        }
    };

    private BundleManager()
    {
    }

    public static BundleManager getInstance()
    {
        return INSTANCE;
    }

    /**
     * Adds a handler; the first one makes the process answer support bundle requests.
     */
    public void addHandler(BundleRequestHandler handler)
    {
        if (handler != null && !mHandlers.contains(handler))
        {
            mHandlers.add(handler);
        }
        synchronized (mLock)
        {
            if (!mListening)
            {
                MessageHandler.addListener(mListener);
                mListening = true;
            }
        }
    }

    public void removeHandler(BundleRequestHandler handler)
    {
        mHandlers.remove(handler);
    }

    public List<BundleRequestHandler> getHandlers()
    {
        return new ArrayList<BundleRequestHandler>(mHandlers);
    }

    /**
     * Has every handler make its bundle; a failing handler does not stop the others.
     */
    public void generateBundles()
    {
        for (BundleRequestHandler h : mHandlers)
        {
            try
            {
                h.generateBundle();
            }
            catch (Throwable t)
            {
                CAT.log("bundleRequestFailed", new Object[] {h.getBundleDir()}, t);
            }
        }
    }
}
