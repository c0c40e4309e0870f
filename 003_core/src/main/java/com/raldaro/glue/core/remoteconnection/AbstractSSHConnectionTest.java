/*
 * Base for SSH credential validators that also serve as SSH settings. It keeps host keys in an
 * in-memory map keyed by SSHUtils.makeHostKeyId(host, type), with every map access synchronized on
 * the instance. New host keys are always accepted and changed ones always rejected, and
 * loadHostKey does nothing. The thread pool comes from the wrapped settings.
 */
package com.raldaro.glue.core.remoteconnection;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public abstract class AbstractSSHConnectionTest extends AbstractConnectionTest implements SSHSettings {

    private final HashMap<String, String> mKeys = new HashMap<>();

    protected final SSHSettings mSettings;

    public AbstractSSHConnectionTest(SSHSettings settings) {
        mSettings = settings;
    }

    public void loadHostKey(String host) {
    }

    public synchronized String getHostKey(String host, String type, long timeoutMillis) {
        String id = SSHUtils.makeHostKeyId(host, type);
        return mKeys.get(id);
    }

    public synchronized void addHostKey(String host, String type, String key) {
        String id = SSHUtils.makeHostKeyId(host, type);
        mKeys.put(id, key);
    }

    public synchronized void removeHostKey(String host, String type) {
        String id = SSHUtils.makeHostKeyId(host, type);
        mKeys.remove(id);
    }

    public boolean acceptNewKey(String host, String algorithm) {
        return true;
    }

    public boolean acceptChangedKey(String host, String algorithm) {
        return false;
    }

    public ExecutorService getThreadPool() {
        return mSettings.getThreadPool();
    }
}
