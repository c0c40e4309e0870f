package com.raldaro.glue.api.services;

/**
 * Impersonation levels for WMI.
 *
 * Impersonation level is useful for delegating the identification of the user making
 * requests. For example, if a user starts a iShell request, and then ssh's into another
 * server, should that remote server be able to impersonate the user that started
 * the original ishell?
 *
 * The choices here will depend on how much you trust the host on the remote system.
 *
 * If the remote host can be trusted, you may choose DELEGATE, which will
 * allow authentication from the local system, on a remote system on subsequent hops.
 * 
 * If the remote host cannot be trusted, but you still want to identify which user on the remote
 * system is requesting the iShell operation you may choose IDENTIFY.
 */
public enum WMIImpersonationLevel {

    /**
     * No impersonation is ever allowed. No identity is established.
     *
     */
    ANONYMOUS,

    /**
     * ACLs can be identified, but no personation is
     * allowed. Only local users of the remote system are
     * identified.
     */
    IDENTIFY,

    /**
     * Impersonate will only allow impersonation on the local system, blocking
     * actions on remote systems.
     */
    IMPERSONATE,

    /**
     * Allow impersonation on remote systems.
     */
    DELEGATE

}
