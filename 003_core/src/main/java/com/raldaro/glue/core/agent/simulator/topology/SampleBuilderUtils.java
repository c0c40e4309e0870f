/*
 * Builds simulated topology objects by reflection from the simulator table schema.
 * createSampleInstance walks a sample's identities in order, reuses or recursively creates complex
 * identity samples, generates simple identity values, and then calls the sample class constructor
 * whose parameter types match the sample's identity class list. createInvokers maps each metric,
 * observation and property name to its accessor pair, and adds enum valueOf lookups, the reset
 * method and, when present, the submit method. Field lookup searches the class and its
 * superclasses for the name prefixed with an underscore.
 */
package com.raldaro.glue.core.agent.simulator.topology;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.api.services.TopologyDataSubmissionService3;
import com.raldaro.glue.api.services.UnitService;
import com.raldaro.glue.core.agent.simulator.SimulatedAgentInstance;
import com.raldaro.glue.core.agent.simulator.SimulatedHost;
import com.raldaro.glue.core.agent.simulator.schema.current.ComplexObservation;
import com.raldaro.glue.core.agent.simulator.schema.current.Identity;
import com.raldaro.glue.core.agent.simulator.schema.current.MetricObservation;
import com.raldaro.glue.core.agent.simulator.schema.current.Property;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SampleBuilderUtils {

    private static final LogCategory CAT = LogCategory.getInstance(SampleBuilderUtils.class);

    static final String METHOD_RESET = "reset";
    static final String METHOD_SUBMIT = "submit";
    /**
     * Exact signature a submit method must have to be registered; TopologySampleInstance passes
     * submitter, unit service, frequency and current time in this order.
     */
    static final Class<?>[] METHOD_SUBMIT_PARAMS = new Class<?>[] { TopologyDataSubmissionService3.TopologySubmitter3.class, UnitService.class, long.class, long.class };

    /**
     * @param sample
     * @param agent
     * @return sample instance
     * @throws IllegalArgumentException if the sample instance cannot be created
     */
    public static TopologySampleInstance createSampleInstance(TopologySample sample, TopologySimulatedAgentInstance agent) {
        // Any failure here, including from recursive creation, is logged and rethrown as
        // IllegalArgumentException; the original exception is only logged, not attached as the
        // cause.
        try {
            // Arguments are collected in identity order, which must match the order of the
            // sample's identity class list used to select the constructor.
            List<Object> ctorObjects = CollectionUtils.newArrayList();
            // Identity classes resolve through the agent package's class loader.
            ClassLoader loader = agent.getHelper().getAgentInstance().getAgentPackage().getAgentClassLoader();

            for (Identity identity : sample.getTable().getIdentity()) {
                if (identity.isIsComplex()) {
                    // The agent's sample map is checked by identity type first, so a complex
                    // identity already built for this agent is reused rather than created again.
                    String identityKey = SampleBuilderUtils.getIdentityInstanceKey(identity);
                    TopologySampleInstance complexIdentity = agent.getSampleInstance(identityKey);
                    if (complexIdentity == null) {
                        /*
                         * The new sample instance needs to be the abstract type if present
                         */
                        TopologySample complexSample;
                        // With an abstract type, the sample is looked up under the type name with
                        // SimulatorImpl appended (type Foo gives sample FooSimulatorImpl);
                        // otherwise under the type name itself.
                        if (identity.getAbstractType() != null) {
                            complexSample = agent.getHelper().getSample(identity.getType() + "SimulatorImpl");
                        } else {
                            complexSample = agent.getHelper().getSample(identity.getType());
                        }
                        complexIdentity = createSampleInstance(complexSample, agent);
                        // Registered right away so later identities and initializeProperties find
                        // this same instance.
                        agent.addSampleInstance(identityKey, complexIdentity);
                    }
                    // The constructor receives the wrapped domain object, not the
                    // TopologySampleInstance.
                    ctorObjects.add(complexIdentity.getInstance());
                } else {
                    // A Host sample's String identity takes the first simulated host's name
                    // instead of a generated value.
                    if (sample.getName().equals("Host") && identity.getType().endsWith("String")) {
                        List<SimulatedHost> hosts = agent.getHelper().getHosts();
                        ctorObjects.add(hosts.get(0).getHostName());
                    } else {
                        ctorObjects.add(createIdentityInstance(agent, loader, identity));
                    }
                }
            }
            // The collected objects become the constructor arguments; see newInstance.
            TopologySampleInstance instance = createTopologySampleInstance(agent, loader, sample, ctorObjects.toArray());
            return instance;
        } catch (Exception e) {
            CAT.errorUnexpected("Failed to build TopologySample instances.", e);
            throw new IllegalArgumentException("Cannot create a new TopologySampleInstance for " + sample.getName());
        }
    }

    public static String getIdentityInstanceKey(Identity identity) {
        return identity.getType();
    }

    /**
     * Creates a Map of Invoker objects for all Metrics, Observations, Properties and methods defined in the sample's table
     * @param sample
     */
    public static Map<String, Invoker> createInvokers(TopologySample sample) throws NoSuchMethodException, NoSuchFieldException {
        // Later puts replace earlier ones under the same key; enum classes are keyed by their
        // class name, so an observation whose getter returns enum State adds an entry under
        // State's class name.
        Map<String, Invoker> invokers = new HashMap<String, Invoker>();

        for (MetricObservation metric : sample.getTable().getMetric()) {
            invokers.put(metric.getName(), createFieldInvoker(metric.getName(), sample.getSampleClass()));
        }
        for (ComplexObservation obs : sample.getTable().getObservation()) {
            Invoker invoker = createFieldInvoker(obs.getName(), sample.getSampleClass());
            invokers.put(obs.getName(), invoker);
            // An enum-typed field also gets an invoker whose getter slot holds the enum's static
            // valueOf(String).
            if (invoker.getGetter().getReturnType().isEnum()) {
                Class<?> enumClass = invoker.getGetter().getReturnType();
                invokers.put(enumClass.getName(), createEnumInvoker(enumClass));
            }
        }
        for (Property prop : sample.getTable().getProperty()) {
            Invoker invoker = createFieldInvoker(prop.getName(), sample.getSampleClass());
            invokers.put(prop.getName(), invoker);
            if (invoker.getGetter().getReturnType().isEnum()) {
                Class<?> enumClass = invoker.getGetter().getReturnType();
                invokers.put(enumClass.getName(), createEnumInvoker(enumClass));
            }
        }
        // reset must be declared on the sample class itself with no parameters, otherwise
        // NoSuchMethodException ends invoker creation.
        invokers.put(METHOD_RESET, createMethodInvoker(METHOD_RESET, sample.getSampleClass()));
        // submit is optional: only a public method with exactly METHOD_SUBMIT_PARAMS is taken,
        // stored in the getter slot with no setter, and its presence is what marks the sample as a
        // submitter.
        for (Method m : sample.getSampleClass().getMethods()) {
            if (m.getName().equals(METHOD_SUBMIT) && Arrays.equals(m.getParameterTypes(), METHOD_SUBMIT_PARAMS)) {
                invokers.put(METHOD_SUBMIT, new Invoker(METHOD_SUBMIT, m, null, sample.getSampleClass()));
                break;
            }
        }
        return invokers;
    }

    private static Invoker createMethodInvoker(String methodName, Class<?> clazz, Class<?>... types) throws NoSuchMethodException {
        // getDeclaredMethod finds only methods declared on clazz itself, of any visibility, not
        // inherited ones.
        return new Invoker(methodName, clazz.getDeclaredMethod(methodName, types), null, clazz);
    }

    private static Invoker createEnumInvoker(Class<?> clazz) throws NoSuchMethodException {
        return createMethodInvoker("valueOf", clazz, String.class);
    }

    private static Invoker createFieldInvoker(String fieldName, Class<?> clazz) throws NoSuchFieldException, NoSuchMethodException {
        // Field names carry a leading underscore: name cpuLoad maps to field _cpuLoad, getter
        // getCpuLoad and setter setCpuLoad.
        String declaredFieldName = '_' + fieldName;
        Field field = findField(declaredFieldName, clazz);
        if (field == null) {
            throw new NoSuchFieldException("Could not locate field " + declaredFieldName + " in " + clazz.getName() + " class heirarchy.");
        }
        // Accessors are looked up on the class declaring the field, which may be a superclass of
        // the sample class, and the invoker records that class.
        clazz = field.getDeclaringClass();
        Class<?> propType = field.getType();
        // Types are compared after boxing, so an int field with an Integer getter, or the reverse,
        // counts as matching.
        Class<?> mappedPropType = mapPrimitiveType(propType);

        // TODO cache the get/is && set ?
        String capitalized = fieldName.substring(0, 1).toUpperCase(Locale.US) + fieldName.substring(1);
        String getterName = "get" + capitalized;
        Method getter = clazz.getMethod(getterName);
        Class<?> returnType = mapPrimitiveType(getter.getReturnType());
        if (returnType != mappedPropType) {
            // A SampleMetric field may be exposed through a Double getter
            if (propType.getName().endsWith("SampleMetric") && returnType.getName().endsWith("java.lang.Double")) {
                // use the getter's type for the setter lookup
                propType = returnType;
            } else {
                throw new IllegalStateException("Getter has invalid type: " + getter + " expected " + propType);
            }
        }
        // The setter stays null only when the field is declared exactly as java.util.List; a field
        // declared as ArrayList still needs a setter.
        Method setter = null;
        if (propType != List.class) { // list fields have no setter
            String setterName = "set" + capitalized;
            setter = clazz.getMethod(setterName, propType);
            // A setter that returns a value is rejected.
            if (setter.getReturnType() != void.class) {
                throw new IllegalStateException("Setter has invalid type: " + setter);
            }
        }
        return new Invoker(fieldName, getter, setter, clazz);
    }

    /**
     * Checks the declared fields of clazz, then recurses upward until the superclass is Object,
     * returning null when no class in the chain has the name.
     */
    private static Field findField(String name, Class<?> clazz) {
        Field field = null;
        for (Field declared : clazz.getDeclaredFields()) {
            if (declared.getName().equals(name)) {
                field = declared;
                break;
            }
        }
        if (field == null) {
            if (clazz.getSuperclass() != Object.class) {
                CAT.debug("Continuing search for field " + name + " in parent class " + clazz.getSuperclass());
                field = findField(name, clazz.getSuperclass());
            }
        }
        return field;
    }

    private static TopologySampleInstance createTopologySampleInstance(TopologySimulatedAgentInstance agent, ClassLoader loader, TopologySample sample, Object[] identityObjects) throws ClassNotFoundException,
                                                                                                                                                                           InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {

        // The constructor is chosen by the identity classes computed in TopologySample, in
        // identity order, so the argument array must line up with them.
        Class<?>[] classList = sample.getIdentityClassList().toArray(new Class[sample.getIdentityClassList().size()]);

        return new TopologySampleInstance(agent, sample, newInstance(loader, sample.getClassname(), classList, identityObjects));
    }

    private static Object newInstance(ClassLoader loader, String className, Class<?>[] types, Object[] params) throws InvocationTargetException, IllegalAccessException, InstantiationException,
                                                                                                             ClassNotFoundException, NoSuchMethodException {
        Class<?> obClass = loader.loadClass(className);
        // getConstructor finds only a public constructor with exactly these parameter types.
        Constructor<?> ctor = obClass.getConstructor(types);
        return ctor.newInstance(params);
    }

    private static Object createIdentityInstance(SimulatedAgentInstance agent, ClassLoader loader, Identity identity) throws ClassNotFoundException {
        Class<?> obClass = loader.loadClass(identity.getType());
        return getIdentityKey(agent, identity, obClass);
    }

    /**
     * Generates a per-agent identity value by type: a String becomes name, underscore and instance
     * id (identity disk on instance 3 gives disk_3), numeric wrappers get the instance id
     * converted, Boolean is false, and time types use the current time.
     */
    private static Object getIdentityKey(SimulatedAgentInstance agent, Identity identity, Class<?> type) {
        // Establish Identity object
        if (String.class.isAssignableFrom(type)) {
            return identity.getName() + '_' + agent.getInstanceId();
        } else if (Boolean.class.isAssignableFrom(type)) {
            return Boolean.FALSE;
        } else if (Integer.class.isAssignableFrom(type)) {
            return agent.getInstanceId();
        } else if (Long.class.isAssignableFrom(type)) {
            return (long) agent.getInstanceId();
        } else if (Float.class.isAssignableFrom(type)) {
            return (float) agent.getInstanceId();
        } else if (Double.class.isAssignableFrom(type)) {
            return (double) agent.getInstanceId();
        } else if (Timestamp.class.isAssignableFrom(type)) {
            return new Timestamp(System.currentTimeMillis());
        } else if (Date.class.isAssignableFrom(type)) {
            return type.cast(new Date());
        } else {
            throw new IllegalArgumentException("Cannot generate identity key from " + identity.getType() + " on " + identity.getName());
        }
    }

    /**
     * Boxes primitive classes to their wrappers so field and getter types can be compared; void is
     * primitive but has no case here, so it reaches the exception.
     */
    private static Class<?> mapPrimitiveType(Class<?> clazz) {
        if (!clazz.isPrimitive()) {
            return clazz;
        } else if (clazz.equals(boolean.class)) {
            return Boolean.class;
        } else if (clazz.equals(byte.class)) {
            return Byte.class;
        } else if (clazz.equals(short.class)) {
            return Short.class;
        } else if (clazz.equals(int.class)) {
            return Integer.class;
        } else if (clazz.equals(long.class)) {
            return Long.class;
        } else if (clazz.equals(float.class)) {
            return Float.class;
        } else if (clazz.equals(double.class)) {
            return Double.class;
        } else if (clazz.equals(char.class)) {
            return Character.class;
        } else {
            throw new IllegalStateException("Unknown primitive type: " + clazz);
        }
    }

}
