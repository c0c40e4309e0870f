/*
 * Upstream agent block exposing log file names as a list of strings.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public interface IAgentLogFilenames extends  Serializable, IUpstreamAgentBlock
{
    List<String> getFilename();

}
