/*
 * Produces deterministic, name-based (MD5, version 3) UUIDs for config models. The same input
 * always yields the same id. Each id hashes the "FglAM" prefix, a CONFIG or TYPE marker and the
 * given fields, each preceded by an underscore. getSharedTypeId additionally caches type ids by
 * sharing name in a static map for the life of the class.
 */
package com.raldaro.glue.tools.compiler.property.fmsconfig;

import com.raldaro.common.util.CollectionUtils;

import java.util.Map;
import java.util.UUID;

public class PcmIdGenerator {
  private static final String FGLAM_KEY = "FglAM";
  private static final String CONFIG_KEY = "CONFIG";
  private static final String TYPE_KEY = "TYPE";

  private enum PcmID {
    CONFIG,
    TYPE
  };

  public static final String PRIMARY_ASP = "PASP";
  public static final String SECONDARY_ASP = "SASP";

  private static final Map<String, UUID> SHARED_TYPE_IDS = CollectionUtils.newHashMap();

  public static UUID getConfigId( final String... fields ) {
    return getId( PcmID.CONFIG, fields );
  }

  public static UUID getTypeId( final String... fields ) {
    return getId( PcmID.TYPE, fields );
  }

  public static UUID getSharedTypeId( final String sharingName, final String... fields ) {
    assert sharingName != null : "Sharing Name provided was null!";

    // The first call for a sharing name fixes its id; later calls with the same name return it
    // even if their fields differ.
    UUID sharedTypeId = SHARED_TYPE_IDS.get( sharingName );
    if ( null == sharedTypeId ) {
      sharedTypeId = getId( PcmID.TYPE, fields );
      SHARED_TYPE_IDS.put( sharingName, sharedTypeId );
    }
    return sharedTypeId;
  }

  private static UUID getId( final PcmID type, final String... fields ) {
    StringBuilder builder = new StringBuilder();
    builder.append( FGLAM_KEY );

    // For example, getConfigId("pkg", "ag", "PASP") hashes "FglAMCONFIG_pkg_ag_PASP", and
    // getTypeId with the same fields hashes "FglAMTYPE_pkg_ag_PASP".
    if ( PcmID.CONFIG == type ) {
      builder.append( CONFIG_KEY );
    } else {
      builder.append( TYPE_KEY );
    }

    for ( String field : fields ) {
      builder.append( '_' ).append( field );
    }
    // getBytes uses the platform default charset to encode the name before hashing.
    return UUID.nameUUIDFromBytes( builder.toString().getBytes() );
  }

}
