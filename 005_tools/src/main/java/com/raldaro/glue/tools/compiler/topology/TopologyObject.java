package com.raldaro.glue.tools.compiler.topology;

import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyAnnotation;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyType;
import com.raldaro.glue.tools.compiler.topology.schema.current.TypeInstance;
import com.raldaro.glue.tools.compiler.topology.schema.current.TypeInstances;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one topology type definition with the state the generators keep about it while they
 * work: whether the type comes from the agent rather than the core topology, whether it is
 * excluded, how often it is referenced from the samples being written, and the Java class its
 * instances map to.
 *
 * The wrapped TopologyType is never changed here, so several topology maps can share the same
 * core type definitions.
 */
public class TopologyObject
{
    /**
     * This reference is never changed through this class. Several wrappers and topology maps can
     * hold the same core type definition.
     */
    private final TopologyType mType;

    private boolean mIsUserDefined;

    /**
     * This flag is independent of mIsUserDefined. TopologyGenerator writes a type only when it is
     * user-defined and not excluded.
     */
    private boolean mExcluded;

    /**
     * This counter only goes up by one per reference, or back to 0 through resetReferenceCount;
     * nothing decrements it.
     */
    private int mReferenceCount;

    private String mInstanceClass;

    /**
     * @param type the topology type definition to wrap
     * @param isUserDefined true when the type is defined by the agent, false for a core type
     */
    public TopologyObject(final TopologyType type, final boolean isUserDefined)
    {
        mType = type;
        mIsUserDefined = isUserDefined;
        // The instance class is copied from the definition but held here, so setInstanceClass can
        // override it without changing the shared TopologyType.
        mInstanceClass = type.getInstanceClass();
    }

    public TopologyType getWrappedObject()
    {
        return mType;
    }

    public String getName()
    {
        return mType.getName();
    }

    /**
     * @return the name of the parent type, or null for a root type
     */
    public String getExtends()
    {
        return mType.getExtends();
    }

    /**
     * @return the Java class of the instances, or null when none is known yet
     */
    public String getInstanceClass()
    {
        return mInstanceClass;
    }

    public void setInstanceClass(final String instanceClass)
    {
        mInstanceClass = instanceClass;
    }

    /**
     * @return the properties declared on this type itself, in document order; inherited
     *         properties are not included
     */
    public List<TopologyProperty> getProperties()
    {
        final List<TopologyProperty> result = new ArrayList<TopologyProperty>();
        // One mixed list holds annotations, properties and instances blocks. Filtering by type
        // keeps document order. Each call builds a new list, so changing the result never changes
        // the type.
        for (final Object o : mType.getAnnotationOrPropertyOrInstances())
        {
            if (o instanceof TopologyProperty)
            {
                result.add((TopologyProperty) o);
            }
        }
        return result;
    }

    /**
     * @return the annotations declared on this type itself, in document order
     */
    public List<TopologyAnnotation> getAnnotations()
    {
        final List<TopologyAnnotation> result = new ArrayList<TopologyAnnotation>();
        for (final Object o : mType.getAnnotationOrPropertyOrInstances())
        {
            if (o instanceof TopologyAnnotation)
            {
                result.add((TopologyAnnotation) o);
            }
        }
        return result;
    }

    /**
     * @return the instances of all instances blocks of this type, in document order
     */
    public List<TypeInstance> getInstances()
    {
        final List<TypeInstance> result = new ArrayList<TypeInstance>();
        for (final Object o : mType.getAnnotationOrPropertyOrInstances())
        {
            if (o instanceof TypeInstances)
            {
                // A type may have several instances blocks, and their entries are joined in
                // document order. For example, blocks of 2 and 3 instances give a list of 5.
                result.addAll(((TypeInstances) o).getInstance());
            }
        }
        return result;
    }

    public boolean isUserDefined()
    {
        return mIsUserDefined;
    }

    public void setIsUserDefined(final boolean isUserDefined)
    {
        mIsUserDefined = isUserDefined;
    }

    public boolean isExcluded()
    {
        return mExcluded;
    }

    public void setExcluded(final boolean excluded)
    {
        mExcluded = excluded;
    }

    public int getReferenceCount()
    {
        return mReferenceCount;
    }

    public void incrementReferenceCount()
    {
        mReferenceCount++;
    }

    /**
     * Sets the count back to 0 so the references from a new set of samples can be counted from
     * scratch.
     */
    public void resetReferenceCount()
    {
        mReferenceCount = 0;
    }

    @Override
    public String toString()
    {
        // Only the type name is returned, so logs and collections show just the name.
        return getName();
    }
}
