/*
 * Any DCMSTOP request routed here throws an UnsupportedOperationException, which NA.handle passes
 * on.
 */
package com.raldaro.glue.core.jfogbank.na;

class NAStopAgentHandler
    implements NAHandler
{
    public NAStopAgentHandler() {
    }


    @Override
    public String handle(NARequest request) {
        throw new UnsupportedOperationException("Not currently impelemented");
    }
}
