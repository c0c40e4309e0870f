/*
 * A named value with a unit that carries a scalar Double, a non-scalar string and a nested rowset,
 * so rows can nest inside values; createISpiRowset builds the rowset passed to setNestedRows.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IValue extends Serializable {

	public String getNonScalarValue();

	public void setNonScalarValue(String value);

	public Double getScalarValue();

	public void setScalarValue(Double value);

	public ISpiRowset getNestedRows();

	public String getName();

	public void setName(String value);

	public String getUnitName();

	public void setUnitName(String value);

	public void setNestedRows(ISpiRowset value);

	public ISpiRowset createISpiRowset();

}
