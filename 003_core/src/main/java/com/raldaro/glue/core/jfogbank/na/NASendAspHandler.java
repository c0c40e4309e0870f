/*
 * Builds the .NPRV reply holding ASP tables for the requesting agent, so the request must contain
 * name@host. Primary ASPs come first with no suffix, then each secondary group with "/" plus its
 * key appended to the path. Each non-empty table becomes a "!" path header naming the host and
 * instance, followed by column=value lines. The reply ends with '\032' and MESSAGE_END.
 */
package com.raldaro.glue.core.jfogbank.na;

import com.raldaro.glue.api.services.ASPService;
import com.raldaro.glue.core.jfogbank.Helper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Formats and returns the NA ASP info table data.
 *
 */
class NASendAspHandler
    implements NAHandler
{
    private final ASPService mAspService;
    
    public NASendAspHandler(ASPService aspService) {
        mAspService = aspService;
    }


    /**
     * @see ASPService
     */   
    @Override
    public String handle(NARequest request) {
        StringBuffer result = new StringBuffer();
        
        String instanceName = request.getInstanceName();
        String hostName = request.getHostName();
        
        result.append(".NPRV ");
        result.append(formatAspInternal(instanceName, hostName, Arrays.asList(mAspService.getPrimaryASPs()), ""));
        
        // Secondary groups follow the iteration order of the map getSecondaryASPs returns.
        for (Map.Entry<String, List<Map<String, Object>>> e : mAspService.getSecondaryASPs().entrySet()) {
            result.append(formatAspInternal(instanceName, hostName, e.getValue(), "/" + e.getKey()));
        }
        
        result.append('\032');
        result.append(Helper.MESSAGE_END);
        
        return result.toString();
    }
    
    
    private String formatAspInternal(String instanceName, String hostName, List<Map<String, Object>> aspRows, String aspName) {
        // An empty table adds nothing, not even its path header.
        if (aspRows.isEmpty()) {
            return "";
        }
        
        StringBuffer result = new StringBuffer();
    
        result.append("!/.system/hosts/");
        result.append(hostName);
        result.append("/agents/");
        result.append(instanceName);
        result.append("/isps");
        result.append(aspName);
        
        result.append('\r');
        
        // Columns come from the first row's keys, and all rows' values for one column are written
        // before the next column; rows {a=1} and {a=2} give a=1\r then a=2\r. A row missing a key
        // throws NullPointerException.
        for (String column : aspRows.get(0).keySet()) {
            for (Map<String, Object> row : aspRows) {
                result.append(column);
                result.append('=');
                result.append(row.get(column).toString());
                result.append('\r');
            }
        }
        
        return result.toString();
    }
}
