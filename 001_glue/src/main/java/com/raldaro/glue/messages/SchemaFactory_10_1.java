/*
 * Schema factory for V10_1, extending SchemaFactory_10. It returns v10_1 envelope classes and
 * builds IRequestAgentManagerRestart and the three IPlaceHolder10_1 types from the schema.v10_1
 * package, inheriting every other create method. createIHost and hasInterface layer on the parent
 * in the same way SchemaFactory_10 does.
 */
package com.raldaro.glue.messages;

import com.raldaro.glue.messages.schema.v10_1.DownstreamEnvelope_v10_1;
import com.raldaro.glue.messages.schema.v10_1.PlaceHolder10_1D1_v10_1;
import com.raldaro.glue.messages.schema.v10_1.PlaceHolder10_1D2_v10_1;
import com.raldaro.glue.messages.schema.v10_1.PlaceHolder10_1U2_v10_1;
import com.raldaro.glue.messages.schema.v10_1.RequestAgentManagerRestart_v10_1;
import com.raldaro.glue.messages.schema.v10_1.UpstreamEnvelope_v10_1;

class SchemaFactory_10_1
  extends SchemaFactory_10
{
  public IUpstreamEnvelope createIUpstreamEnvelope()
  {
    return new UpstreamEnvelope_v10_1();
  }
  
  public IDownstreamEnvelope createIDownstreamEnvelope()
  {
    return new DownstreamEnvelope_v10_1();
  }
  
  public IPlaceHolder10_1D2 createIPlaceHolder10_1D2()
  {
    return new PlaceHolder10_1D2_v10_1();
  }
  
  public IPlaceHolder10_1D1 createIPlaceHolder10_1D1()
  {
    return new PlaceHolder10_1D1_v10_1();
  }
  
  public IRequestAgentManagerRestart createIRequestAgentManagerRestart()
  {
    return new RequestAgentManagerRestart_v10_1();
  }
  
  public IPlaceHolder10_1U2 createIPlaceHolder10_1U2()
  {
    return new PlaceHolder10_1U2_v10_1();
  }
  
  /**
   * Traced through the chain, SchemaFactory_10.createIHost sets "V10" on the parent's host and
   * this override then replaces it, so the host returned reads "V10_1".
   */
  public IHost createIHost()
  {
    IHost ihost = super.createIHost();
    ihost.setSchemaVersion("V10_1");
    return ihost;
  }
  
  /**
   * Lists only the six interfaces overridden here; all others, including the sixteen V10 ones, are
   * answered by SchemaFactory_10.hasInterface through the final super call.
   */
  public boolean hasInterface(Class iface)
  {
    if (iface == IUpstreamEnvelope.class) {
      return true;
    }
    if (iface == IDownstreamEnvelope.class) {
      return true;
    }
    if (iface == IPlaceHolder10_1D2.class) {
      return true;
    }
    if (iface == IPlaceHolder10_1D1.class) {
      return true;
    }
    if (iface == IRequestAgentManagerRestart.class) {
      return true;
    }
    if (iface == IPlaceHolder10_1U2.class) {
      return true;
    }
    return super.hasInterface(iface);
  }
}
