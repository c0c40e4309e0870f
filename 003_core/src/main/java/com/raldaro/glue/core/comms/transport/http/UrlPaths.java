/*
 * Path constants that are appended to an upstream base URL to form the message and file-transfer
 * endpoints.
 */
package com.raldaro.glue.core.comms.transport.http;

public final class UrlPaths {

    public static final String SERVICE_PATH      = "/catalyst-glue-service";
    public static final String MESSAGE_PATH      = "/message";
    public static final String FILETRANSFER_PATH = "/file-transfer";
}
