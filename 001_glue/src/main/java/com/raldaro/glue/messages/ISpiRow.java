/*
 * A row of named values; createValue builds a value that addValue then appends.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public interface ISpiRow extends Serializable {

	public List<? extends IValue> getValue();

	public void addValue(IValue value);

	public IValue createValue();

}
