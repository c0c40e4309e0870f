/*
 * Makes every v1_2 host report itself as JRE-upgradeable: isJreUpgradeable always returns true and
 * setJreUpgradeable discards its argument, so the value cannot change.
 */
package com.raldaro.glue.messages.schema.adapters.v1_2;

import com.raldaro.glue.messages.schema.v1_0.Host;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.NONE)
public abstract class HostAdapter_v1_2
    extends Host
{
    private static final long serialVersionUID = 1L;

    @Override
    public boolean isJreUpgradeable()
    {
        return true;
    }

    @Override
    public void setJreUpgradeable(Boolean value)
    {
        // Left intentionally blank
    }

}
