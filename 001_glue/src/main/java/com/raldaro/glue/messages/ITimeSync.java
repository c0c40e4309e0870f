/*
 * Four timestamps: a start and an end for each of the downstream and upstream directions, held as
 * boxed Longs that may be null.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface ITimeSync extends Serializable {

	public Long getDownstreamStart();

	public void setDownstreamStart(Long downstreamStart);

	public Long getDownstreamEnd();

	public void setDownstreamEnd(Long downstreamEnd);

	public Long getUpstreamStart();

	public void setUpstreamStart(Long upstreamStart);

	public Long getUpstreamEnd();

	public void setUpstreamEnd(Long upstreamEnd);

}
