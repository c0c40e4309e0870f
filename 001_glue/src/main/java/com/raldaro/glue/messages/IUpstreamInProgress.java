/*
 * Upstream block reporting progress through a status message, an InProgressState and a percent
 * complete, which as a boxed Integer may be null.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IUpstreamInProgress extends Serializable, IUpstreamContentBlock {

	public String getStatusMessage();

	public void setStatusMessage(String value);

	public InProgressState getState();

	public void setState(InProgressState value);

	public Integer getPercentComplete();

	public void setPercentComplete(Integer value);

}
