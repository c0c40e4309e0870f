package com.raldaro.glue.tools.compiler.topology.common;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.samples.IsIdentity;
import com.raldaro.glue.api.services.TopologyDataSubmissionService;
import com.raldaro.glue.api.services.TopologyDataSubmissionService2;
import com.raldaro.glue.api.services.TopologyDataSubmissionService3;
import com.raldaro.glue.api.services.UnitService;
import com.raldaro.glue.tools.compiler.CoreTopology;
import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyAnnotation;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;
import com.raldaro.glue.tools.validators.JavaIdentifier;
import com.sun.codemodel.JClass;
import com.sun.codemodel.JClassAlreadyExistsException;
import com.sun.codemodel.JClassContainer;
import com.sun.codemodel.JCodeModel;
import com.sun.codemodel.JDefinedClass;
import com.sun.codemodel.JDocComment;
import com.sun.codemodel.JMod;
import com.sun.codemodel.JPackage;
import com.sun.codemodel.JType;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

public class TopologyHelper {
    private static final LogCategory CAT = LogCategory.getInstance(TopologyHelper.class);

    private final JCodeModel mCodeModel;
    private final Map<String, TopologyObject> mTopology;
    private final JPackage mSamplePackage;
    public final JClass LIST_CLASS;
    public final JClass ARRAYLIST_CLASS;
    public final JClass SET_CLASS;
    public final JClass HASHSET_CLASS;
    public final JClass STRING_CLASS;
    public final JType SUBMITTER_TYPE;
    public final JClass SUBMITTER_CLASS;
    public final JType UNITSERVICE_TYPE;
    public final JType UNITSERVICE_UNIT_TYPE;
    public final JType SUBMITTER_NODE_TYPE;
    public final JType SUBMITTER_VALUE_TYPE;
    public final JClass OVERRIDE_ANNOTATION;
    public final JClass DEPRECATED_ANNOTATION;
    public final JClass IDENTITY_ANNOTATION;
    public final JDefinedClass TOPOLOGY_CLASS;

    /**
     * Util methods and constants used by the code generation tools.
     * Please note that it's very easy to introduce bugs using this
     * class as it relies on the topology model being in a well-defined
     * and known state.  The caller should be absolutely sure that this
     * is the case before (re)using the methods in this class. 
     */
    public TopologyHelper(final JCodeModel codeModel,
                          final Map<String, TopologyObject> topology,
                          final JPackage samplePackage) {
        mCodeModel = codeModel;
        mTopology = topology;
        mSamplePackage = samplePackage;

        UNITSERVICE_TYPE = getJTypeFromClass(UnitService.class);
        UNITSERVICE_UNIT_TYPE = getJTypeFromClass(UnitService.Units.class);
        SUBMITTER_TYPE = getJTypeFromClass(TopologyDataSubmissionService3.TopologySubmitter3.class);
        SUBMITTER_CLASS = getJClassFromClass(TopologyDataSubmissionService2.TopologySubmitter2.class);
        SUBMITTER_NODE_TYPE = getJTypeFromClass(TopologyDataSubmissionService.Node.class);
        SUBMITTER_VALUE_TYPE = getJTypeFromClass(TopologyDataSubmissionService.Value.class);
        TOPOLOGY_CLASS = getOrCreateClass(mSamplePackage, JMod.ABSTRACT + JMod.PUBLIC, "TopologyObject");
        STRING_CLASS = getJClassFromClass(String.class);
        LIST_CLASS = getJClassFromClass(List.class);
        ARRAYLIST_CLASS = getJClassFromClass(ArrayList.class);
        SET_CLASS = getJClassFromClass(Set.class).narrow(TOPOLOGY_CLASS); //NOPMD
        HASHSET_CLASS = getJClassFromClass(HashSet.class).narrow(TOPOLOGY_CLASS); //NOPMD
        OVERRIDE_ANNOTATION = mCodeModel.ref(Override.class);
        DEPRECATED_ANNOTATION = mCodeModel.ref(Deprecated.class);
        IDENTITY_ANNOTATION = mCodeModel.ref(IsIdentity.class);
    }

    public JCodeModel getCodeModel() {
        return mCodeModel;
    }

    public JPackage getSamplePackage() {
        return mSamplePackage;
    }

    @CheckForNull
    public TopologyObject getTopologyObject(final String name) {
        return mTopology.get(name);
    }

    public boolean isDescendant(final String typeName, final String ancestorName) {
        if(typeName == null) {
            return false;
        } else if (typeName.equals(ancestorName)) {
            return true;
        } else {
            final TopologyObject object = mTopology.get(typeName);
            if(object == null) {
                CAT.log("noTopologyObject", typeName);
                return false;
            }
            return isDescendant(object.getExtends(), ancestorName);
        }
    }
    
    public boolean isDataObject(final String typeName) {
    	return isDescendant(typeName, "DataObject") && !isDescendant(typeName, "TopologyObject");
    }

