/*
 * JAXB registry for the 10.1 package, with one no-argument factory method per instantiable type so
 * a context built for this package can create them. Each call returns a new, empty instance, and
 * the abstract bases have none.
 */
package com.raldaro.glue.messages.schema.v10_1;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

  public ObjectFactory() {
    super();
  }

  public UpstreamEnvelope_v10_1 createUpstreamEnvelope_v10_1() {
    return new UpstreamEnvelope_v10_1 ();
  }

  public Headers_v10_1 createHeaders_v10_1() {
    return new Headers_v10_1 ();
  }

  public UpstreamMessages_v10_1 createUpstreamMessages_v10_1() {
    return new UpstreamMessages_v10_1 ();
  }

  public DownstreamEnvelope_v10_1 createDownstreamEnvelope_v10_1() {
    return new DownstreamEnvelope_v10_1 ();
  }

  public DownstreamMessages_v10_1 createDownstreamMessages_v10_1() {
    return new DownstreamMessages_v10_1 ();
  }

  public PlaceHolder10_1D2_v10_1 createPlaceHolder10_1D2_v10_1() {
    return new PlaceHolder10_1D2_v10_1 ();
  }

  public PlaceHolder10_1D1_v10_1 createPlaceHolder10_1D1_v10_1() {
    return new PlaceHolder10_1D1_v10_1 ();
  }

  /**
   * The schema requires restartMessage, but here it starts null, so the caller must set it.
   */
  public RequestAgentManagerRestart_v10_1 createRequestAgentManagerRestart_v10_1() {
    return new RequestAgentManagerRestart_v10_1 ();
  }

  public PlaceHolder10_1U2_v10_1 createPlaceHolder10_1U2_v10_1() {
    return new PlaceHolder10_1U2_v10_1 ();
  }
}
