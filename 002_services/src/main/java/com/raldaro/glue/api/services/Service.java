package com.raldaro.glue.api.services;

/**
 * The base interface for clients who wish to expose their functionality through
 * the common Service framework.
 * <p>
 * While this interface is declared with no methods any Service sub - interface
 * is expected to declare one or more methods that expose the Service It is also
 * expected that any document the exposed service methods and the acceptable
 * values of those methods.
 * </p>
 */
public interface Service {

}
