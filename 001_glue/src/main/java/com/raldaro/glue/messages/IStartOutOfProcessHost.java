/*
 * Downstream block carrying an IMsgAgentType configuration for an out-of-process host, built by
 * its own factory method.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IStartOutOfProcessHost extends Serializable, IDownstreamContentBlock {

	IMsgAgentType getOopConfig();

	void setOopConfig(IMsgAgentType value);

	IMsgAgentType createIMsgAgentType();

}
