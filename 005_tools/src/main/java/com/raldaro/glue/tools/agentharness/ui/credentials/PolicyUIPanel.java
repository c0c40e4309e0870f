/*
 * Adapts a credential policy object to the generic UIPanel editor. It supplies the policy's alias
 * and a title of "Type: " followed by the name that Utils derives from the object's class.
 */
package com.raldaro.glue.tools.agentharness.ui.credentials;

import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.AbstractCredentialPolicyType;
import com.raldaro.glue.tools.agentharness.ui.support.Utils;

public class PolicyUIPanel extends UIPanel<AbstractCredentialPolicyType>
{
	public PolicyUIPanel(final AbstractCredentialPolicyType objectModel, final RepositoryManagerDialog repository)
	{
		super(objectModel, repository);
	}
	
	String getAlias()
	{
		return getObjectModel().getAlias();
	}
	
	String getPanelTitle()
	{
		return "Type: "+Utils.getPolicyType(getObjectModel().getClass()).name();
	}
}
