/*
 * Wraps the Unit type behind the UnitService API and hands out UnitsImpl wrappers from a static
 * cache keyed by unit name token. Lookups by name token and lookups by the Types enum share that
 * one cache. Operations that take another Units turn it back into a Unit through its name token.
 */
package com.raldaro.glue.core.services;

import com.raldaro.common.unit.Unit;
import com.raldaro.glue.api.services.UnitService;
import com.raldaro.glue.core.agent.AgentInstance;

import java.util.Map;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;

public class UnitServiceImpl extends AbstractServiceImpl implements UnitService
{
    /**
     * Delegates every call to one Unit. The private constructor means instances come only from
     * this service or from getBaseUnit and getInverse, which build fresh wrappers that are not
     * cached.
     */
    public static class UnitsImpl implements UnitService.Units
    {
        private final Unit mUnit;

        private UnitsImpl(Unit unit)
        {
            mUnit = unit;
        }

        public boolean canConvertTo(UnitService.Units units)
        {
            // The other Units is resolved through Unit.getUnit on its name token rather than cast
            // to UnitsImpl, so any implementation that reports a token works here.
            return mUnit.canConvertTo(Unit.getUnit(units.getNameToken()));
        }


        public String getAbbrevation()
        {
            return mUnit.getAbbreviation();
        }

        public UnitService.Units getBaseUnit()
        {
            return new UnitsImpl(mUnit.getBaseUnit());
        }

        public UnitService.Units getInverse()
        {
            return new UnitsImpl(mUnit.getInverse());
        }

        @Override
        public String getNameToken()
        {
            return mUnit.getNameToken();
        }

        public String getPuralName()
        {
            return mUnit.getPluralName();
        }

        public double getScale()
        {
            return mUnit.getScale();
        }

        public SortedSet getScaledUnits()
        {
            return mUnit.getScaledUnits();
        }

        public double getScaleToUnits(UnitService.Units units)
        {
            return mUnit.getScaleToUnit(Unit.getUnit(units.getNameToken()));
        }

        public String getSingularName()
        {
            return mUnit.getSingularName();
        }

        public boolean isFactorableBy(UnitService.Units factor)
        {
            return mUnit.isFactorableBy(Unit.getUnit(factor.getNameToken()));
        }

        @Override
        public String toString()
        {
            return mUnit.toString();
        }

    }


    /**
     * Static, so all service instances share it. The get and the put are separate steps: two
     * threads can each build a wrapper for one token, the later put replaces the earlier, and
     * callers may briefly hold different wrappers for the same unit.
     */
    private static final Map<String, UnitsImpl> UNITS_CACHE = new ConcurrentHashMap<String, UnitsImpl>();

    public UnitServiceImpl(AgentInstance agentInstance)
    {
        super(agentInstance);
    }


    @Override
    public UnitService.Units getUnits(String nameToken)
    {
        // A null token throws NullPointerException from the ConcurrentHashMap lookup. Unit.getUnit
        // is called only on a cache miss.
        UnitsImpl unit = UNITS_CACHE.get(nameToken);
        if (unit == null)
        {
            unit = new UnitsImpl(Unit.getUnit(nameToken));
            UNITS_CACHE.put(nameToken, unit);
        }

        return unit;
    }

    @Override
    public UnitService.Units getUnits(UnitService.Types type)
    {
        Unit unit;
        // Maps each listed enum constant to the Unit constant of the same name. A constant not
        // listed here falls back to Unit.COUNT, and a null type throws NullPointerException at the
        // switch.
        switch (type)
        {
            case BILLION:
                unit = Unit.BILLION;
                break;
            case BILLIONTH:
                unit = Unit.BILLIONTH;
                break;
            case BIT:
                unit = Unit.BIT;
                break;
            case BYTE:
                unit = Unit.BYTE;
                break;
            case DAY:
                unit = Unit.DAY;
                break;
            case EXABYTE:
                unit = Unit.EXABYTE;
                break;
            case GIGABYTE:
                unit = Unit.GIGABYTE;
                break;
            case HOUR:
                unit = Unit.HOUR;
                break;
            case KILOBYTE:
                unit = Unit.KILOBYTE;
                break;
            case MEGABYTE:
                unit = Unit.MEGABYTE;
                break;
            case MICROSECOND:
                unit = Unit.MICROSECOND;
                break;
            case MILLION:
                unit = Unit.MILLION;
                break;
            case MILLIONTH:
                unit = Unit.MILLIONTH;
                break;
            case MILLISECOND:
                unit = Unit.MILLISECOND;
                break;
            case MINUTE:
                unit = Unit.MINUTE;
                break;
            case MONTH:
                unit = Unit.MONTH;
                break;
            case NANOSECOND:
                unit = Unit.NANOSECOND;
                break;
            case PERCENT:
                unit = Unit.PERCENT;
                break;
            case PETABYTE:
                unit = Unit.PETABYTE;
                break;
            case SECOND:
                unit = Unit.SECOND;
                break;
            case TERABYTE:
                unit = Unit.TERABYTE;
                break;
            case THOUSAND:
                unit = Unit.THOUSAND;
                break;
            case THOUSANDTH:
                unit = Unit.THOUSANDTH;
                break;
            case TRILLION:
                unit = Unit.TRILLION;
                break;
            case TRILLIONTH:
                unit = Unit.TRILLIONTH;
                break;
            case YEAR:
                unit = Unit.YEAR;
                break;
            case CELSIUS:
                unit = Unit.CELSIUS;
                break;
            case REVOLUTIONS:
                unit = Unit.REVOLUTIONS;
                break;

            default:
                unit = Unit.COUNT;
                break;
        }

        // The cache key is the Unit's own name token, so getUnits(Types.BYTE) and getUnits with
        // the byte unit's token return the same cached entry.
        UnitsImpl impl = UNITS_CACHE.get(unit.getNameToken());
        if (impl == null)
        {
            impl = new UnitsImpl(unit);
            UNITS_CACHE.put(unit.getNameToken(), impl);
        }

        return impl;
    }
}
