/*
 * Replies "HOSTNAME " plus HostUtils' best host name, whatever the request contains.
 */
package com.raldaro.glue.core.jfogbank.na;

import com.raldaro.common.util.HostUtils;

class NAGetHostNameHandler
    implements NAHandler
{
    @Override
    public String handle(NARequest request) {
        return "HOSTNAME " + HostUtils.getBestHostName();
    }
}
