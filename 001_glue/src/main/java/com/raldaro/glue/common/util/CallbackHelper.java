package com.raldaro.glue.common.util;

import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.messages.AgentCallbackType;

import java.util.Collections;
import java.util.Map;

/**
 * Converts between Java classes and the respective AgentCallbackType enumeration
 * values.
 */
public class CallbackHelper {
  private static final Map<AgentCallbackType, Class > CALLBACKTYPE_TO_CLASS;
  private static final Map<Class , AgentCallbackType> CLASS_TO_CALLBACKTYPE;

  static {
    // Forward map: each callback type maps to the boxed class that carries its value.
    Map<AgentCallbackType, Class > cbToClass = CollectionUtils.newHashMap();
    cbToClass.put(AgentCallbackType.STRING, String.class);
    cbToClass.put(AgentCallbackType.INT, Integer.class);
    cbToClass.put(AgentCallbackType.LONG, Long.class);
    cbToClass.put(AgentCallbackType.DOUBLE, Double.class);
    cbToClass.put(AgentCallbackType.BOOLEAN, Boolean.class);
    // Wrapped only after it is filled, so neither static map can change after class
    // initialisation.
    CALLBACKTYPE_TO_CLASS = Collections.unmodifiableMap(cbToClass);

    // Built by inverting the forward map so the two always agree. Each class appears once; a
    // second type mapped to the same class would silently overwrite the first here.
    Map<Class , AgentCallbackType> classToCb = CollectionUtils.newHashMap();
    for (Map.Entry<AgentCallbackType, Class > e : cbToClass.entrySet()) {
      classToCb.put(e.getValue(), e.getKey());
    }
    CLASS_TO_CALLBACKTYPE = Collections.unmodifiableMap(classToCb);
  }

  /**
   * Converts a java class to a callback type, if possible.
   * @throws IllegalArgumentException if the class cannot be converted to a
   * callback type.
   */
  public static AgentCallbackType classToCallbackType(final Class clazz)
      throws IllegalArgumentException {
    // Lookup is by exact class, so only the five boxed classes match. Primitive classes such as
    // int.class and any other class throw.
    AgentCallbackType type = CLASS_TO_CALLBACKTYPE.get(clazz);
    if (type == null) {
      throw new IllegalArgumentException(
          "The class " + clazz + " cannot be converted to a callback " +
              "type");
    }
    return type;
  }

  /**
   * Converts a callback type to a java class, if possible.
   * @throws IllegalArgumentException if the callback type cannot be
   * converted to a java class.
   */
  public static Class callbackTypeToClass(final AgentCallbackType type)
      throws IllegalArgumentException {
    Class clazz = CALLBACKTYPE_TO_CLASS.get(type);
    if (clazz == null) {
      throw new IllegalArgumentException(
          "The callback type " + type + " cannot be converted to " +
              "a java class");
    }
    return clazz;
  }
}
