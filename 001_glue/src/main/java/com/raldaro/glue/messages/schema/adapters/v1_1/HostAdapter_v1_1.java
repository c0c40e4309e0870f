/*
 * Derives a host's JRE version from the OS family that SysInfo reports for its OS name. It pins
 * the upgradeable flag to true and ignores any value set.
 */
package com.raldaro.glue.messages.schema.adapters.v1_1;

import com.raldaro.common.util.SysInfo;
import com.raldaro.glue.messages.schema.v1_0.Host;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@SuppressWarnings({ "PublicField", "PublicMethod" })
@XmlAccessorType( XmlAccessType.NONE )
public abstract class HostAdapter_v1_1 extends Host
{
    private static final long serialVersionUID = 1;

    @Override
    public String getJreVersion()
    {
        // numeric OS family codes as returned by SysInfo.getOSFamily
        switch ( SysInfo.getOSFamily( getOsName() ) ) {
        case 1:
        case 2:
        case 7:
            return "1.5.0.16";

        case 3:
            return "1.5.0.210";

        case 6:
            return "1.5.0.14";

        default:
            // With assertions enabled, an unmatched family throws AssertionError. With assertions
            // disabled, control falls out of the switch to the return below.
            assert false : "Unsupported LEP platform " + getOsName();
        }

        return "999.999.999.999";
    }

    @Override
    public boolean isJreUpgradeable()
    {
        return true;
    }

    @Override
    public void setJreUpgradeable( Boolean value )
    {
    }
}
