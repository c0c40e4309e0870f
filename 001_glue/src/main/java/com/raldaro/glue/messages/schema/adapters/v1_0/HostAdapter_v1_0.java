/*
 * Reports itself as schema version V1_0 and pins several host properties to fixed values: hops,
 * concentrators, the JRE version and upgradeable flag, and epoch. Each of these getters has a
 * setter that discards its argument, so the reported value never changes. convertHost builds a
 * fresh host from the supplied factory and copies the remaining properties into it through getters
 * that concrete subclasses provide.
 */
package com.raldaro.glue.messages.schema.adapters.v1_0;

import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.SchemaFactory;
import com.raldaro.glue.messages.SchemaVersion;
import com.raldaro.glue.messages.schema.adapters.EmptyList;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@SuppressWarnings({ "PublicField", "PublicMethod" })
@XmlAccessorType( XmlAccessType.NONE )
public abstract class HostAdapter_v1_0 implements IHost
{
    private static final long serialVersionUID = 1;

    public String getSchemaVersion()
    {
        // Returns the enum constant's name, so the string follows the SchemaVersion.V1_0
        // identifier.
        return SchemaVersion.V1_0.name();
    }

    public void setSchemaVersion( String value )
    {
    }

    public int getHops()
    {
        return 1;
    }

    public void setHops( int value )
    {
    }

    public List<String> getConcentrators()
    {
        // A new EmptyList is built on every call, so no caller shares an instance with another.
        return new EmptyList<String>();
    }

    public String getJreVersion()
    {
        return null;
    }

    public void setJreVersion( String value )
    {
    }

    public boolean isJreUpgradeable()
    {
        return true;
    }

    public void setJreUpgradeable( Boolean value )
    {
    }

    public long getEpoch()
    {
        // No start time is carried before v6; zero stands for unknown.
        return 0;
    }

    public void setEpoch( long value )
    {
    }

    @Override
    public IHost convertHost( SchemaFactory factory )
    {
        // Fifteen scalar properties are copied, followed by the concentrator list. JRE version,
        // the JRE upgradeable flag, epoch and schema version are not copied, so the new host keeps
        // whatever the factory gave it for those.
        final IHost cast = factory.createIHost();

        cast.setAddress( getAddress() );
        cast.setBuild( getBuild() );
        cast.setCpuCount( getCpuCount() );
        cast.setDisplayName( getDisplayName() );
        cast.setId( getId() );
        cast.setInstallId( getInstallId() );
        cast.setInstallName( getInstallName() );
        cast.setOopMasterId( getOopMasterId() );
        cast.setOsArch( getOsArch() );
        cast.setOsName( getOsName() );
        cast.setOsVersion( getOsVersion() );
        cast.setRawHostname( getRawHostname() );
        cast.setType( getType() );
        cast.setVersion( getVersion() );
        // Hops comes from this class's getHops, which returns 1 unless a subclass overrides it.
        cast.setHops( getHops() );
        //noinspection unchecked
        cast.getConcentrators().addAll( getConcentrators() );

        return cast;
    }
}
