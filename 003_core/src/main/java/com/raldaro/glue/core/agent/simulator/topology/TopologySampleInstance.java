/*
 * Wraps one constructed domain object of a sample together with its agent, and drives its
 * simulation. The constructor registers an ObservationConfig per metric and observation;
 * initializeProperties, run after all samples of the agent exist, links complex properties to
 * other sample instances. simulateData updates simple values through the shared invokers via
 * DataSimulator, recurses into enabled complex-property samples, then, for submitter samples,
 * calls the object's submit method. Property access by name goes through the sample's invokers and
 * logs reflection errors instead of throwing.
 */
package com.raldaro.glue.core.agent.simulator.topology;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.core.agent.simulator.DataSimulator;
import com.raldaro.glue.core.agent.simulator.ObservationConfig;
import com.raldaro.glue.core.agent.simulator.schema.current.ComplexObservation;
import com.raldaro.glue.core.agent.simulator.schema.current.MetricObservation;
import com.raldaro.glue.core.agent.simulator.schema.current.Property;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class TopologySampleInstance {

    private static final LogCategory CAT = LogCategory.getInstance(TopologySampleInstance.class);

    private final TopologySimulatedAgentInstance mAgent;
    private final TopologySample mSample;
    private final Object mInstance;
    /**
     * Keyed by name, so an observation sharing a metric's name replaces that metric's config.
     */
    private final Map<String, ObservationConfig> mMetricsAndObservations;
    /**
     * Guards simulateData so only one run at a time proceeds on this instance.
     */
    private final AtomicBoolean mIsSubmitting = new AtomicBoolean();

    public TopologySampleInstance(TopologySimulatedAgentInstance agent, TopologySample sample, Object inst) {

        mAgent = agent;
        mSample = sample;
        mInstance = inst;

        mMetricsAndObservations = CollectionUtils.newHashMap();
        for (MetricObservation metric : mSample.getTable().getMetric()) {
            mMetricsAndObservations.put(metric.getName(), new ObservationConfig(metric));
        }
        for (ComplexObservation obs : mSample.getTable().getObservation()) {
            mMetricsAndObservations.put(obs.getName(), new ObservationConfig(obs));
        }
    }

    protected void initializeProperties() {
        for (Property property : mSample.getTable().getProperty()) {
            if (property.isIsComplex()) {
                // Complex property types are resolved by type name in the agent's sample map;
                // types not present there are skipped.
                TopologySampleInstance type = mAgent.getSampleInstance(property.getType());
                // TODO - figure out what to do about interactions
                if (type == null) {
                    continue;
                }

                // For many-valued properties the list returned by the getter is filled in place
                // and only when empty, so repeated calls add the instance once; a null list is
                // left alone.
                if (property.isIsMany()) {
                    List many = ((List) getProperty(property.getName()));
                    if (many != null && many.size() == 0) {
                        many.add(type.getInstance());
                    }
                } else {
                    setProperty(property.getName(), type.getInstance());
                }
            }
        }
    }

    public String getName() {
        return mSample.getName();
    }

    public boolean isSubmitter() {
        return mSample.isSubmitter();
    }

    public boolean isEnabled() {
        return mSample.isEnabled();
    }

    /**
     * Used both as the timer period in seconds and as the frequency argument to submit.
     */
    public long getFrequency() {
        return mSample.getTable().getFrequency().longValue();
    }

    public Object getInstance() {
        return mInstance;
    }

    public Class<?> getInstanceClass() {
        return mInstance.getClass();
    }

    public String getAgentName() {
        return mAgent.getAgentInstance().getFullName();
    }

    /**
     * Returns null when no invoker exists or the getter throws, so null alone does not tell a
     * missing property from a null value.
     */
    public Object getProperty(String propertyName) {

        Invoker invoker = mSample.getInvoker(propertyName);
        if (invoker != null) {
            try {
                return invoker.getGetter().invoke(mInstance);
            } catch (Exception e) {
                CAT.log("failedToGetProperty", new Object[] { propertyName, getAgentName() }, e);
            }
        }

        return null;
    }

    /**
     * The varargs array is passed to the setter as its argument list; unknown names are ignored
     * and reflection failures are only logged.
     */
    public void setProperty(String propertyName, Object... value) {
        Invoker invoker = mSample.getInvoker(propertyName);
        if (invoker != null) {
            try {
                invoker.getSetter().invoke(mInstance, value);
            } catch (Exception e) {
                CAT.log("failedToSetProperty", new Object[] { propertyName, getAgentName() }, e);
            }
        }
    }

    public void simulateData(final TopologySimulatedAgentInstance agent) {
        // TODO support metric values in TopologySubmit3()
        // TODO reset simple types
        // TODO keep a list of observations
        // TODO submit observations

        if (!mIsSubmitting.compareAndSet(false, true)) {
            return;
        }
        try {
            for (ObservationConfig config : mMetricsAndObservations.values()) {
                // Only single-valued, non-complex configs are simulated: the current value is
                // read, passed with its config to DataSimulator.simulate, and the result written
                // back.
                if (!config.isMany() && !config.isComplex()) {
                    Invoker invoker = mSample.getInvoker(config.getName());
                    if (invoker == null) {
                        CAT.debug("No invoker found for " + config.getName());
                        continue;
                    }
                    if (invoker.getGetter().getReturnType().isEnum()) {
                        CAT.debug("No support for simulating Enum values");
                        continue;
                    }
                    Object currentValue = invoker.getGetter().invoke(mInstance);

                    Object newValue = DataSimulator.simulate(currentValue, config);
                    invoker.getSetter().invoke(mInstance, newValue);
                } else {
                    // TODO add support for lists and complex types
                    CAT.debug("Don't support simulating isMany or Complex data types yet");
                }
            }

            // Enabled samples referenced by complex properties are simulated too, before this
            // instance's submit call.
            for (Property property : mSample.getTable().getProperty()) {
                if (property.isIsComplex()) {
                    TopologySampleInstance type = mAgent.getSampleInstance(property.getType());
                    if (type != null && type.isEnabled()) {
                        type.simulateData(mAgent);
                    }
                }
            }
            if (isSubmitter()) {
                Invoker invoker = mSample.getInvoker(SampleBuilderUtils.METHOD_SUBMIT);
                // Order must match METHOD_SUBMIT_PARAMS: submitter, unit service, frequency,
                // current time in milliseconds; the submit Method sits in the invoker's getter
                // slot.
                Object[] params = new Object[] { agent.getDataSubmitter(), agent.getUnitService(), getFrequency(), System.currentTimeMillis() };
                invoker.getGetter().invoke(mInstance, params);
            }
        } catch (RuntimeException e) {
            CAT.log("errorSimulatingData", new Object[] { agent.getAgentInstance().getFullName() }, e);
        } catch (Exception e) {
            CAT.log("errorSimulatingData", new Object[] { agent.getAgentInstance().getFullName() }, e);
        } finally {
            // Cleared in finally so the next run can start even after a failure.
            mIsSubmitting.set(false);
        }
    }
}
