package com.raldaro.glue.tools.compiler.simulator;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;

import java.util.Map;

/**
 * Contains helpful methods for analyzing the schema relative to SQL tables
 */
public class TableHelper
{
  private final static LogCategory CAT = LogCategory.getInstance(TableHelper.class);

  /**
   * Check if prop is an identity.
   *
   * @param property the property to check
   * @return true if prop is an identity.
   */
  public static boolean isIdentity(TopologyProperty property)
  {
    // The flag is a Boolean; null counts as false rather than failing on unboxing.
    return property.isIsIdentity() != null && property.isIsIdentity();
  }

  /**
   * Determine if a {@link TopologyProperty} is a {@link TopologyProperty#isIsMany() one-to-many} property.
   *
   * @param property the property to test against
   * @return true if it is one-to-many, false otherwise
   */
  public static boolean isMany(TopologyProperty property)
  {
    // Null counts as false, as in isIdentity.
    return property.isIsMany() != null && property.isIsMany();
  }

  /**
   * Find out if this is a simple property that could be an observation
   *
   * @param topology the full topology
   * @param prop the property to check
   * @return true if prop is a non-identity property whose type descends from Observation
   */
  public static boolean isObservation(Map<String, TopologyObject> topology, TopologyProperty prop)
  {
    // An observation is a non-identity property whose type descends from Observation
    return !isIdentity(prop) && isDescendant(topology, prop.getType(), "Observation"); //$NON-NLS-1$
  }

  /**
   * Determine if typeName is a descendent of ancestorName
   *
   * @param topology the full topology
   * @param typeName the type to check against its ancestors
   * @param ancestorName the name of the ancestor to check for
   * @return true if typeName is a descendent of ancestorName
   */
  public static boolean isDescendant(Map<String, TopologyObject> topology, String typeName, String ancestorName)
  {
    if (typeName == null)
      return false;
    if (typeName.equals(ancestorName))
      return true;

    final TopologyObject object = topology.get(typeName);
    if (object == null)
    {
      // A missing type ends the walk as false after logging it, so an unknown parent makes the
      // type not count as a descendant.
      CAT.log("noTopologyObject", new Object[] { typeName }); //$NON-NLS-1$
      return false;
    }

    return isDescendant(topology, object.getExtends(), ancestorName);
  }

  /**
   * What java class represents topologyType
   *
   * @param topology the full topology
   * @param topologyType the type to check instance class for
   * @return a String representing topologyType, or topologyType itself if unknown
   */
  public static String getInstanceClass(Map<String, TopologyObject> topology, String topologyType)
  {
    final TopologyObject object = topology.get(topologyType);
    String variableType = null;
    if (object != null)
    {
      // Get the Instance class
      variableType = object.getInstanceClass();
    }
    if (variableType == null)
    {
      // Falls back to the topology type name itself when the object is absent or has no instance
      // class. The name is passed twice to fill the log message.
      CAT.log("unknownInstanceType", new Object[] { topologyType, topologyType }); //$NON-NLS-1$
      variableType = topologyType;
    }
    return variableType;
  }

  /**
   * Check if this is a Java object for a primitive type.
   *
   * @param object the object to evaluate against primitive types.
   * @return <code>true</code> if this object type is a Java object for a primitive, otherwise <code>false</code>.
   */
  public static boolean isPrimitiveObject(TopologyObject object)
  {
    return null != getObjectForTopology(object);
  }

  /**
   * Check if this is a Java object for a primitive number type.
   *
   * @param object the object to evaluate against primitive types.
   * @return <code>true</code> if this object type is a Java object for a primitive number, otherwise <code>false</code>.
   * @see #isPrimitiveObject(TopologyObject)
   */
  public static boolean isPrimitiveNumberObject(TopologyObject object)
  {
    final Class<?> objectClass = getObjectForTopology(object);
    // Example: an instance class of java.lang.Integer counts as a number, while java.lang.String
    // does not.
    return (objectClass != null) && Number.class.isAssignableFrom(objectClass);
  }

  /**
   * Resolve the Java object for a provided topology object.
   *
   * @param object the object for which to resolve the corresponding Java object.
   * @return a non-<code>null</code> instance if the <code>object</code> resolves to a Java object, otherwise <code>null
   *         </code>.
   */
  private static Class<?> getObjectForTopology(TopologyObject object)
  {
    String instanceClass = null;

    if (null != object)
    {
      instanceClass = object.getInstanceClass();
    }

    if (null != instanceClass)
    {
      try
      {
        // Loads the class through the default class loader, so only classes visible to this code
        // resolve, such as built-in java.lang types.
        return Class.forName(instanceClass);
      }
      catch (ClassNotFoundException ex)
      {
        // A name that does not load is treated the same as having no instance class.
        CAT.ignoreException("This is thrown when checking for built-in classes", ex);
      }
    }

    return null;
  }
}
