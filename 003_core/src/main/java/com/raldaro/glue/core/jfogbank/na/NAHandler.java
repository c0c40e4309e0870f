package com.raldaro.glue.core.jfogbank.na;

/**
 * Handles a single NA protocol command.
 *
 */
interface NAHandler 
{
    /**
     * 
     * @param request is the parsed request containing the command, data, instance name and host name.
     * @return null indicates no response should be provided.
     */
    public abstract String handle(NARequest request);
}
