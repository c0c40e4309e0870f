package com.raldaro.glue.core.agent.simulator;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Map;

/**
 * Handles simulating observation data based on a set of generic rules.
 * Supports the basic data types, simulating dynamic values for numeric, boolean, String, Date and Timestamps.
 *
 */
public class DataSimulator
{

    private static final LogCategory CAT = LogCategory.getInstance(DataSimulator.class);

    /**
     * Keyed by exact class; all numeric types are folded to Number before lookup, so only these
     * five keys are ever matched.
     */
    private static final Map<Class<?>, SimulatorStrategy> mSimulators = CollectionUtils.newHashMap();
    static {
        mSimulators.put(Number.class, new NumericSimulator());
        mSimulators.put(Boolean.class, new BooleanSimulator());
        mSimulators.put(String.class, new StringSimulator());
        mSimulators.put(Date.class, new DateSimulator());
        mSimulators.put(Timestamp.class, new TimestampSimulator());
    }

    private DataSimulator()
    {

    }

    /**
     * Perform the simulation on the observed data now based on the config
     *
     * @param currentValue the current value of the data being observed
     * @param config the Observation configuration
     * @return the simulated value for the given config
     */
    public static Object simulate(Object currentValue, ObservationConfig config)
    {
        Object result = currentValue;
        // A null class from an unknown data type would throw here, since isAssignableFrom rejects
        // null.
        Class<?> clazz = config.getDataTypeClass();
        // Integer, Long, Float, Double and other Number subclasses share one strategy, which then
        // converts by the concrete type.
        if (Number.class.isAssignableFrom(clazz)) {
            clazz = Number.class;
        }

        SimulatorStrategy simulator = mSimulators.get(clazz);
        if (simulator != null) {
            result = simulator.getNextValue(currentValue, config);
        }
        // Else... we'll return the value as is since we can't simulate it ...

        return result;
    }

    private static abstract class SimulatorStrategy
    {
        public abstract Object getNextValue(Object currentValue, ObservationConfig config);

        /**
         * Calculate the next index for preset values of numeric, boolean, string, and date strategies.
         *
         * @param config the Observation configuration
         * @return the next index for the preset value list in the configuration
         */
        protected int getNextIndex(ObservationConfig config)
        {
            int idx;
            // Wraps to 0 once the index reaches the last preset. With three presets and index 2, 2
            // + 1 < 3 is false, so the next index is 0.
            if ((config.getPresetIndex() + 1) < config.getPrestValues().size()) { // will be 0 if it's not set
                switch (config.getGeneratorType()) {
                    case LINEAR:
                        idx = config.getPresetIndex() + 1;
                        break;
                    case RANDOM:
                        Number ran = getRandomNumber(config);
                        // Presets fix the range to 0..size-1, so a random value truncated by
                        // intValue falls inside it. For example, 1.7 becomes 1. The fallback to 0
                        // only applies when the range was not derived from presets.
                        if (isWithinRange(ran.intValue(), config.getRangeHigh(), config.getRangeLow())) {
                            idx = ran.intValue();
                        } else {
                            idx = 0;
                        }
                        break;
                    default:
                        idx = config.getPresetIndex();
                        break;
                }
            } else {
                idx = 0;
            }
            config.setPresetIndex(idx);
            return idx;
        }

        /**
         * Generate a random number within the given range.
         *
         * @param high the high value
         * @param low the low value
         * @return a random number
         */
        protected Number getRandomNumber(double high, double low)
        {
            double rangeDelta = high - low;
            // Result lies in [low, high), since Math.random never returns 1.0. For example, low
            // 10, high 20 and random 0.25 gives 12.5.
            return rangeDelta * Math.random() + low;
        }

        /**
         * Generate a random number within the range of the given config.
         *
         * @param config the Observation configuration
         * @return a random number
         */
        protected Number getRandomNumber(ObservationConfig config)
        {
            return getRandomNumber(config.getRangeHigh(), config.getRangeLow());
        }

        /**
         * Determine if it's within the given range
         *
         * @param value the value to check
         * @param high the high value
         * @param low the low value
         * @return true if value is within range
         */
        protected boolean isWithinRange(double value, double high, double low)
        {
            return (value >= low) && (value <= high);
        }

    }

    // Simulate the next numeric value
    private static class NumericSimulator extends SimulatorStrategy
    {
        private NumericSimulator()
        {
        }

        @Override
        public Object getNextValue(Object currentValue, ObservationConfig config)
        {
            // A null current value seeds the series from the first preset or from the seed.
            if (currentValue == null) {
                return resetValue(config);
            }
            Number value = (Number) currentValue;
            switch (config.getGeneratorType()) {
                case LINEAR:
                    value = nextLinear(value, config);
                    break;
                case RANDOM:
                    value = nextRandom(config);
                    break;
                default:
                    break;
            }
            return value;
        }

