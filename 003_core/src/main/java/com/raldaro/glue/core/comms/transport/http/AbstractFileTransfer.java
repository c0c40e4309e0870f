/*
 * Sends one HTTP request over a Connection and returns the response only when the status is 200.
 * Any other status, or an I/O or protocol error, becomes a CommunicationException that carries the
 * URL, the status and the connection's last-connected text. The Connection is told about each
 * success and most failures, so it can keep track of its own health.
 */
package com.raldaro.glue.core.comms.transport.http;

import com.raldaro.glue.common.comms.CommunicationException;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpUriRequest;

public abstract class AbstractFileTransfer {
    HttpResponse executeMethod(final Connection connection, final String url, final HttpUriRequest method) throws IOException, CommunicationException {
        HttpResponse response = null;
        try {
            response = connection.executeMethod(method);
            int statusCode = response.getStatusLine().getStatusCode();
            String statusText = response.getStatusLine().getReasonPhrase();
            // Status 500 and 400 throw before connectionFailed is called, so these replies do not
            // count as connection failures.
            if (statusCode == 500) {
                throw new CommunicationException("The upstream server encountered an internal error while handling our download request, URL: " + url
                        + ". Received response code " + statusCode + ". Extra info: " + statusText + ". "
                        + connection.getLastConnectedText());
            }
            else if (statusCode == 400) {
                throw new CommunicationException("The upstream request indicated that we sent an improperly formatted message, or sent the message to the incorrect URL. URL: " + url
                        + ". Received response code " + statusCode + ". Extra info: " + statusText + ". "
                        + connection.getLastConnectedText());
            }
            else if (statusCode != 200) {
                // Any other non-200 status, such as 404 or 503, is recorded as a failure before
                // the exception is thrown.
                connection.connectionFailed();
                throw new CommunicationException("Could not download requested file from " + url + " Received response code " + statusCode + ". Extra info: " + statusText
                        + ". " + connection.getLastConnectedText());
            }
            connection.connectionSucceeded();
            return response;
        }
        catch (ClientProtocolException cpe) {
            connection.connectionFailed();
            throw new CommunicationException("HTTP protocol violation with upstream host " + url + ". " + connection.getLastConnectedText(), cpe);
        }
        catch (IOException ioe) {
            connection.connectionFailed();
            throw new CommunicationException("I/O error with upstream host " + url + ". " + connection.getLastConnectedText(), ioe);
        }
    }
}
