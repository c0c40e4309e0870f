// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * A unit of measure. Every unit belongs to a dimension (count, time, data size, percent,
 * temperature, rotation) and has a scale relative to the base unit of that dimension, so values
 * convert between units of the same dimension. Units are found by their name token, for example
 * "count", "millisecond" or "kilobyte".
 */
public final class Unit implements Comparable<Unit>
{
    private static final Map<String, Unit> BY_TOKEN = new LinkedHashMap<String, Unit>();
    private static final List<Unit> ALL = new ArrayList<Unit>();

    private static final String DIM_COUNT = "count";
    private static final String DIM_TIME = "time";
    private static final String DIM_DATA = "data";
    private static final String DIM_PERCENT = "percent";
    private static final String DIM_TEMPERATURE = "temperature";
    private static final String DIM_ROTATION = "rotation";

    private static final double KB = 1024d;

    public static final Unit COUNT = new Unit("count", "count", "count", "", DIM_COUNT, 1d);
    public static final Unit THOUSAND = new Unit("thousand", "thousand", "thousands", "K", DIM_COUNT, 1e3);
    public static final Unit MILLION = new Unit("million", "million", "millions", "M", DIM_COUNT, 1e6);
    public static final Unit BILLION = new Unit("billion", "billion", "billions", "G", DIM_COUNT, 1e9);
    public static final Unit TRILLION = new Unit("trillion", "trillion", "trillions", "T", DIM_COUNT, 1e12);
    public static final Unit THOUSANDTH = new Unit("thousandth", "thousandth", "thousandths", "m", DIM_COUNT, 1e-3);
    public static final Unit MILLIONTH = new Unit("millionth", "millionth", "millionths", "u", DIM_COUNT, 1e-6);
    public static final Unit BILLIONTH = new Unit("billionth", "billionth", "billionths", "n", DIM_COUNT, 1e-9);
    public static final Unit TRILLIONTH = new Unit("trillionth", "trillionth", "trillionths", "p", DIM_COUNT, 1e-12);

    public static final Unit NANOSECOND = new Unit("nanosecond", "nanosecond", "nanoseconds", "ns", DIM_TIME, 1e-9);
    public static final Unit MICROSECOND = new Unit("microsecond", "microsecond", "microseconds", "us", DIM_TIME, 1e-6);
    public static final Unit MILLISECOND = new Unit("millisecond", "millisecond", "milliseconds", "ms", DIM_TIME, 1e-3);
    public static final Unit SECOND = new Unit("second", "second", "seconds", "s", DIM_TIME, 1d);
    public static final Unit MINUTE = new Unit("minute", "minute", "minutes", "min", DIM_TIME, 60d);
    public static final Unit HOUR = new Unit("hour", "hour", "hours", "h", DIM_TIME, 3600d);
    public static final Unit DAY = new Unit("day", "day", "days", "d", DIM_TIME, 86400d);
    /** An average Gregorian month, a twelfth of {@link #YEAR}. */
    public static final Unit MONTH = new Unit("month", "month", "months", "mo", DIM_TIME, 31556952d / 12d);
    /** An average Gregorian year of 365.2425 days. */
    public static final Unit YEAR = new Unit("year", "year", "years", "y", DIM_TIME, 31556952d);

    public static final Unit BIT = new Unit("bit", "bit", "bits", "b", DIM_DATA, 0.125d);
    public static final Unit BYTE = new Unit("byte", "byte", "bytes", "B", DIM_DATA, 1d);
    public static final Unit KILOBYTE = new Unit("kilobyte", "kilobyte", "kilobytes", "KB", DIM_DATA, KB);
    public static final Unit MEGABYTE = new Unit("megabyte", "megabyte", "megabytes", "MB", DIM_DATA, KB * KB);
    public static final Unit GIGABYTE = new Unit("gigabyte", "gigabyte", "gigabytes", "GB", DIM_DATA, KB * KB * KB);
    public static final Unit TERABYTE = new Unit("terabyte", "terabyte", "terabytes", "TB", DIM_DATA, KB * KB * KB * KB);
    public static final Unit PETABYTE = new Unit("petabyte", "petabyte", "petabytes", "PB", DIM_DATA,
                                                 KB * KB * KB * KB * KB);
    public static final Unit EXABYTE = new Unit("exabyte", "exabyte", "exabytes", "EB", DIM_DATA,
                                                KB * KB * KB * KB * KB * KB);

    public static final Unit PERCENT = new Unit("percent", "percent", "percent", "%", DIM_PERCENT, 1d);
    public static final Unit CELSIUS = new Unit("celsius", "degree Celsius", "degrees Celsius", "C", DIM_TEMPERATURE, 1d);
    public static final Unit REVOLUTIONS = new Unit("revolutions", "revolution", "revolutions", "rev", DIM_ROTATION, 1d);