    public static boolean isIdentity(final TopologyProperty property) {
        return property.isIsIdentity() != null && property.isIsIdentity();
    }

    public static boolean isContainment(final TopologyProperty property) {
        return property.isIsContainment() != null && property.isIsContainment();
    }

    public static boolean isMany(final TopologyProperty property) {
        return property.isIsMany() != null && property.isIsMany();
    }

    public boolean isObservation(final TopologyProperty prop) {
        return !isIdentity(prop) && isDescendant(prop.getType(), "Observation");
    }
    
    public static boolean isPrimitiveObject(final TopologyObject object) {
        return getObjectForTopology(object) != null;
    }
    
    public static boolean isPrimitiveNumberObject(TopologyObject object) {
    	final Class<?> o = getObjectForTopology(object);
        if(o != null && Number.class.isAssignableFrom(o)) {
        	return true;
        } else {
        	return false;
        }
    }

    public static boolean isPrimitiveDateObject(TopologyObject object) {
    	final Class<?> o = getObjectForTopology(object);
        if(o != null && Date.class.isAssignableFrom(o)) {
        	return true;
        } else {
        	return false;
        }
    }

    public static boolean isPrimitiveSqlTimestampObject(TopologyObject object) {
    	final Class<?> o = getObjectForTopology(object);
        if(o != null && Timestamp.class.isAssignableFrom(o)) {
        	return true;
        } else {
        	return false;
        }
    }
    
    public boolean isEnumeration(final TopologyObject object) {
        return isDescendant(object.getName(), "Enumeration")
                || isDescendant(object.getName(), "EnumObservation");
    }
    
    private boolean hasAnnotation(final TopologyObject o, final String annotationName) {
    	for(final TopologyAnnotation a : o.getAnnotations()) {
    		if(a.getName().equalsIgnoreCase(annotationName)) {
    			return true;
    		}
    	}
    	return false;
    }
    
    private boolean hasAnnotation(final TopologyObject o, final String propertyName, final String annotationName) {
    	for(final TopologyProperty p : o.getProperties()) {
    		if(p.getName().equals(propertyName)) {
    			for(final TopologyAnnotation a : p.getAnnotation()) {
    				if(a.getName().equalsIgnoreCase(annotationName)) {
    					return true;
    				}
    			}
    		}
    	}
    	return false;
    }
    
    public boolean isDeprecated(final TopologyObject o) {
    	return hasAnnotation(o, "Deprecated");
    }
    
    public boolean isDeprecated(final TopologyObject object, final String propertyName) {
    	return hasAnnotation(object, propertyName, "Deprecated");
    }
    
    public boolean isInternal(final TopologyObject o) {
    	return hasAnnotation(o, "Internal") || hasAnnotation(o, "SystemManaged");
    }
    
    public boolean isInternal(final TopologyObject object, final String propertyName) {
    	return hasAnnotation(object, propertyName, "Internal") || hasAnnotation(object, propertyName, "SystemManaged");
    }
    
    public static String buildMethodName(final TopologyProperty property, final String prefix) {
        final String name = property.getName();
        final String name0 = name.substring(0, 1).toUpperCase(Locale.ENGLISH);
        final String nameRest = name.substring(1);
        return prefix + name0 + nameRest;
    }
    
    public static String buildEnumName(final String name) {
    	return JavaIdentifier.convertNameToIdentifier(name).toUpperCase(Locale.ENGLISH);
    }

    public JType getJTypeFromTopologyType(final String name, final JClassContainer container) {
        final TopologyObject object = CoreTopology.getTopologyMap().get(name);
        if(isPrimitiveObject(object)) {
            final Class<?> clazz = getObjectForTopology(object);
            if(clazz == null) {
                throw new IllegalArgumentException(
                        "The instance class for the primitive topology object "+name
                        +" ("+object.getInstanceClass()+" could not be loaded. This should"
                        +" never be possible."
                    );
            }
            return getJTypeFromClass(getObjectForTopology(object));
        }
        
        return getOrCreateClass(container, 1, name);
    }

    public JDefinedClass getOrCreateClass(
            final JClassContainer container,
            int flags,
            final String name
        ) {
    	/*
    	 * Check to see if there is an annotation for Abstract on the
    	 * TopologyObject that describes this class. If so, the abstract
    	 * modifier is added to the flags variable.
    	 * 
    	 * For instance the following is a topology definition for an abstract
    	 * type:
    	 * 
    	 * 		    <object name="Observation">
                       <annotation name="IsTopology"/>
                    </object>

                    <object name="Metric">
                         <annotation name="IsTopology"/>
                         <annotation name="Abstract"/>
                    </object>
                 
                 * Metric is an abstract type in the topology and must be flagged
                 * as such when creating the JDefinedClass.
                 *        
    	 */
        final TopologyObject check = mTopology.get(name);
    	if(check != null) {
    		for(final TopologyAnnotation a : check.getAnnotations()) {
    			if("Abstract".equals(a.getName())) {
    				flags |= JMod.ABSTRACT; 
    				break;
    			}
    		}
    	}
    	
        try {
        	final JDefinedClass c;
        	if (check != null && isEnumeration(check)) {
                c = container._enum(name);
        	} else {
        		c = container._class(flags, name);
        	}
        	
        	if(mTopology.containsKey(name)) {
        		/*
        		 * Only track reference counts for types in the model, otherwise
        		 * it appears that we are creating true generated classes like
        		 * TopologySubmitter when they actually already exist. These should
        		 * be ignored in the topology model.
        		 */
        		mTopology.get(name).incrementReferenceCount();
        	}
        	
            return c;
        } catch (final JClassAlreadyExistsException jcaeex) {
        	CAT.ignoreException("This is expected if a class already exists, the exception "
        			+ "contains the info we want. Bad Design.", jcaeex);
            return jcaeex.getExistingClass();
        }
    }
    
