/*
 * Any DCMSTART request routed here throws an UnsupportedOperationException, which NA.handle passes
 * on.
 */
package com.raldaro.glue.core.jfogbank.na;

class NAStartAgentHandler
    implements NAHandler
{
    public NAStartAgentHandler() {
    }


    @Override
    public String handle(NARequest request) {
        throw new UnsupportedOperationException("Not currently implemented");
    }
}
