package com.raldaro.glue.core.agent.simulator.spidrow;

import com.raldaro.glue.core.agent.simulator.schema.current.Identity;
import com.raldaro.glue.core.agent.simulator.schema.current.SimTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * Helper class to maintain context on how to generate row
 * data for agents
 *
 */
public class AgentGenerator {

  /**
   * Maps a table name to the identities that belong to it, built once by the constructor.
   */
  private Map<String, List<IdentityInstance>> mIdentities = new HashMap<String, List<IdentityInstance>>();
  private final Map<String, TableInstance> mTables = new HashMap<String, TableInstance>();

  /**
   * Create a new AgentGenereator based off of the provided SimTable collection
   *
   * @param tables Table configuration data for the simulation agent
   */
  public AgentGenerator(List<SimTable> tables) {
    // All tables must be registered before buildIdentities runs, because the identity walk looks
    // up other tables by name.
    for (SimTable table : tables) {
      mTables.put(table.getName(), new TableInstance(table, this));
    }

    buildIdentities();
  }


  /**
   * Generate rows for the given table with the given instance agent data
   *
   * @param agentItem Agent instance data
   * @param tableName Name of the table
   */
  public void collectData(SpidRowSimulatedAgentInstance agentItem, String tableName) {
    TableInstance table = mTables.get(tableName);
    // An unknown table name gives null here and throws a NullPointerException.
    table.submitRows(agentItem);
  }


  /**
   * Get the table instance by name
   * @param name
   * @return TableInstance object with the given name
   */
  public TableInstance getTableInstance(String name) {
    return mTables.get(name);
  }


  /**
   * Get all identities in a particular table
   * @param tableName
   * @return List of identities for the table, or an empty collection
   *          if no identities are found.
   */
  public List<IdentityInstance> getIdentitiesByTable(String tableName) {
    List<IdentityInstance> identities;
    if ((identities = mIdentities.get(tableName)) != null) {
      return identities;
    } else {
      return Collections.emptyList();
    }
  }

  /**
   * Look up an identity using the given table name and identity name
   * @param tableName
   * @param identityName
   * @return Found IdentityInstance, or null if none was looked up
   */
  public IdentityInstance getIdentityFromTable(String tableName, String identityName) {
    // This is a linear scan that returns the first match, so with duplicate names the later
    // entries are never returned.
    List<IdentityInstance> identities = getIdentitiesByTable(tableName);

    for (IdentityInstance ident : identities) {
      if (ident.getName().equals(identityName)) {
        return ident;
      }
    }

    return null;
  }


  /**
   * Helper method to build up collection of identities
   */
  private void buildIdentities() {
    // Every table is walked, so a table reached through a complex identity can be walked again as
    // its own root.
    for (TableInstance table : mTables.values()) {
      walkIdentityTree(table.getName());
    }
  }

  /**
   * Helper method to help build flat look up map of identity tables
   * @param tableName
   */
  private void walkIdentityTree(String tableName) {
    List<Identity> identities = getTableIdentities(tableName);

    for (Identity identity : identities) {
      // A complex identity names another table through its type. That table is walked instead of
      // storing this identity, unless the same name is already registered there.
      if (identity.isIsComplex()) {
        // Two tables whose complex identities refer to each other would recurse without end,
        // because nothing is registered before the recursive call.
        if (getIdentityFromTable(identity.getType(), identity.getName()) == null) { // if this table's identity is not already in place
          walkIdentityTree(identity.getType());
          continue;
        }
      }

      List<IdentityInstance> identList;
      if ((identList = mIdentities.get(tableName)) == null) {
        identList = new ArrayList<IdentityInstance>();
        mIdentities.put(tableName, identList);
      }
      // A complex identity whose target already holds that name falls through to here and is
      // stored under this table.
      identList.add(new IdentityInstance(identity));
    }
  }


  /**
   * Get a list of all the identities in the given table
   * @param name
   * @return List of identities for the given table name, or an
   *        empty collection if no identities are found.
   */
  private List<Identity> getTableIdentities(String name) {
    TableInstance table;
    if ((table = mTables.get(name)) != null) {
      return table.getIdentityConfigs();
    } else {
      return Collections.emptyList();
    }
  }

}
