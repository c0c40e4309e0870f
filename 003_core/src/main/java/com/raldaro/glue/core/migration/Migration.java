package com.raldaro.glue.core.migration;

import com.raldaro.glue.core.migration.spid.MigrationProgressListener;

/**
 * Represents an operation that exports agents for distribution onto another system.
 */
public interface Migration
{
    /**
     * Runs the migration.
     *
     * @param progressListener progress callback
     * @throws Exception
     */
	void startMigration(MigrationProgressListener progressListener)
            throws Exception;

    /**
     * Returns the name of the migration.
     *
     * @return name of the migration
     */
    String getDisplayName();

    /**
     * Returns the count of agents successfully exported.  Call this method after the migration completes.
     *
     * @return number of successfully exported agents
     */
    int getExportedAgentCount();
}
