package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope headers: poll interval, time sync, and lists of hosts and agents.
 */
public interface IHeaders extends Serializable {

  IPoll getPoll();

  ITimeSync getTimesync();

  List<? extends IHost> getHost();

  List<? extends IAgent> getAgent();
  void setPoll(IPoll value);

  /**
   * Factory methods here create parts without attaching them; use the matching set or add call.
   */
  IPoll createIPoll();
  void setTimesync(ITimeSync value);

  ITimeSync createITimeSync();

  void addHost(IHost value);

  IHost createHost();

  void addAgent(IAgent value);

  IAgent createAgent();

  /**
   * Credential timestamp and server load are carried from schema version 5 and 9 on; older
   * versions read them as null and drop what is set.
   */
  Long getCredentialTimestamp();

  void setCredentialTimestamp(Long timestamp);

  Double getServerLoad();

  void setServerLoad(Double value);
}
