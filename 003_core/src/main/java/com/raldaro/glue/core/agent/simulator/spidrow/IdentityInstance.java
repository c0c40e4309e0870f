package com.raldaro.glue.core.agent.simulator.spidrow;

import com.raldaro.glue.api.services.SpidDataSubmissionService;
import com.raldaro.glue.core.agent.simulator.schema.current.Identity;

/**
 *
 * Class type for allowing Identity fields to be simulated.
 *
 */
public class IdentityInstance {

  private Identity mId;

  public IdentityInstance(Identity id) {
    mId = id;
  }

  public String getName() {
    return mId.getName();
  }

  public String getDataType() {
    return mId.getType();
  }

  public String getUnits() {
    return mId.getUnit();
  }


  /**
   * Set the value of this identity in the given row. Helper method for row data collection
   *
   * @param row Row to write data to
   * @param agentIdentity Agent identity
   */
  protected void setRowValue(SpidDataSubmissionService.Row row, int agentIdentity) {
    Object identityId = buildIdentity(agentIdentity);
    String valueType = getDataType();

    // The type is matched by its suffix, so both qualified and simple class names work.
    if(valueType.endsWith("Boolean")) {
      row.set(getName(), ((Boolean) identityId).booleanValue(), null);
    } else if(valueType.endsWith("Integer")) {
      // This cast holds only when buildIdentity returned the int id, which is true for any type
      // not ending in String or Boolean.
      row.set(getName(), ((Integer) identityId).intValue(),null);
    } else if(valueType.endsWith("Double")) {
      row.set(getName(), ((Number) identityId).doubleValue(),null);
    } else {
      // Types other than Boolean, Integer and Double are written as text, for example a Long id of
      // 3 is written as "3".
      row.set(getName(), identityId.toString(), null);
    }
  }

  /**
   * Build an identity based off the numeric agent ID
   * @param id
   * @return New identity for the numeric agent ID given
   */
  private Object buildIdentity(int id) {
    Object newIdentity;
    String valueType = getDataType();

    if(valueType.endsWith("String")) {
      // For example, an identity named host with id 2 becomes "host_2".
      newIdentity = new StringBuilder().append(getName()).append('_').append(id).toString();
    } else if(valueType.endsWith("Boolean")) {
      // Boolean identities carry no per-agent information; they are always false.
      newIdentity = Boolean.FALSE;
    } else {
      newIdentity = id;
    }

    return newIdentity;
  }

}
