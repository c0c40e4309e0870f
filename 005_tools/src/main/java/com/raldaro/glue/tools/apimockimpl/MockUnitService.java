/*
 * Lets tests register units by name token or by type; both lookups fall back to one default
 * MockUnits instance, shared by all instances, when nothing is registered.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.UnitService;

import java.util.HashMap;

public class MockUnitService implements UnitService
{
    private static final MockUnits DEFAULT = new MockUnits();

    private final HashMap<String, Units> mNamesLookup;
    private final HashMap<Types, Units> mTypesLookup;
    public MockUnitService()
    {
        mNamesLookup = new HashMap<String, Units>();
        mTypesLookup = new HashMap<Types, Units>();
    }
    public void addNameLookup(String nameToken, Units unit)
    {
        // Registering the same key again replaces the earlier unit.
        mNamesLookup.put(nameToken, unit);
    }

    public void addTypeLookup(Types type, Units unit)
    {
        mTypesLookup.put(type, unit);
    }

    public Units getUnits(String nameToken)
    {
        Units unit = mNamesLookup.get(nameToken);
        // A key mapped to null also yields the default, so callers never get null.
        return (unit == null) ? DEFAULT : unit;
    }

    public Units getUnits(Types type)
    {
        Units unit = mTypesLookup.get(type);
        return (unit == null) ? DEFAULT : unit;
    }
}
