package com.raldaro.glue.core.services;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A std ProxyObjectMap that stores the owning thread and only allows that thread to remove or access the proxy objects in the map.
 */
public class ThreadOwnedProxyObjectMap<P, V> extends ProxyObjectMap<P, V> {

  /**
   * Keyed weakly, so an owner entry vanishes once the proxy is no longer strongly reachable; a
   * later lookup then finds no owner and the access check fails for every thread.
   */
  private final Map<P, Thread> mOwningThreads = new WeakHashMap<P, Thread>();


  /**
   * Stores the object with the proxy object. The current thread will be the owner of the object.
   */
  @Override
  public synchronized void storeProxy(P proxy, V object) {
    super.storeProxy(proxy, object);
    // Recorded after the superclass store, so a store that throws leaves no owner entry behind.
    mOwningThreads.put(proxy, Thread.currentThread());
  }

  /**
   * Unproxies the proxy object and returns the real object. Only the owner thread can access the object. All other threads will receive an IllegalStateException.
   */
  @Override
  public synchronized V unproxyAndGet(P proxy) {
    // Defaults to checking ownership; callers that must read from another thread pass false to the
    // two-argument form.
    return unproxyAndGet(proxy, true);
  }

  /**
   * Unproxies the proxy object and returns the real object. If the checkOwner argument is true, then only the thread that stored the object in the first place can
   * retrieve it. If the checkOwner argument is false, then the object will be returned regardless of what thread accesses it.
   *
   * @param proxy proxy object used as a key to the real object
   * @param checkOwner whether to check which thread is trying to access the object
   * @return the real object
   */
  public synchronized V unproxyAndGet(P proxy, boolean checkOwner) {
    if(checkOwner){
      Thread owningThread = mOwningThreads.get(proxy);
      checkSameThreadAccess(owningThread);
    }
    return super.unproxyAndGet(proxy);
  }

  /**
   * Unproxies the proxy object and returns the real object. Only the owning thread can access the object. All other threads will get a IllegalStateException
   */
  @Override
  public synchronized V unproxyAndRemove(P proxy) {
    // The owner entry is removed before the check, so a call from the wrong thread still drops the
    // ownership record even though it then throws and the object stays in the superclass map.
    Thread owningThread = mOwningThreads.remove(proxy);

    checkSameThreadAccess(owningThread);

    return super.unproxyAndRemove(proxy);
  }


  /**
   * If the current thread is not the owner thread, then IllegalStateException will be thrown.
   */
  private void checkSameThreadAccess(Thread owningThread) throws IllegalStateException {
    // A null owner (never stored, or already removed) never equals the current thread, so it
    // always throws.
    if(!Thread.currentThread().equals(owningThread)) {
      throw new IllegalStateException("objects can only be retrieved by the thread that owns it - owner: " + owningThread + ", retriever: " +
                                      Thread.currentThread());
    }
  }
}
