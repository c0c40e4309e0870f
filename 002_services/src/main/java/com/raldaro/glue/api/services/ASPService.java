package com.raldaro.glue.api.services;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Gives an agent access to its agent properties (ASPs): primary ASPs are single named values,
 * secondary ASPs are named lists of rows, each row a map from column name to value. Changes are
 * sent upstream.
 */
public interface ASPService extends Service {

    /**
     * Old form of the property change callback, told which properties changed.
     *
     * @deprecated Use {@link ASPPropertyListener}
     */
    @Deprecated
    interface Listener {

        /**
         * Called after ASP values have changed.
         *
         * @param primaryChanged whether primary ASPs changed
         * @param secondariesChanged the names of the secondary ASPs that changed
         */
        void propertiesChanged(boolean primaryChanged, Set<String> secondariesChanged);
    }

    /**
     * Thrown when an ASP could not be changed. It is a subtype of the top-level
     * {@link com.raldaro.glue.api.services.ASPModificationException}.
     */
    class ASPModificationException extends com.raldaro.glue.api.services.ASPModificationException {

        /**
         * Explicit serializable version information.
         */
        private static final long serialVersionUID = 1L;

        /**
         * @param serviceType The requested type of service.
         * @param message Error message with relevant details.
         * @param cause the exception that prompted this one.
         */
        public ASPModificationException(String serviceType, String message, Throwable cause) {
            // Here super is the top-level ASPModificationException, not this class. Inside
            // ASPService the simple name means this nested type, which is why the extends clause
            // spells out the package; with the simple name the class would extend itself and fail
            // to compile. Every ASP service method declares the nested type, so a caller catching
            // either type receives the exception.
            super(serviceType, message, cause);
        }

        /**
         * @param serviceType The requested type of service.
         * @param message Error message with relevant details.
         */
        public ASPModificationException(String serviceType, String message) {
            // Same route without a cause: this delegates to the top-level two-argument
            // constructor, so both classes must keep matching constructor signatures. Code in
            // ASPService and its subinterfaces that names ASPModificationException without a
            // package gets this nested type, including the throws clause of
            // ASPService3.beginTransaction.
            super(serviceType, message);
        }
    }

    /**
     * @param name the primary ASP name
     * @return the value of the named primary ASP, or null if there is none
     */
    Object getPrimaryASP(String name);

    /**
     * @return all primary ASPs by name
     */
    Map<String, Object> getPrimaryASPs();

    /**
     * @param name the secondary ASP name
     * @return the rows of the named secondary ASP, or null if there is none
     */
    List<Map<String, Object>> getSecondaryASP(String name);

    /**
     * @return all secondary ASPs by name
     */
    Map<String, List<Map<String, Object>>> getSecondaryASPs();

    /**
     * Sets a primary ASP and sends the change upstream.
     *
     * @param name the primary ASP name
     * @param value the new value
     * @throws ASPModificationException if the value is not valid for the property
     */
    void setPrimaryASP(String name, Object value) throws ASPModificationException;

    /**
     * Clones the list currently selected for a secondary ASP and selects the clone, blocking until
     * the server has answered.
     *
     * @param name the secondary ASP name
     * @param clonedListName the name of the new list
     * @throws ASPModificationException if the clone fails
     * @deprecated Use {@link ASPService3#cloneSecondaryASP(String, String, ASPCloneNotificationListener)}
     */
    @Deprecated
    void cloneSecondaryASP(String name, String clonedListName) throws ASPModificationException;

    /**
     * Adds a row to a secondary ASP.
     *
     * @param name the secondary ASP name
     * @param rowset the values of the row in column order
     * @throws ASPModificationException if the ASP does not exist or the row is not valid
     */
    void addSecondaryASPRow(String name, Object[] rowset) throws ASPModificationException;

    /**
     * Deletes a row of a secondary ASP.
     *
     * @param name the secondary ASP name
     * @param row the index of the row
     * @throws ASPModificationException if the ASP or row does not exist
     */
    void deleteSecondaryASPRow(String name, int row) throws ASPModificationException;

    /**
     * Replaces the values of a row of a secondary ASP.
     *
     * @param name the secondary ASP name
     * @param row the index of the row
     * @param rowset the new values of the row in column order
     * @throws ASPModificationException if the ASP does not exist or the row is not valid
     */
    void modifySecondaryASPRow(String name, int row, Object[] rowset) throws ASPModificationException;

    /**
     * Registers a listener called when the ASPs change.
     *
     * @param listener listener to notify
     * @deprecated Use {@link ASPService2#registerConfigChangeListener(ASPPropertyListener)}
     */
    @Deprecated
    void registerConfigChangeListener(Listener listener);

    /**
     * Unregisters a listener.
     *
     * @param listener listener to unregister
     * @deprecated Use {@link ASPService2#unregisterConfigChangeListener(ASPPropertyListener)}
     */
    @Deprecated
    void unregisterConfigChangeListener(Listener listener);
}
