package com.raldaro.glue.core.config.steps;

/**
 * The base class representing a UNIX distribution.
 *
 */
public abstract class UnixDistro {
    
    private final String mLocation;
    private final String mLauncher;
    private final String mComment;
    /**
     * Only subclasses can set this flag. It is false unless a subclass sets it.
     */
    private      boolean mIsGeneric;
    
    public UnixDistro(String location, String launcher, String comment) {
        mLocation = location;
        mLauncher = launcher;
        mComment = comment;
        mIsGeneric = false;
    }
    
    protected void setIsGeneric(boolean is_generic){
        mIsGeneric=is_generic;
    }
    
    public String getLocation() {
        return mLocation;
    }
    public String getLauncher() {
        return mLauncher;
    }
    public String getInitdComment() {
        return mComment;
    }
    
    public boolean isGeneric(){
        return mIsGeneric;
    }
    
    /**
     * Returns the name of the symlink that starts the service
     * at the given run level.
     */
    public abstract String getRunLevelStartSymlink(int runLevel, String serviceName);
    
    /**
     * Returns the name of the symlink that stops the service
     * at the given run level.
     */
    public abstract String getRunLevelStopSymlink(int runLevel, String serviceName);

}
