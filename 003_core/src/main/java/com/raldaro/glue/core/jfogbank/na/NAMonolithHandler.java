/*
 * Accepts MONOLITH requests, ignores their content and returns null, so no reply is sent.
 */
package com.raldaro.glue.core.jfogbank.na;

class NAMonolithHandler
    implements NAHandler
{
    public NAMonolithHandler() {
    }


    @Override
    public String handle(NARequest request) {
        return null;
    }
}
