/*
 * File-transfer block that adds nothing to the inherited filename and command.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IDeployAgentArchive extends Serializable, IFileTransfer {

  
}
