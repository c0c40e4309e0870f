package com.raldaro.glue.tools.compiler.simulator;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;

import java.util.Map;

/**
 * Attempts to find the entry object for a top-n observation
 */
public class TopNHelper
{
  private final static LogCategory CAT = LogCategory.getInstance(TopNHelper.class);

  /**
   * Find the entry for a table
   *
   * @param topology the full topology
   * @param tableObject the object to find the table entry in
   * @param incRefCount increment the reference count of all topology objects involved here
   * @return the entry object, if in fact it is a complexobservation
   */
  @SuppressWarnings("nls")
  public static TopologyObject getEntryFromTable(Map<String, TopologyObject> topology, TopologyObject tableObject,
    boolean incRefCount)
  {
    final String tableType = tableObject.getName();

    // Checks the type chain first, so objects that are not tables return null without any property
    // logging.
    if (! TableHelper.isDescendant(topology, tableType, "ComplexObservation"))
      return null;

    // Double-check that this looks like a ComplexObservation
    if (! hasProperty(tableObject, "current", false))
    {
      CAT.log("missingComplexObservationProperty", new Object[] { tableType, "current"});
      return null;
    }
    
    if (! hasProperty(tableObject, "history", true))
    {
      CAT.log("missingComplexObservationProperty", new Object[] { tableType, "history"});
      return null;
    }
    
    final String currentType = getPropertyType(tableObject, "current");
    final String historyType = getPropertyType(tableObject, "history");
    // currentType is non-null here because hasProperty confirmed "current" exists, though its
    // declared type may itself be null.
    if (! currentType.equals(historyType))
    {
      CAT.log("currentDoesNotMatchHistory", 
        new Object[] { tableType, currentType, historyType});
      return null;
    }
    
    final TopologyObject valueObject = topology.get(currentType);
    if (valueObject == null)
      return null;
    
    final TopologyObject entryObject = getEntryFromValue(topology, valueObject);
    if (entryObject == null)
      return null;

    // These increments come on top of the ones getEntryFromValue always applies, so with
    // incRefCount true the value and entry objects are counted twice.
    if (incRefCount)
    {
      tableObject.incrementReferenceCount();
      valueObject.incrementReferenceCount();
      entryObject.incrementReferenceCount();
    }
    
    return entryObject;
  }

  /**
   * Find the entry for an observedvalue
   *
   * @param topology the full topology
   * @param valueObject the object to find the entry in
   * @return the entry object, if in fact it is a observedvalue
   */
  @SuppressWarnings("nls")
  public static TopologyObject getEntryFromValue(Map<String, TopologyObject> topology, TopologyObject valueObject)
  {
    final String valueType = valueObject.getName();

    // Anything not descended from ObservedValue returns null with no logging and no reference
    // count change.
    if (! TableHelper.isDescendant(topology, valueType, "ObservedValue"))
      return null;

    // Double-check that this looks like a Value
    if (! hasProperty(valueObject, "value", true))
    {
      CAT.log("missingObservedValueProperty", new Object[] { valueType });
      return null;
    }
    
    final String entryType = getPropertyType(valueObject, "value");
    final TopologyObject entry = topology.get(entryType);
    // The entry is looked up before this check, but it is only used after the type is confirmed as
    // a DataObject.
    if (! TableHelper.isDescendant(topology, entryType, "DataObject"))
    {
      CAT.log("entryNotADataObject", new Object[] { entryType } );
      return null;
    }
    
    // These increments happen whenever an entry is found, regardless of any caller's incRefCount
    // flag.
    valueObject.incrementReferenceCount();
    entry.incrementReferenceCount();
    return entry;
  }

  /**
   * Check if an object has a property
   *
   * @param object the object to check on
   * @param propertyName the name of the property
   * @param isMany true if it must be a list, false if it must not be
   * @return true if the property exists
   */
  private static boolean hasProperty(TopologyObject object, String propertyName, boolean isMany)
  {
    final TopologyProperty property = findProperty(object, propertyName);
    // A property with a null isMany flag counts as single-valued.
    return property != null && TableHelper.isMany(property) == isMany;
  }
  
  /**
   * Get the type of a property
   *
   * @param object the object to get on
   * @param propertyName the name of the property to check
   * @return the type, or null if the property is not found
   */
  private static String getPropertyType(TopologyObject object, String propertyName)
  {
    final TopologyProperty property = findProperty(object, propertyName);
    return property == null ? null : property.getType(); 
  }
  
  /**
   * Find a property
   *
   * @param object the object to search on
   * @param propertyName the name of the property
   * @return the property object, or null if not found
   */
  private static TopologyProperty findProperty(TopologyObject object, String propertyName)
  {
    // Takes the first property with a matching name. A property with a null name would fail on
    // equals.
    for (final TopologyProperty property : object.getProperties())
    {
      if (property.getName().equals(propertyName))
        return property;
    }
    return null;
  }
}
