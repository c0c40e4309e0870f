package com.raldaro.glue.api.services;

/**
 * Adds transactions, so that several ASP changes go upstream together, and the clone with an
 * {@link ASPCloneNotificationListener}.
 */
public interface ASPService3 extends ASPService2 {

    /**
     * Clones the list currently selected for a secondary ASP without blocking; the outcome is
     * reported to the listener.
     *
     * @param name the secondary ASP name
     * @param clonedListName the name of the new list
     * @param listener told when the clone succeeds or fails
     */
    void cloneSecondaryASP(String name, String clonedListName, ASPCloneNotificationListener listener);

    /**
     * Treat all primary and secondary ASP modifications as one transaction: they are sent when
     * {@link #endTransaction()} is called instead of immediately. Transactions cannot be nested.
     *
     * @throws ASPModificationException if a transaction has already been started
     */
    void beginTransaction() throws ASPModificationException;

    /**
     * Sends the changes made since {@link #beginTransaction()}. Has no effect when no transaction
     * is open.
     */
    void endTransaction();
}
