/*
 * Holds two flags for service-install steps: whether the service should be installed, seeded from
 * the constructor, and whether it is already installed, which starts false until a subclass sets
 * it.
 */
package com.raldaro.glue.core.config.steps;

public abstract class AbstractInstallServiceStep 
{
    private boolean mInstallService;
    private boolean mIsAlreadyInstalled;
        
    protected AbstractInstallServiceStep(boolean install)
    {
        mInstallService = install;
        mIsAlreadyInstalled = false;
    }
    
    protected boolean shouldInstallService()
    {
        return this.mInstallService;
    }

    protected void setShouldInstallService( boolean installService )
    {
        this.mInstallService = installService;
    }
    
    protected boolean isAlreadyInstalled()
    {
        return mIsAlreadyInstalled;
    }

    protected void setAlreadyInstalled( boolean isAlreadyInstalled )
    {
        this.mIsAlreadyInstalled = isAlreadyInstalled;
    }
}
