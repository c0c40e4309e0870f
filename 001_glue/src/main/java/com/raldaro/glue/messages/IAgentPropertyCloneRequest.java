/*
 * Upstream agent block carrying three strings: the property name, the list name and the cloned
 * list name.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IAgentPropertyCloneRequest extends  Serializable, IUpstreamAgentBlock
{
    String getPropertyName();
    void setPropertyName(String value);
    String getListName();
    void setListName(String value);
    String getClonedListName();
    void setClonedListName(String value);

}
