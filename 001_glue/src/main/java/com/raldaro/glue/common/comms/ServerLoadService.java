package com.raldaro.glue.common.comms;

import com.raldaro.common.log.LogCategory;

/**
 * Used to store/provide the server's current load data.  Logs when the load enters or leaves
 * the overload state (a load of 1 or more).
 */
public class ServerLoadService implements ServerLoadServiceMBean
{
    private final static LogCategory CAT = LogCategory.getInstance(ServerLoadService.class);


    /**
     * -1 means no load has been reported yet, and counts as below the overload level of 1.
     */
    private double mServerLoad = -1;


    @Override
    public synchronized double getServerLoad ()
    {
        return mServerLoad;
    }


    public synchronized void setServerLoad (double load)
    {
        // Logs only when crossing the level of 1, not on every update while the load stays on one
        // side of it.
        if ((load >= 1) && (mServerLoad < 1))
        {
            CAT.log("enteringOverloadState");
        }
        else if ((mServerLoad >= 1) && (load < 1))
        {
            CAT.log("exitingOverloadState");
        }

        mServerLoad = load;
    }


    @Override
    public String getMBeanName ()
    {
        return "name=ServerLoadService";
    }
}
