/*
 * Gives v1_0 restart blocks an argument list held in a transient field that starts out empty.
 */
package com.raldaro.glue.messages.schema.adapters.v1_0;

import com.raldaro.glue.messages.IRestart;
import com.raldaro.glue.messages.schema.v1_0.DownstreamContentBlock;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.NONE)
public abstract class RestartAdapter_v1_0 extends DownstreamContentBlock implements IRestart {
	private static final long serialVersionUID = 1L;
	
	private transient ArrayList<String> mArguments = new ArrayList<String>();
	
	/**
	 * This returns the live list rather than a copy, so callers fill in the arguments by adding to
	 * it.
	 */
	public List<String> getArgument() {
		return mArguments;
	}
}
