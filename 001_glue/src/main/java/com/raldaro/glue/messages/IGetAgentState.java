/*
 * Downstream agent block addressed to one agent by the inherited id, with no other members.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IGetAgentState extends Serializable, IDownstreamAgentBlock {

  
}