        // Generate a Linear strategy numeric value
        private Number nextLinear(Number value, ObservationConfig config)
        {
            if (config.usePresetValues()) {
                int idx = getNextIndex(config);
                return setPresetValue(config.getPrestValues().get(idx), config.getDataTypeClass());
            }
            // Adding the factor steps the value up until it leaves the range, then it restarts at
            // the seed. For example, seed 0, factor 4 and high 10 give 0, 4, 8, 0.
            Number next = value.doubleValue() + config.getFactor();
            if (isWithinRange(next.doubleValue(), config.getRangeHigh(), config.getRangeLow())) {
                return setGeneratorValue(next.doubleValue(), config.getDataTypeClass());
            }
            return resetValue(config);
        }

        // Generate a Random strategy numeric value
        private Number nextRandom(ObservationConfig config)
        {
            if (config.usePresetValues()) {
                int idx = getNextIndex(config);
                return setPresetValue(config.getPrestValues().get(idx), config.getDataTypeClass());
            }
            Number next = getRandomNumber(config);
            if (isWithinRange(next.doubleValue(), config.getRangeHigh(), config.getRangeLow())) {
                return setGeneratorValue(next.doubleValue(), config.getDataTypeClass());
            }
            return resetValue(config);
        }

        // Get a reset value based on the strategy set in the config
        // This value is used to seed/reseed the value for numeric data
        private Number resetValue(ObservationConfig config)
        {
            Number newValue;
            if (config.usePresetValues()) {
                String value = config.getPrestValues().get(0);
                newValue = setPresetValue(value, config.getDataTypeClass());
            } else {
                newValue = setGeneratorValue(config.getSeed(), config.getDataTypeClass());
            }
            return newValue;
        }

        // Set the preset values based on the the class type of the data
        private Number setPresetValue(String value, Class<?> type)
        {
            Number number;
            // isAssignableFrom is checked from the declared type, so a declared Number or Object
            // type matches the Integer branch first.
            if (type.isAssignableFrom(Integer.class)) {
                number = parseWholeNumber(value, true);
            } else if (type.isAssignableFrom(Long.class)) {
                number = parseWholeNumber(value, false);
            } else if (type.isAssignableFrom(Float.class)) {
                number = Float.valueOf(value);
            } else if (type.isAssignableFrom(Double.class)) {
                number = Double.valueOf(value);
            } else {
                // Unmatched types use the Long parse, so decimal presets yield null here rather
                // than an exception.
                number = parseWholeNumber(value, false);
            }
            return number;
        }

        // Parse a whole number preset value, or null if it isn't one
        private Number parseWholeNumber(String value, boolean asInteger)
        {
            try {
                // Surrounding whitespace from comma-separated presets is tolerated for whole
                // numbers; Float.valueOf and Double.valueOf also ignore it.
                return asInteger ? (Number) Integer.valueOf(value.trim()) : Long.valueOf(value.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }

        // Set the generated values based on the the class type of the data
        private Number setGeneratorValue(double value, Class<?> type)
        {
            Number number;
            if (type.isAssignableFrom(Integer.class)) {
                // intValue truncates toward zero, so 7.9 becomes 7, and values past the int range
                // clamp to Integer.MAX_VALUE or MIN_VALUE.
                number = Double.valueOf(value).intValue();
            } else if (type.isAssignableFrom(Long.class)) {
                number = Double.valueOf(value).longValue();
            } else if (type.isAssignableFrom(Float.class)) {
                number = Double.valueOf(value).floatValue();
            } else if (type.isAssignableFrom(Double.class)) {
                number = value;
            } else {
                number = Double.valueOf(value).longValue();
            }
            return number;
        }
    }

    // Simulate the next boolean value
    private static class BooleanSimulator extends SimulatorStrategy
    {
        private BooleanSimulator()
        {
        }

        @Override
        public Object getNextValue(Object currentValue, ObservationConfig config)
        {
            // Use boolean operators to toggle values
            if (currentValue == null) {
                return resetValue(config);
            }
            Boolean value = (Boolean) currentValue;
            switch (config.getGeneratorType()) {
                case LINEAR:
                    // If preset values are provided then toggle values based on those instead of the seed.
                    if (config.usePresetValues()) {
                        int idx = getNextIndex(config);
                        value = Boolean.valueOf(config.getPrestValues().get(idx));
                    } else {
                        value = !value;
                    }
                    break;
                case RANDOM:
                    // RANDOM ignores presets and the seed entirely.
                    value = (Math.random() < 0.5) ? true : false;
                    break;
                default:
                    break;
            }
            return value;
        }

        private Boolean resetValue(ObservationConfig config)
        {
            Boolean newValue;
            if (config.usePresetValues()) {
                String value = config.getPrestValues().get(0);
                // Boolean.valueOf is true only for "true", ignoring case, so " true" with a
                // leading space reads as false.
                newValue = Boolean.valueOf(value);
            } else {
                // Only a seed of exactly 1.0 starts true; any other seed starts false.
                newValue = (config.getSeed() == 1.0) ? true : false;
            }
            return newValue;
        }

    }

    // Simulate the next String value
    private static class StringSimulator extends SimulatorStrategy
    {
        private StringSimulator()
        {
        }

        // Set random character string based upon the alphabet
        private static final char[] CHARS = {'a', 'b', 'c', 'd', 'e', 'f', 'g',
                                             'h', 'i', 'j', 'k', 'l', 'm', 'n',
                                             'o', 'p', 'q', 'r', 's', 't', 'u',
                                             'v', 'w', 'x', 'y', 'z'};

        @Override
        public Object getNextValue(Object currentValue, ObservationConfig config)
        {
            if (currentValue == null) {
                return resetValue(config);
            }
            String value;
            if (config.usePresetValues()) {
                int idx = getNextIndex(config);
                value = config.getPrestValues().get(idx);
            } else {
                switch (config.getGeneratorType()) {
                    case LINEAR:
                        value = nextLinear();
                        break;
                    case RANDOM:
                        value = nextRandom();
                        break;
                    default:
                        value = (String) currentValue;
                        break;
                }
            }
            return value;
        }

        // Generate a Linear "sequential" String value
        private String nextLinear()
        {
            StringBuilder sb = new StringBuilder();
            // The start letter is random, then five consecutive letters wrap past 'z'. For
            // example, a start at 'x' gives "xyzab".
            int charIdx = getRandomNumber(0, CHARS.length).intValue();
            for (int i = 0; i < 5; i++) {
                if (charIdx >= CHARS.length) {
                    charIdx = 0;
                }
                sb.append(CHARS[charIdx++]);
            }
            return sb.toString();
        }

        // Generate a Random String value
        private String nextRandom()
        {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 5; i++) {
                // intValue of a value below 26.0 is at most 25, so the index stays within CHARS.
                sb.append(CHARS[getRandomNumber(0, CHARS.length).intValue()]);
            }
            return sb.toString();
        }

        // Get a reset String value based on the strategy set in the config
        // This value is used to seed/reseed the value for String data
        private String resetValue(ObservationConfig config)
        {
            String newValue;
            if (config.usePresetValues()) {
                newValue = config.getPrestValues().get(0);
            } else {
                switch (config.getGeneratorType()) {
                    case RANDOM:
                        newValue = nextRandom();
                        break;
                    default:
                        newValue = nextLinear();
                }
            }
            return newValue;
        }
    }

