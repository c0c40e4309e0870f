/*
 * Describes one simulated table: it loads the table's sample class and, for each identity in
 * order, the class the sample constructor expects, then builds the name-to-Invoker map once so
 * every instance of the sample shares it. Complex identities use their abstract type when one is
 * given, else the class of the referenced table. Any failure while loading is rethrown as
 * IllegalArgumentException with the cause attached.
 */
package com.raldaro.glue.core.agent.simulator.topology;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.core.agent.simulator.SimulatorHelper;
import com.raldaro.glue.core.agent.simulator.schema.current.Identity;
import com.raldaro.glue.core.agent.simulator.schema.current.SimTable;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TopologySample {

    private static final LogCategory CAT = LogCategory.getInstance(TopologySample.class);

    private final SimTable mTable;
    private final ClassLoader mLoader;
    private final Class<?> mSampleClass;
    private final List<Class<?>> mIdentityClasses;

    private final Map<String, Invoker> mInvokers;
    private final boolean mIsSubmitter;

    public TopologySample(SimTable table, SimulatorHelper helper) throws MalformedURLException {
        mTable = table;
        mLoader = helper.getAgentInstance().getAgentPackage().getAgentClassLoader();
        // Filled in the order of table.getIdentity(), which SampleBuilderUtils relies on to pick
        // the constructor and arrange its arguments.
        mIdentityClasses = new ArrayList<Class<?>>(table.getIdentity().size());
        try {
            mSampleClass = mLoader.loadClass(table.getClassName());

            for (Identity identity : table.getIdentity()) {
                if (identity.isIsComplex()) {
                    String className;
                    // complex identities with an abstract type are loaded by that type
                    if (identity.getAbstractType() != null) { // if it is abstract, use that type
                        className = identity.getAbstractType();
                    } else {
                        SimTable idTable = helper.getSimTable(identity.getType());
                        className = idTable.getClassName();
                    }
                    mIdentityClasses.add(mLoader.loadClass(className));
                } else {
                    mIdentityClasses.add(mLoader.loadClass(identity.getType()));
                }
            }

            // Must run after mSampleClass is assigned, since createInvokers reads it through
            // getSampleClass.
            mInvokers = SampleBuilderUtils.createInvokers(this);
            // A sample is a submitter exactly when its class has a matching submit method.
            mIsSubmitter = mInvokers.containsKey(SampleBuilderUtils.METHOD_SUBMIT);
        } catch (Exception e) {
            CAT.ignoreException("Rethrowing this exception", e);
            // getName reads only mTable, assigned before the try, so the message works even when
            // class loading failed.
            throw new IllegalArgumentException("Could not build identity class list for TopologySample " + getName(), e);
        }
    }

    public String getName() {
        return mTable.getName();
    }

    public SimTable getTable() {
        return mTable;
    }

    public ClassLoader getLoader() {
        return mLoader;
    }

    public boolean isSubmitter() {
        return mIsSubmitter;
    }

    public boolean isEnabled() {
        // TODO external sources to toggle simulation on and off ?
        return mTable.isIsSampled();
    }

    public Class<?> getSampleClass() {
        return mSampleClass;
    }

    public String getClassname() {
        return mTable.getClassName();
    }

    public List<Class<?>> getIdentityClassList() {
        return mIdentityClasses;
    }

    /**
     * Returns null for unknown names; callers in TopologySampleInstance check for it.
     */
    public Invoker getInvoker(String name) {
        return mInvokers.get(name);
    }

}
