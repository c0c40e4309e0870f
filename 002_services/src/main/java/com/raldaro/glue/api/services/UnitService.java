package com.raldaro.glue.api.services;

import java.util.SortedSet;

/**
 * Types lists unit kinds grouped by category. getUnits(Types) and getUnits(String) return null
 * when nothing matches, so callers must check before converting.
 */
public interface UnitService extends Service {

    /**
     * Declaration order gives the ordinal values. Inserting a constant in the middle shifts the
     * ordinal of every constant after it, so anything that stores ordinals breaks.
     */
    public enum Types {
        
        // counting units
        COUNT, TRILLIONTH, BILLIONTH, MILLIONTH, THOUSANDTH, THOUSAND, MILLION, BILLION, TRILLION, PERCENT,
        // time units
        SECOND, NANOSECOND, MICROSECOND, MILLISECOND, MINUTE, HOUR, DAY, YEAR, MONTH,
        // bytes units
        BYTE, BIT, KILOBYTE, MEGABYTE, GIGABYTE, TERABYTE, PETABYTE, EXABYTE,
        // temperature units
        CELSIUS,
        // rotational units
        REVOLUTIONS;

    };
    
    
    /**
     * An interface for a single Units entity
     *
     * @see Units
     */
    public interface Units {
        /**
         * Get the abbreviation
         * @return
         */
        public String getAbbrevation();
        
        /**
         * Get the plural name of a unit.
         */
        public String getPuralName();
       
        /**
         * Get the singular name of a unit.
         */
        public String getSingularName();

        /**
         * Gets the unit's baseUnit
         * @return
         */
        public Units getBaseUnit();

        /**
         * Get the set of scaled units
         * @return
         */
        public SortedSet getScaledUnits();
       
        /**
         * Check if two compound units are factorable
         * @param mu
         * @return
         */
        public boolean isFactorableBy(Units mu);
      
        /**
         * Get the name token.
         * @return
         */
        public String getNameToken();

        /**
         * Get the scale relative to the unit's base unit
         * @return
         */
        public double getScale();
   

        /**
         * Check if we can convert to a scaled unit
         * @param sc
         * @return
         */
        public boolean canConvertTo(Units sc);
     
        /**
         * Returns the scale of this unit in related to the supplied sink unit.
         *
         * The sink unit must be either the same unit type, or implicitly conversionable
         *
         * @param sink The unit to determine the scale factor.
         *
         * @return The scale of this unit in related to the sink unit.
         * @throws UnitConversionException If the requested conversion cannot be done (incompatible types).
         */
        public double getScaleToUnits(Units sink);

        /**
         * Gets the invers units
         * that such that mu / this = 1 
         * @return
         */
        public Units getInverse();
        
    }

    
    /**
     * Retrieve a Units entity provided the string token.
     *
     * @param nameToken The name token to get the Units by
     * @return The associated Units entity or null if it could not be found
     */
    public Units getUnits(String nameToken);
    
    
    /**
     * Retrieves a units provided the type
     * @param unitType The unit type to get the Units by 
     * @return The associated Units entity or null if it could not be found
     */
    public Units getUnits(Types unitType);
}
