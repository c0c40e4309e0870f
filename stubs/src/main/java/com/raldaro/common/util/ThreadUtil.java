/*
 * Replaces a class of a library that is not part of this source: helpers for thread groups.
 */
package com.raldaro.common.util;

/**
 * Finds thread groups and makes threads in the VM's main thread group, so that threads started
 * on behalf of others do not land in whatever group the caller happens to run in.
 */
public final class ThreadUtil {

    private static final String MAIN = "main";

    private ThreadUtil() {
    }

    /**
     * @return the thread group named "main" directly under the VM's root group, or the root
     *         group if there is none
     */
    public static ThreadGroup findMainThreadGroup() {
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) {
            root = root.getParent();
        }
        if (MAIN.equals(root.getName())) {
            return root;
        }
        ThreadGroup main = findChildGroup(root, MAIN);
        return main != null ? main : root;
    }

    /**
     * @return the direct child group of {@code parent} that has this name, or null
     */
    public static ThreadGroup findChildGroup(ThreadGroup parent, String name) {
        ThreadGroup[] groups = new ThreadGroup[parent.activeGroupCount() + 8];
        int n;
        while ((n = parent.enumerate(groups, false)) == groups.length) {
            groups = new ThreadGroup[groups.length * 2];
        }
        for (int i = 0; i < n; i++) {
            if (name.equals(groups[i].getName())) {
                return groups[i];
            }
        }
        return null;
    }

    /**
     * @return a new thread, not yet started, in the main thread group
     */
    public static Thread createMainThread(Runnable r, String name) {
        return new Thread(findMainThreadGroup(), r, name);
    }
}
