/*
 * Replies "ECHO: " followed by the request data with surrounding whitespace trimmed.
 */
package com.raldaro.glue.core.jfogbank.na;

class NAEchoHandler
    implements NAHandler
{
    @Override
    public String handle(NARequest request) {
        return "ECHO: " + request.getData().trim();
    }
}