    // Simulate the next Java Date value
    private static class DateSimulator extends SimulatorStrategy
    {
        private DateSimulator()
        {
        }

        @Override
        public Object getNextValue(Object currentValue, ObservationConfig config)
        {
            Date value;
            if (currentValue == null) {
                return resetValue(config);
            }
            switch (config.getGeneratorType()) {
                case LINEAR:
                case RANDOM:
                    if (config.usePresetValues()) {
                        int idx = getNextIndex(config);
                        String dValue = config.getPrestValues().get(idx);
                        try {
                            // Presets are epoch milliseconds. An unparsable preset is logged and
                            // the current time is used instead.
                            return new Date(Long.parseLong(dValue));
                        } catch (NumberFormatException e) {
                            CAT.ignoreException("Bad date value: " + dValue, e);
                        }
                    }
                    value = new Date(System.currentTimeMillis());
                    break;
                default:
                    // Distribution types other than LINEAR and RANDOM keep the current value
                    // unchanged.
                    value = (Date) currentValue;
                    break;
            }
            return value;
        }

        // Get a reset Date value based on the strategy set in the config
        private Date resetValue(ObservationConfig config)
        {
            Date newValue;
            if (config.usePresetValues()) {
                String value = config.getPrestValues().get(0);
                try {
                    return new Date(Long.parseLong(value));
                } catch (NumberFormatException e) {
                    CAT.ignoreException("Bad date value: " + value, e);
                }
            }
            newValue = new Date(System.currentTimeMillis());
            return newValue;
        }

    }

    // Simulate a Java timestamp
    private static class TimestampSimulator extends SimulatorStrategy
    {
        private TimestampSimulator()
        {
        }

        @Override
        public Object getNextValue(Object currentValue, ObservationConfig config)
        {
            Timestamp value;
            if (currentValue == null) {
                return resetValue(config);
            }
            switch (config.getGeneratorType()) {
                case LINEAR:
                case RANDOM:
                    if (config.usePresetValues()) {
                        int idx = getNextIndex(config);
                        String dValue = config.getPrestValues().get(idx);
                        try {
                            return new Timestamp(Long.parseLong(dValue));
                        } catch (NumberFormatException e) {
                            CAT.ignoreException("Bad timestamp value: " + dValue, e);
                        }
                    }
                    // Both LINEAR and RANDOM use the current time when no preset applies, so the
                    // two modes behave alike.
                    value = new Timestamp(System.currentTimeMillis());
                    break;
                default:
                    value = (Timestamp) currentValue;
                    break;
            }
            return value;
        }

        // Get a reset Timestamp value based on the strategy set in the config
        private Timestamp resetValue(ObservationConfig config)
        {
            Timestamp newValue;
            if (config.usePresetValues()) {
                String value = config.getPrestValues().get(0);
                try {
                    return new Timestamp(Long.parseLong(value));
                } catch (NumberFormatException e) {
                    CAT.ignoreException("Bad date value: " + value, e);
                }
            }
            newValue = new Timestamp(System.currentTimeMillis());
            return newValue;
        }

    }
}
