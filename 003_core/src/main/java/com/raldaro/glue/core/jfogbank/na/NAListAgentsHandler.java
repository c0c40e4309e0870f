/*
 * Every request routed here throws UnsupportedOperationException, which NA.handle does not catch.
 */
package com.raldaro.glue.core.jfogbank.na;

class NAListAgentsHandler
    implements NAHandler
{
    public NAListAgentsHandler() {
    }


    @Override
    public String handle(NARequest request) {
        throw new UnsupportedOperationException("Not currently implemented");
    }
}
