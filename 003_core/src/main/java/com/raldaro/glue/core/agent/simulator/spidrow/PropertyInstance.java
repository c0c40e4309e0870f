/*
 * Read-only wrapper over one table Property config; TableInstance either nests the row of a
 * complex property's referenced table or writes the plain property value as a COUNT.
 */
package com.raldaro.glue.core.agent.simulator.spidrow;

import com.raldaro.glue.core.agent.simulator.schema.current.Property;

/**
 * Wrapper for the properties linked to a table
 */
public class PropertyInstance {

  private final Property mProperty;

  public PropertyInstance(Property prop) {
    mProperty = prop;
  }

  public String getName() {
    return mProperty.getName();
  }

  public String getType() {
    return mProperty.getType();
  }

  public String getValue() {
    return mProperty.getValue();
  }

  public boolean isComplex() {
    return mProperty.isIsComplex();
  }

}
