/*
 * Version 1.1 factory: it inherits every creator from SchemaFactory_1_0 and overrides nine of
 * them, including both envelopes and the host, to return v1_1 schema classes. createIPlaceholder
 * has no 1.0 counterpart, so placeholders first come from this level, and SchemaFactory_1_2 and
 * SchemaFactory_1_3 build on this class in turn.
 */
package com.raldaro.glue.messages;

import com.raldaro.glue.messages.schema.v1_1.AgentPropertyChangeRequest_v1_1;
import com.raldaro.glue.messages.schema.v1_1.AgentPropertyChange_v1_1;
import com.raldaro.glue.messages.schema.v1_1.CreateAgent_v1_1;
import com.raldaro.glue.messages.schema.v1_1.DownstreamEnvelope_v1_1;
import com.raldaro.glue.messages.schema.v1_1.EmptyUpstream_v1_1;
import com.raldaro.glue.messages.schema.v1_1.Host_v1_1;
import com.raldaro.glue.messages.schema.v1_1.Placeholder_v1_1;
import com.raldaro.glue.messages.schema.v1_1.ProcessSpiSampleRequest_v1_1;
import com.raldaro.glue.messages.schema.v1_1.UpstreamEnvelope_v1_1;

class SchemaFactory_1_1 extends SchemaFactory_1_0 {

  @Override
  public IHost createIHost() {
    Host_v1_1 host = new Host_v1_1();
    // Stamped as "V1_1". The method is fully overridden rather than calling super, so no 1.0 stamp
    // is left behind.
    host.setSchemaVersion(SchemaVersion.V1_1.toString());
    return host;
  }

  @Override
  public ICreateAgent createICreateAgent() {
    return new CreateAgent_v1_1();
  }

  @Override
  public IAgentPropertyChange createIAgentPropertyChange() {
    return new AgentPropertyChange_v1_1();
  }

  @Override
  public IEmptyUpstream createIEmptyUpstream() {
    return new EmptyUpstream_v1_1();
  }

  @Override
  public IAgentPropertyChangeRequest createIAgentPropertyChangeRequest() {
    return new AgentPropertyChangeRequest_v1_1();
  }

  @Override
  public IProcessSpiSampleRequest createIProcessSpiSampleRequest() {
    return new ProcessSpiSampleRequest_v1_1();
  }

  @Override
  public IDownstreamEnvelope createIDownstreamEnvelope() {
    return new DownstreamEnvelope_v1_1();
  }

  /**
   * Later factories do not override this, so versions 1.2 and 1.3 still return Placeholder_v1_1.
   */
  @Override
  public IPlaceholder createIPlaceholder() {
    return new Placeholder_v1_1();
  }

  @Override
  public IUpstreamEnvelope createIUpstreamEnvelope() {
    return new UpstreamEnvelope_v1_1();
  }
}
