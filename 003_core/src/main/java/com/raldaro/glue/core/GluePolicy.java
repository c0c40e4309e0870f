package com.raldaro.glue.core;

import java.security.AllPermission;
import java.security.CodeSource;
import java.security.Permission;
import java.security.PermissionCollection;
import java.security.Permissions;
import java.security.Policy;
import java.security.ProtectionDomain;

/**
 * Security policy installed together with the {@link GlueSecurityManager}. Every code source,
 * Glue's and the agents', is granted all permissions: the security manager audits what agents
 * do rather than forbidding it.
 */
public class GluePolicy extends Policy {

    /** The collection handed out for every code source; it holds AllPermission and is read-only. */
    private static final PermissionCollection ALL_PERMISSIONS;

    static {
        // Built once and made read-only, so every caller shares one collection and none can add to
        // it.
        Permissions permissions = new Permissions();
        permissions.add(new AllPermission());
        permissions.setReadOnly();
        ALL_PERMISSIONS = permissions;
    }

    @Override
    public PermissionCollection getPermissions(CodeSource codesource) {
        return ALL_PERMISSIONS;
    }

    @Override
    public PermissionCollection getPermissions(ProtectionDomain domain) {
        return ALL_PERMISSIONS;
    }

    @Override
    public boolean implies(ProtectionDomain domain, Permission permission) {
        // Answers true for every domain and permission without consulting the collections, so no
        // check made through this policy fails.
        return true;
    }

    @Override
    public void refresh() {
        // nothing to reload: the policy has no configuration
    }
}
