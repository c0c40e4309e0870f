package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.SpidDirectoryService;

import java.io.File;

/**
 * Mock implementation of {@link SpidDirectoryService}
 *
 * Directories not passed to a constructor are chosen at random, so
 * a new mock instance should be acquired for each test method
 * that needs isolated directories.
 *
 * @see com.raldaro.glue.api.services.SpidDirectoryService
 */
public class MockSpidDirectoryService extends AbstractMockDirectoryService implements SpidDirectoryService
{
	public MockSpidDirectoryService()
	{
		this(getRandomDir(), getRandomDir());
	}
	public MockSpidDirectoryService(File spidHome)
	{
		this(spidHome, getRandomDir());
	}
	public MockSpidDirectoryService(File spidHome, File stateHome)
	{
	    super(spidHome, stateHome);
	}

	public File getSPIDHome() 
	{
        return getReadOnlyHome();
    }

    /**
     * Here the agent home is the read-write home, which is the stateHome constructor argument. In
     * MockDirectoryService the agent home is the read-only one.
     */
    public File getAgentHome() {
        return getReadWriteHome();
    }
}
