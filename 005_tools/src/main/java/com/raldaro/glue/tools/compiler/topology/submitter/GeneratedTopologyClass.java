/*
 * Holds per-topology-object state across class generation. The topology object, target package and
 * SimAgent are fixed at construction. The generated class, the constructor, reset and node-tree
 * methods, the flags and the identity properties are filled in later by setters.
 * GenerateSimulatorConfig.addTable reads the name, the sampled flag, the generated class and the
 * SimAgent, so setGeneratedClass must run before that call.
 */
package com.raldaro.glue.tools.compiler.topology.submitter;

import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.core.agent.simulator.schema.current.SimAgent;
import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.sun.codemodel.JDefinedClass;
import com.sun.codemodel.JMethod;
import com.sun.codemodel.JPackage;

import java.util.Collections;
import java.util.List;

public class GeneratedTopologyClass {

    /**
     * The source of getName, so table names and lookups by name follow this object's name.
     */
    private final TopologyObject mObject;
    private final JPackage mSamplePackage;
    /**
     * The agent whose table list receives this class's table in addTable.
     */
    private final SimAgent mSimAgent;

    // Set after construction, once the class has been generated.
    private JDefinedClass mGeneratedClass;
    
    /**
     * All three flags stay false until their setters are called.
     */
    private boolean mIsSubmittedSample;
    private boolean mIsRootObject;
    private boolean mIsEnum;
    
    /**
     * Method handles are null until the generator records them.
     */
    private JMethod mConstructor;
    private JMethod mReset;
    private JMethod mAddPropertiesToNodeTree;
    
    /**
     * Kept in insertion order; duplicates are not filtered.
     */
    private final List<GeneratedTopologyProperty> mIdentityProperties = CollectionUtils.newArrayList();

    public GeneratedTopologyClass(TopologyObject obj, JPackage _package, SimAgent simAgent) {
        mObject = obj;
        mSamplePackage = _package;
        mSimAgent = simAgent;
    }

    public boolean isSubmittedSample() {
        return mIsSubmittedSample;
    }

    public void setSubmittedSample(boolean isSubmittedSample) {
        mIsSubmittedSample = isSubmittedSample;
    }

    public boolean isRootObject() {
        return mIsRootObject;
    }

    public void setRootObject(boolean isRootObject) {
        mIsRootObject = isRootObject;
    }
    
    public boolean isEnum() {
        return mIsEnum;
    }

    public void setEnum(boolean isEnum) {
        mIsEnum = isEnum;
    }    

    public TopologyObject getObject() {
        return mObject;
    }

    public JPackage getSamplePackage() {
        return mSamplePackage;
    }

    public JDefinedClass getGeneratedClass() {
        return mGeneratedClass;
    }

    public void setGeneratedClass(JDefinedClass generatedClass) {
        mGeneratedClass = generatedClass;
    }

    public void setConstructor(JMethod mConstructor) {
		this.mConstructor = mConstructor;
	}

	public JMethod getConstructor() {
		return mConstructor;
	}

	public String getName() {
        return mObject.getName();
    }

    public SimAgent getSimAgent() {
        return mSimAgent;
    }

	public JMethod getReset() {
		return mReset;
	}

	public void setReset(JMethod reset) {
		mReset = reset;
	}

	public void addIdentityProperty(final GeneratedTopologyProperty prop) {
		mIdentityProperties.add(prop);
	}

	/**
	 * A read-only view rather than a snapshot, so later addIdentityProperty calls show through it.
	 */
	public List<GeneratedTopologyProperty> getIdentityProperties() {
		return Collections.unmodifiableList(mIdentityProperties);
	}

	public void setAddPropertiesToNodeTree(JMethod m) {
		mAddPropertiesToNodeTree = m;
	}

	public JMethod getAddPropertiesToNodeTree() {
		return mAddPropertiesToNodeTree;
	}
}