    public JType getJTypeFromClassName(final String name) {
        try {
            return getJTypeFromClass(Class.forName(name));
        } catch (final ClassNotFoundException e) {
            throw new IllegalArgumentException("Java and topology primitives must always be available", e);
        }
    }
    
    public JType getJTypeFromClass(final Class<?> c) {
        return mCodeModel._ref(c);
    }
    
    public JClass getJClassFromClass(final Class<?> c) {
        return getJClassFromClassName(c.getCanonicalName());
    }
    
    public JClass getJClassFromClassName(final String name) {
        return mCodeModel.ref(name);
    }
    
    /**
     * This method returns a modified TopologyProperty based solely on
     * the MetricName instance parameter. If the property suggests that
     * the type is an Observation, it will be transformed into the type
     * assigned to the value attribute of the Observation
     * @return a TopologyProperty for the correct type - the one assigned
     *            to the value field of the MetricName type.
     */
    public TopologyProperty extractCorrectPropertyType(final TopologyProperty property) {
    	TopologyProperty result = property;
    	String extractedType = null;
    	final boolean origIsMany = property.isIsMany() != null ? property.isIsMany() : false;
    	boolean extractedIsMany = false;
    	if(isDescendant(property.getType(), "Observation")) {
    		final TopologyObject parentObs = mTopology.get(property.getType());
    		TopologyObject parentType = null;
    		for(final TopologyProperty p : parentObs.getProperties()) {
    			if(p.getName().equals("current")) {
    				parentType = mTopology.get(p.getType());
    				break;
    			}
    		}
    		if(parentType != null) {
    			for(final TopologyProperty p : parentType.getProperties()) {
        			if(p.getName().equals("value")) {
        				extractedType = p.getType();
        				extractedIsMany = p.isIsMany() != null ? p.isIsMany() : false;
        				break;
        			}
        		}
    		}
    	}
    	
    	if(extractedType != null) {
    		result = new TopologyProperty();
    		result.setType(extractedType);
    		result.setDefault(property.getDefault());
    		result.setIsContainment(property.isIsContainment());
    		result.setIsIdentity(property.isIsIdentity());
    		result.setIsMany(origIsMany || extractedIsMany);
    		result.setName(property.getName());
    		result.setUnitName(property.getUnitName());
    		result.getAnnotation().addAll(property.getAnnotation());
    	}
    	
    	return result;
    }
    
    /**
     * See if this metric property overrides a metric from a parent
     * topology type.
     */
    public boolean doesMetricOverrideParent(final TopologyObject topologyObject,
    										final TopologyProperty property) {
    	if(isDescendant(property.getType(), "Metric")) {
    		return doesPropertyOverrideParent(topologyObject, property);
    	} else {
    		return false;
    	}
    }
    
    /**
     * See if this property overrides a property from a parent
     * topology type.
     */
    public boolean doesPropertyOverrideParent(final TopologyObject topologyObject,
    										  final TopologyProperty property) {
    	final String name = property.getName();
    	TopologyObject type = topologyObject;
    	type = mTopology.get(type.getExtends());
    	while(type != null && !type.getName().equals("TopologyObject")) {
    		for(final TopologyProperty prop : type.getProperties()) {
    			if(prop.getName().equals(name)) {
    				return true;
    			}
    		}
    		type = mTopology.get(type.getExtends());
    	}
    	return false;
    }

    public void addClassComment(final JDocComment comment, final String details) {
       comment.add("WARNING:  THIS IS GENERATED CODE, DO NOT EDIT\n<p/>\n"+details);
        comment.add("\n<p/>\nThis class was generated using version 5.5.4 (554-20091202-0330) "
                + "\nof the FglAM developer's kit.");
    }
    
    private static Class<?> getObjectForTopology(final TopologyObject object) {
        String instanceClass = null;
        if(object != null) {
            instanceClass = object.getInstanceClass();
        }
        if(instanceClass != null) {
            try {
                return Class.forName(instanceClass);
            } catch (final ClassNotFoundException ex) {
                // This is thrown when checking for built-in classes
            	CAT.ignoreException("This is thrown when checking for built-in classes", ex);
                return null;
            }
        }
        return null;
    }
}
