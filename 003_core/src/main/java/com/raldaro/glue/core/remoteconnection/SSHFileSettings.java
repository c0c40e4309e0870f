/*
 * Keeps SSH host keys in an in-memory HostKeyConfig that SSHHostKeysFactory loads from and writes
 * back to an XML file. The constructor restores the file, or deletes an unreadable one and writes
 * a fresh config. Every lookup and change holds the config's monitor, and each change is saved
 * straight away. Accept decisions come from the config's accept-new and accept-changed flags,
 * whatever the host.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.core.remoteconnection.schema.HostKey;
import com.raldaro.glue.core.remoteconnection.schema.HostKeyConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;

/**
 * Stores settings in XML format.
 */
public class SSHFileSettings implements SSHSettings
{
	private static final LogCategory CAT = LogCategory.getInstance(SSHFileSettings.class);

	private final File mHostKeysFile;
	private final SSHHostKeysFactory mFactory;
	private final HostKeyConfig mKeyConfig;
	private final ExecutorService mThreadPool;

	public SSHFileSettings(File hostKeys, ExecutorService threadPool) throws JAXBException
	{
		mHostKeysFile = hostKeys;
		mThreadPool = threadPool;
		HostKeyConfig config = null;

		mFactory = new SSHHostKeysFactory();

		// A missing file and an unreadable one both leave config null. That leads below to an
		// empty HostKeyConfig, which is saved at once.
		if (mHostKeysFile.exists())
		{
			try
			{
				config = mFactory.unmarshal(mHostKeysFile, true);
			}
			catch (Exception e)
			{
				// an unreadable file is discarded and replaced by a new one
				CAT.log("failedToRestore", new Object[]{mHostKeysFile.getAbsolutePath()}, e);
				CommonFileUtil.deleteWithWarning(mHostKeysFile);
			}
		}

		if (config != null)
		{
			mKeyConfig = config;
		}
		else
		{
			CAT.log("creatingNewFile", new Object[]{mHostKeysFile});
			mKeyConfig = new HostKeyConfig();
			save();
		}
	}

	/**
	 * Nothing to prefetch, because every key is already in memory.
	 */
	public void loadHostKey(String host)
	{
	}

	/**
	 * The timeout is unused since the lookup is in memory. The first entry matching both host and
	 * type wins, and null means no key is stored.
	 */
	public String getHostKey(String host, String type, long timeoutMillis)
	{
		synchronized (mKeyConfig)
		{
			List<HostKey> hostKeys = mKeyConfig.getKeys();
			for (HostKey hostKey : hostKeys)
			{
				String keyHost = hostKey.getHost();
				String keyType = hostKey.getType();

				if (host.equals(keyHost) && type.equals(keyType))
				{
					return hostKey.getValue();
				}
			}
		}

		return null;
	}

	/**
	 * Appends without checking for an existing host and type, so getHostKey returns whichever
	 * matching entry comes first in the list.
	 */
	public void addHostKey(String host, String type, String key)
	{
		synchronized (mKeyConfig)
		{
			HostKey newKey = new HostKey();
			newKey.setHost(host);
			newKey.setType(type);
			newKey.setValue(key);
			List<HostKey> keys = mKeyConfig.getKeys();
			keys.add(newKey);
			save();
		}
	}

	/**
	 * Only the first entry matching host and type is removed and saved. If nothing matches,
	 * nothing is written.
	 */
	public void removeHostKey(String host, String type)
	{
		synchronized (mKeyConfig)
		{
			List<HostKey> keys = mKeyConfig.getKeys();

			Iterator<HostKey> iter = keys.iterator();
			while (iter.hasNext())
			{
				HostKey key = iter.next();
				String keyHost = key.getHost();
				String keyType = key.getType();

				if (host.equals(keyHost) && type.equals(keyType))
				{
					iter.remove();
					save();
					return;
				}
			}
		}
	}

	/**
	 * The decision ignores host and algorithm, which are only logged.
	 */
	public boolean acceptNewKey(String host, String algorithm)
	{
		synchronized (mKeyConfig)
		{
			if (mKeyConfig.isAcceptNew())
			{
				CAT.log("acceptNewKey", new Object[]{host, algorithm});
				return true;
			}
			else
			{
				CAT.log("rejectNewKey", new Object[]{host, algorithm});
				return false;
			}
		}
	}

	public boolean acceptChangedKey(String host, String algorithm)
	{
		synchronized (mKeyConfig)
		{
			if (mKeyConfig.isAcceptChanged())
			{
				CAT.log("acceptChangedKey", new Object[]{host, algorithm});
				return true;
			}
			else
			{
				CAT.log("rejectChangedKey", new Object[]{host, algorithm});
				return false;
			}
		}
	}

	/**
	 * Save failures are logged rather than thrown, so callers keep the in-memory change even when
	 * the file was not updated.
	 */
	private void save()
	{
		try
		{
			mFactory.marshal(mKeyConfig, mHostKeysFile);
		}
		catch (FileNotFoundException e)
		{
			CAT.log("cannotSave", new Object[]{mHostKeysFile}, e);
		}
		catch (XMLStreamException e)
		{
			CAT.errorUnexpected("JAXB serialization tried to write a bad file", e);
		}
		catch (JAXBException e)
		{
			CAT.errorUnexpected("Tried to serialize an invalid host keys file", e);
		}
	}

	@Override
	public ExecutorService getThreadPool()
	{
		return mThreadPool;
	}
}
