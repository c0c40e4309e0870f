/*
 * Replaces a class of a library that is not part of this source: the failure of building a
 * cartridge archive.
 */
package com.raldaro.nitro.service.cartridge.api;

/**
 * A cartridge could not be built.
 */
public class CartridgeException extends Exception {

    private static final long serialVersionUID = 1L;

    public CartridgeException(String message) {
        super(message);
    }

    public CartridgeException(String message, Throwable cause) {
        super(message, cause);
    }
}
