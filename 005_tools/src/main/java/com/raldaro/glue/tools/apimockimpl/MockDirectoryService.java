package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.DirectoryService;
import com.raldaro.glue.api.services.DirectoryService2;

import java.io.File;
import java.io.IOException;

/**
 * Mock implementation of {@link DirectoryService} 
 */
public class MockDirectoryService extends AbstractMockDirectoryService implements
        DirectoryService, DirectoryService2
{	
	/**
	 * Homes not passed in come from getRandomDir. The agent home is the read-only home and the
	 * state home is the read-write one.
	 */
	public MockDirectoryService()
	{
		this(getRandomDir(), getRandomDir());
	}
	public MockDirectoryService(final File agentHome)
	{
	    this(agentHome, getRandomDir());
	}
	public MockDirectoryService(final File agentHome, final File stateHome)
	{
	    super(agentHome, stateHome);
	}

	/**
	 * Returns the agent home directory, which is the read-only home
	 * this mock was created with.
	 * 
	 * @return the agent home directory
	 */
	public File getAgentHome() {
	    return getReadOnlyHome();
	}

    @Override
    public File getStateHome() {
        return getReadWriteHome();
    }
    
    /**
     * Returns a file of the given name in the State Home directory.
	 * The purge and uniqueness flags are ignored.
	 * 
	 * @param makeAgentInstanceUnique   Present for consistency with DirectoryService2
	 * @return a File with the given name inside the State Home directory.
     */
    @Override
    public File getScratchFile(final String fileName, boolean purge, boolean makeAgentInstanceUnique) throws IOException {
        // Only builds the path. The file is not created, its directory is not checked, and nothing
        // here throws IOException.
        return new File(getStateHome(), fileName);
    }
}
