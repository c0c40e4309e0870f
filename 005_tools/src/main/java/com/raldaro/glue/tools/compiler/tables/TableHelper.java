package com.raldaro.glue.tools.compiler.tables;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;

import java.util.Map;

public class TableHelper {
    private static final LogCategory CAT = LogCategory.getInstance(TableHelper.class);

    public static boolean isIdentity(TopologyProperty property) {
        // A null flag, meaning the attribute is absent, counts as false.
        return property.isIsIdentity() != null && property.isIsIdentity();
    }

    public static boolean isMany(TopologyProperty property) {
        return property.isIsMany() != null && property.isIsMany();
    }

    public static boolean isObservation(Map<String, TopologyObject> topology, TopologyProperty prop) {
        // Identity properties are never observations, even when their type extends Observation.
        return !isIdentity(prop) && isDescendant(topology, prop.getType(), "Observation");
    }

    /**
     * Checks if the given type is a descendant of the specified ancestor.
     * 
     * @param topology The map of known topology objects.
     * @param typeName The type that should be checked.
     * @param ancestorName The parent that the type may be a descendant of.
     */
    public static boolean isDescendant(final Map<String, TopologyObject> topology, final String typeName,
            final String ancestorName) {
        // null is not a descendant
        if (typeName == null) {
            return false;
        }
        
        // if we're done, return true
        if (typeName.equals(ancestorName)) {
            return true;
        }        

        // Get the object with the specified name
        final TopologyObject object = topology.get(typeName);
        // The parent chain is followed through getExtends until it reaches the ancestor, a null
        // parent or an unknown name; a cycle in the chain would recurse without end.
        if (object != null) {
            // recurse deeper
            return isDescendant(topology, object.getExtends(), ancestorName);
        }
        CAT.log("noTopologyObject", new Object[] {typeName});
        return false;
    }

    /**
     * Returns the instance class name for a given topology type. Some topology
     * objects are built-in Java classes like java.lang.Integer.
     * 
     * @see TopologyObject#getInstanceClass()
     */
    public static String getInstanceClass(final Map<String, TopologyObject> topology,
            final String topologyType) {
        final TopologyObject object = topology.get(topologyType);
        String variableType = null;

        // Get the instance class name from the topology object
        if (object != null) {
            variableType = object.getInstanceClass();
        }

        // Fall back to the topology type name when no instance class is known
        if (variableType == null) {
            CAT.log("unknownInstanceType", new Object[] {topologyType, topologyType});
            // For example, an unknown type "Foo" is used as the Java type name "Foo" unchanged.
            variableType = topologyType;
        }
        return variableType;
    }

    /**
     * Returns true if the topology object provides a built-in instance class.
     */
    public static boolean isPrimitiveObject(TopologyObject object) {
        // Only an instance class that loads on the current class path counts as built-in.
        return getObjectForTopology(object) != null;
    }

    /**
     * Returns true if the topology object provides a built-in Number instance
     * class.
     */
    public static boolean isPrimitiveNumberObject(TopologyObject object) {
        Class<?> objectClass = getObjectForTopology(object);
        if (objectClass != null && Number.class.isAssignableFrom(objectClass)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the primitive class that matches the topology object.
     */
    private static Class<?> getObjectForTopology(TopologyObject object) {
        String instanceClass = null;
        if (object != null) {
            instanceClass = object.getInstanceClass();
        }

        if (instanceClass != null) {
            try {
                return Class.forName(instanceClass);
            } catch (ClassNotFoundException ex) {
                CAT.ignoreException("This is thrown when checking for built-in classes", ex);
            }
        }

        return null;
    }
}