    private final String mNameToken;
    private final String mSingularName;
    private final String mPluralName;
    private final String mAbbreviation;
    private final String mDimension;
    private final double mScale;

    private Unit(String nameToken, String singular, String plural, String abbreviation, String dimension,
                 double scale)
    {
        mNameToken = nameToken;
        mSingularName = singular;
        mPluralName = plural;
        mAbbreviation = abbreviation;
        mDimension = dimension;
        mScale = scale;
        synchronized (BY_TOKEN)
        {
            BY_TOKEN.put(nameToken, this);
            ALL.add(this);
        }
    }

    /**
     * Finds a unit by its name token. The match ignores case and also accepts the singular or
     * plural name.
     *
     * @param nameToken the token, e.g. "millisecond"
     * @return the unit
     * @throws IllegalArgumentException when no unit has that name
     */
    public static Unit getUnit(String nameToken)
    {
        if (nameToken == null)
        {
            throw new IllegalArgumentException("No unit named null");
        }
        String wanted = nameToken.trim().toLowerCase(Locale.ENGLISH);
        synchronized (BY_TOKEN)
        {
            Unit unit = BY_TOKEN.get(wanted);
            if (unit != null)
            {
                return unit;
            }
            for (Unit u : ALL)
            {
                if (u.mSingularName.equalsIgnoreCase(wanted) || u.mPluralName.equalsIgnoreCase(wanted))
                {
                    return u;
                }
            }
        }
        throw new IllegalArgumentException("No unit named '" + nameToken + "'");
    }

    /** @return every unit, in declaration order */
    public static List<Unit> values()
    {
        synchronized (BY_TOKEN)
        {
            return Collections.unmodifiableList(new ArrayList<Unit>(ALL));
        }
    }

    public String getNameToken()
    {
        return mNameToken;
    }

    public String getSingularName()
    {
        return mSingularName;
    }

    public String getPluralName()
    {
        return mPluralName;
    }

    public String getAbbreviation()
    {
        return mAbbreviation;
    }

    /** @return the scale of this unit relative to the base unit of its dimension */
    public double getScale()
    {
        return mScale;
    }

    /** @return true when values of this unit can be converted to the given unit */
    public boolean canConvertTo(Unit other)
    {
        return other != null && mDimension.equals(other.mDimension);
    }

    /**
     * @return the factor that turns a value in this unit into a value in the given unit, e.g.
     *         1048576 from gigabytes to kilobytes
     * @throws IllegalArgumentException when the units measure different things
     */
    public double getScaleToUnit(Unit other)
    {
        if (!canConvertTo(other))
        {
            throw new IllegalArgumentException("Cannot convert " + this + " to " + other);
        }
        return mScale / other.mScale;
    }

    /** @return the unit of scale 1 in this unit's dimension */
    public Unit getBaseUnit()
    {
        for (Unit u : getScaledUnits())
        {
            if (u.mScale == 1d)
            {
                return u;
            }
        }
        return this;
    }

    /**
     * @return the unit of the same dimension whose scale is the reciprocal of this one (thousand and
     *         thousandth), or null when there is none
     */
    public Unit getInverse()
    {
        double wanted = 1d / mScale;
        for (Unit u : getScaledUnits())
        {
            if (Math.abs(u.mScale - wanted) <= wanted * 1e-9)
            {
                return u;
            }
        }
        return null;
    }

    /** @return all units of this unit's dimension, smallest first */
    public SortedSet<Unit> getScaledUnits()
    {
        SortedSet<Unit> set = new TreeSet<Unit>();
        synchronized (BY_TOKEN)
        {
            for (Unit u : ALL)
            {
                if (u.mDimension.equals(mDimension))
                {
                    set.add(u);
                }
            }
        }
        return set;
    }

    /**
     * @return true when the factor measures the same thing and this unit is a whole multiple of it
     *         (a minute is factorable by seconds)
     */
    public boolean isFactorableBy(Unit factor)
    {
        if (!canConvertTo(factor))
        {
            return false;
        }
        double ratio = getScaleToUnit(factor);
        return ratio >= 1d && Math.abs(ratio - Math.rint(ratio)) <= ratio * 1e-9;
    }

    public int compareTo(Unit other)
    {
        int c = mDimension.compareTo(other.mDimension);
        if (c == 0)
        {
            c = Double.compare(mScale, other.mScale);
        }
        if (c == 0)
        {
            c = mNameToken.compareTo(other.mNameToken);
        }
        return c;
    }

    @Override
    public boolean equals(Object o)
    {
        return o == this;
    }

    @Override
    public int hashCode()
    {
        return mNameToken.hashCode();
    }

    @Override
    public String toString()
    {
        return mNameToken;
    }
}
