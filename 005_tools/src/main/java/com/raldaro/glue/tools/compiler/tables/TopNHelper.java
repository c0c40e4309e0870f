package com.raldaro.glue.tools.compiler.tables;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;

import java.util.Map;

/**
 * A class that supports the TopN pattern.
 * 
 * A TopN table is a ComplexObservation with a single "current" property and a
 * many "history" property of the same ObservedValue type. That ObservedValue
 * type has a many "value" property whose type is a DataObject, the entry of
 * the table.
 */
public class TopNHelper {
    private static final LogCategory CAT = LogCategory.getInstance(TopNHelper.class);

    /**
     * Looks up the entry object of a TopN table based on the information
     * provided in a ComplexObservation.
     *
     * @param tableObject
     *            The object to check.
     * @param incRefCount
     *            if true, the reference count will be increased as the object
     *            is found.
     * @return The entry object, null if the table does not follow the TopN pattern.
     */
    public static TopologyObject getEntryFromTable(final Map<String, TopologyObject> topology,
            final TopologyObject tableObject, final boolean incRefCount) {
        // tableObject must not be null.
        final String tableType = tableObject.getName();

        // make sure it is a derivative ComplexObservation
        if (!TableHelper.isDescendant(topology, tableType, "ComplexObservation")) {
            // This is not logged, because most objects are not TopN tables.
            return null;
        }

        // The topn type must have a single current property
        if (!hasProperty(tableObject, "current", false)) {
            CAT.log("missingComplexObservationProperty", new Object[] {tableType, "current"});
            return null;
        }

        // The topn type must have a many history property
        if (!hasProperty(tableObject, "history", true)) {
            CAT.log("missingComplexObservationProperty", new Object[] {tableType, "history"});
            return null;
        }

        // The current and history property need to use the same entry type
        final String currentType = getPropertyType(tableObject, "current");
        // This is never null, because hasProperty has already confirmed that both properties
        // exist.
        final String historyType = getPropertyType(tableObject, "history");

        if (!currentType.equals(historyType)) {
            CAT.log("currentDoesNotMatchHistory", new Object[] {tableType, currentType, historyType});
            return null;
        }

        // The value object is the ObservedValue type
        final TopologyObject valueObject = topology.get(currentType);
        if (valueObject == null) {
            return null;
        }

        // convert this to the actual entry type
        final TopologyObject entryObject = getEntryFromValue(topology, valueObject);
        if (entryObject == null) {
            return null;
        }

        // The table and value objects must be counted so that TableWriter also generates them; the
        // entry count alone would not pull them in.
        if (incRefCount) {
            tableObject.incrementReferenceCount();
            valueObject.incrementReferenceCount();
            entryObject.incrementReferenceCount();
        }
        return entryObject;
    }

    /**
     * Get the instance of the class this value houses.
     *
     * @see #getEntryFromTable(Map, TopologyObject, boolean)
     */
    public static TopologyObject getEntryFromValue(final Map<String, TopologyObject> topology,
            final TopologyObject valueObject) {
        final String valueType = valueObject.getName();

        // make sure it is a derivative ObservedValue
        if (!TableHelper.isDescendant(topology, valueType, "ObservedValue")) {
            return null;
        }

        // The value type must have a many value property
        if (!hasProperty(valueObject, "value", true)) {
            CAT.log("missingObservedValueProperty", new Object[] {valueType});
            return null;
        }

        // get the entry type
        final String entryType = getPropertyType(valueObject, "value");
        // This may be null; the descendant check below rejects unknown types before any
        // dereference.
        final TopologyObject entry = topology.get(entryType);

        // The entry needs to be a DataObject
        if (!TableHelper.isDescendant(topology, entryType, "DataObject")) {
            CAT.log("entryNotADataObject", new Object[] {entryType});
            return null;
        }

        // Note that the value and entry are being used.
        valueObject.incrementReferenceCount();
        entry.incrementReferenceCount();
        return entry;
    }

    private static boolean hasProperty(TopologyObject object, String propertyName, boolean isMany) {
        final TopologyProperty property = findProperty(object, propertyName);
        // The multiplicity must match exactly, so a single "history" or a many "current" property
        // fails the TopN pattern.
        return property != null && TableHelper.isMany(property) == isMany;
    }

    private static String getPropertyType(TopologyObject object, String propertyName) {
        final TopologyProperty property = findProperty(object, propertyName);
        return property == null ? null : property.getType();
    }

    private static TopologyProperty findProperty(TopologyObject object, String propertyName) {
        for (TopologyProperty property : object.getProperties()) {
            // Only the object's own properties are searched; properties inherited through extends
            // are not found.
            if (property.getName().equals(propertyName)) {
                return property;
            }
        }
        return null;
    }
}
