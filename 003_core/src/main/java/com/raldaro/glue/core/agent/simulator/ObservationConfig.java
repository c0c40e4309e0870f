package com.raldaro.glue.core.agent.simulator;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.core.agent.simulator.schema.current.DistributionTypes;
import com.raldaro.glue.core.agent.simulator.schema.current.Observation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Simulator configuration for an Observation. The {@link DataSimulator} uses the
 * properties of this class.
 */
public class ObservationConfig
{
    /** Log appender for this configuration */
    private static final LogCategory CAT = LogCategory.getInstance(ObservationConfig.class);

    private final Observation mObs;

    /** List of preset values */
    private List<String> mPresetValues;

    /** The index into the preset value list */
    private int mPresetIndex;

    /**
     * Constructor.
     *
     * @param observation the observation to configure
     */
    public ObservationConfig(Observation observation)
    {
        mObs = observation;
        // Presets must be applied before the seed check, since they overwrite low to 0 and can
        // change which seed is kept.
        setPresetValues(mObs.getValues());

        // Raising the seed to low keeps the first generated numeric value inside the range. No
        // matching clamp against high is done.
        if (mObs.getLow() > mObs.getSeed()) {
            mObs.setSeed(mObs.getLow());
            CAT.debug("The Observation Config " + mObs.getName() + " LowRange value is "
                        + "greater than the configured Seed value. Updating Seed to LowRange value.");
        }
    }

    public String getName()
    {
        return mObs.getName();
    }

    public boolean isComplex()
    {
        return mObs.isIsComplex();
    }

    public boolean isMany()
    {
        return mObs.isIsMany();
    }

    /**
     * Get the data type name
     *
     * @return the data type
     */
    public String getDataType()
    {
        return mObs.getType();
    }

    /**
     * Get the data type class
     *
     * @return the data type class
     */
    public Class<?> getDataTypeClass()
    {
        try {
            // The type name must be a fully qualified class name visible to this class loader. For
            // example, "java.lang.Integer" resolves, but "int" does not.
            return ObservationConfig.class.getClassLoader().loadClass(getDataType());
        } catch (ClassNotFoundException e) {
            CAT.log("unknownDataType", new Object[] {getDataType(), mObs.getName()});
            CAT.ignoreException("Unsupported Datatype" + getDataType(), e);
            // Callers receive null for an unknown type.
            return null;
        }
    }

    /**
     * Get the generator type (e.g. Random, Linear, etc.)
     *
     * @return the generator type
     */
    public DistributionTypes getGeneratorType()
    {
        return mObs.getDist();
    }

    /**
     * Get the range low value
     *
     * @return the low range value
     */
    public double getRangeLow()
    {
        return mObs.getLow();
    }

    /**
     * Get the range high value
     *
     * @return the high range value
     */
    public double getRangeHigh()
    {
        return mObs.getHigh();
    }

    /**
     * Get the factor value
     *
     * @return the factor value
     */
    public double getFactor()
    {
        return mObs.getFactor();
    }

    /**
     * Get the seed value
     *
     * @return the seed value
     */
    public double getSeed()
    {
        return mObs.getSeed();
    }

    /**
     * Determine if preset values should be used
     *
     * @return true if preset values should be used
     */
    public boolean usePresetValues()
    {
        return !mPresetValues.isEmpty();
    }

    /**
     * Get the list of preset values
     *
     * @return a list of preset values
     */
    public List<String> getPrestValues()
    {
        return mPresetValues;
    }

    /**
     * Get the preset index
     *
     * @return the preset index
     */
    public int getPresetIndex()
    {
        return mPresetIndex;
    }

    /**
     * Sets the preset index
     *
     * @param index the preset index to set
     */
    public void setPresetIndex(int index)
    {
        mPresetIndex = index;
    }

    /**
     * Sets the preset values if they are provided.  If preset values are provided then the preset values
     * determine the high and low range values for the value generator strategy.  If they are not provided then
     * the preset value list is set to the empty list.
     *
     * @param presetValues the preset value Comma Separated String to use
     */
    public void setPresetValues(String presetValues)
    {
        if ((presetValues == null) || (presetValues.trim().length() == 0)) {
            mPresetValues = Collections.emptyList();
            // The index is -1 here, so getNextIndex computes (-1 + 1) < 0 as false and returns 0.
            // Callers only reach it when presets exist.
            mPresetIndex = -1;
        } else {
            // Entries are not trimmed, so "a, b" yields "a" and " b". The list is fixed-size, and
            // empty entries between commas are kept.
            mPresetValues = Arrays.asList(presetValues.split(","));
            // Presets replace the configured range with index bounds. For example, three values
            // set low to 0 and high to 2, which the random index picker relies on.
            mObs.setHigh(mPresetValues.size() - 1.0D);
            mObs.setLow(0.0D);
            mPresetIndex = 0;
        }
    }

}
