/*
 * Holds one primary ASP and a list of secondary ASPs, with factory methods that build each kind
 * before it is set or added.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public interface ISpiProperties extends Serializable {

	public IPrimaryASP getPrimaryasp();

	public List<? extends ISecondaryASP> getSecondaryasp();

	public void setPrimaryasp(IPrimaryASP value);

	public IPrimaryASP createIPrimaryASP();

	public void addSecondaryasp(ISecondaryASP value);

	public ISecondaryASP createSecondaryasp();

}
