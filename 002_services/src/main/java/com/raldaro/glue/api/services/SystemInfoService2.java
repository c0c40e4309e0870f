package com.raldaro.glue.api.services;

/**
 * Give the contracts for being able to check if the current machine
 * is nix based or windows .
 */
public interface SystemInfoService2 extends SystemInfoService {

    /**
     *
     * @return True if the current platform is unix like.
     */
    public boolean isUnix();

    /**
     * @return True if the current platform is windows based.
     */
    public boolean isWindows();
}
