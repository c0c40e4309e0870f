package com.raldaro.glue.core.remoteconnection;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.WindowsInfoObject;
import com.raldaro.glue.api.services.WindowsInfoReference;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeoutException;

/**
 * Holds one WMI object's properties as parsed values: strings, nested WindowsInfoObject instances,
 * or lists of those; numbers put through internalPut are kept as strings.
 */
public abstract class WMIObjectImpl implements WindowsInfoObject {
  private static final LogCategory CAT = LogCategory.getInstance(WMIObjectImpl.class);
  
  /**
   * The string that replaces the string representations of the
   * embedded instances for string arrays.
   */
  private static final String WINDOWS_INFO_OBJECT_STRING =
    "WindowsInfoObject";
  /**
   * The map storing the properties of the WMI object.
   */
  private final HashMap<String, Object> mProperties;
  /**
   * The remote host.
   */
  private final String mHost;
  /**
   * The name of the class.
   */
  private final String mClassName;

  /**
   * Creates a new WMI object with the specified class name.
   * @param className
   */
  public WMIObjectImpl(final String host, final String className) {
    // Filled only through internalPut; the public map methods below expose read-only views.
    mProperties = new HashMap<String, Object>();
    mHost = host;
    mClassName = className;
  }
  
  /* (non-Javadoc)
   * @see com.raldaro.glue.api.services.WindowsInfoObject#getString(java.lang.String)
   */
  public String getString(final String name) {
    // Returns null both when the property is absent and when it is an empty list.
    return getFirstElementFromList(getStringArray(name));
  }
  
  /* (non-Javadoc)
   * @see com.raldaro.glue.api.services.WindowsInfoObject#getStringArray(java.lang.String)
   */
  public List<String> getStringArray(final String name) {
    // Numbers are stored as strings by internalPut, so they come back here as their text form.
    final Object object = get(name);
    if (object instanceof String) {
      return Arrays.asList((String) object);
    } else if (object instanceof WindowsInfoObject) {
      // An embedded object has no string form, so the fixed placeholder stands in for it.
      return Arrays.asList(WINDOWS_INFO_OBJECT_STRING);
    } else if (object instanceof List) {
      final List<?> original = (List<?>) object;
      final List<String> result = new ArrayList<String>(original.size());
      for (final Object o : original) {
        if (o instanceof WindowsInfoObject) {
          result.add(WINDOWS_INFO_OBJECT_STRING);
        } else if (o instanceof String) {
          result.add((String) o);
        } else {
          // One element that is neither a string nor an object makes the whole list unreadable as
          // strings, so the result is null rather than a partial list.
          return null;
        }
      }
      return result;
    }
    // Absent properties and any other value type both give null.
    return null;
  }
  
  /* (non-Javadoc)
   * @see com.raldaro.glue.api.services.WindowsInfoObject#getDouble(java.lang.String)
   */
  public Double getDouble(final String name) {
    return getFirstElementFromList(getDoubleArray(name));
  }
  
  /* (non-Javadoc)
   * @see com.raldaro.glue.api.services.WindowsInfoObject#getDoubleArray(java.lang.String)
   */
  public List<Double> getDoubleArray(final String name) {
    // Unlike getStringArray, a value of the wrong type throws NumberFormatException instead of
    // returning null.
    final Object object = get(name);
    if (object == null) {
      return null;
    } else if (object instanceof String) {
      // A single number stored by internalPut as a string, e.g. "1.5", is parsed back into a
      // one-element list.
      return Arrays.asList(Double.valueOf((String) object));
    } else if (!(object instanceof List)) {
      throw new NumberFormatException(
        "Element for property " + name + " is not a number");
    }
    
    final List<?> original = (List<?>) object;
    final List<Double> result = new ArrayList<Double>(original.size());
    for (int i = 0; i < original.size(); ++i) {
      final Object o = original.get(i);
      if (o instanceof Double) {
        result.add((Double) o);
      } else if (o instanceof String) {
        // Double.valueOf can also throw NumberFormatException here for non-numeric text.
        result.add(Double.valueOf((String) o));
      } else {
        throw new NumberFormatException(
          "Element " + i + " in the property " + name + " is not a number");
      }
    }
    return result;
  }
  
  /* (non-Javadoc)
   * @see com.raldaro.glue.api.services.WindowsInfoObject#getLong(java.lang.String)
   */
  public Long getLong(final String name) {
    return getFirstElementFromList(getLongArray(name));
  }
  
  /* (non-Javadoc)
   * @see com.raldaro.glue.api.services.WindowsInfoObject#getLongArray(java.lang.String)
   */
  public List<Long> getLongArray(final String name) {
    final Object object = get(name);
    if (object == null) {
      return null;
    } else if (object instanceof String) {
      // Long.valueOf rejects decimal text such as "1.0" with NumberFormatException.
      return Arrays.asList(Long.valueOf((String) object));
    } else if (!(object instanceof List)) {
      throw new NumberFormatException(
        "Element for property " + name + " is not a number");
    }
    
    final List<?> original = (List<?>) object;
    final List<Long> result = new ArrayList<Long>(original.size());
    for (int i = 0; i < original.size(); ++i) {
      final Object o = original.get(i);
      if (o instanceof Long) {
        result.add((Long) o);
      } else if (o instanceof String) {
        result.add(Long.valueOf((String) o));
      } else {
        throw new NumberFormatException(
          "Element " + i + " in the property " + name + " is not a number");
      }
    }
    return result;
  }
  
  /* (non-Javadoc)
   * @see com.raldaro.glue.api.services.WindowsInfoObject#getObject(java.lang.String)
   */
  public WindowsInfoObject getObject(final String name) {
    // Returns null when the property is missing, empty, or holds anything but objects.
    return getFirstElementFromList(getObjectArray(name));
  }
  
  /* (non-Javadoc)
   * @see com.raldaro.glue.api.services.WindowsInfoObject#getObjectArray(java.lang.String)
   */
  public List<WindowsInfoObject> getObjectArray(final String name) {
    final Object object = get(name);
    if (object instanceof WindowsInfoObject) {
      return Arrays.asList((WindowsInfoObject) object);
    } else if (object instanceof List) {
      final List<?> original = (List<?>) object;
      final List<WindowsInfoObject> result = new ArrayList<WindowsInfoObject>(original.size());
      
      for (final Object o : original) {
        if (o instanceof WindowsInfoObject) {
          result.add((WindowsInfoObject) o);
        } else {
          // A mixed list gives null rather than the objects found so far.
          return null;
        }
      }
      return result;
    }
    return null;
  }
  
  /* (non-Javadoc)
   * @see com.raldaro.glue.api.services.WindowsInfoObject#getReference(java.lang.String)
   */
  public WindowsInfoReference getReference(final String name) {
    return getFirstElementFromList(getReferenceArray(name));
  }
  
  /* (non-Javadoc)
   * @see com.raldaro.glue.api.services.WindowsInfoObject#getReferenceArray(java.lang.String)
   */
  public List<WindowsInfoReference> getReferenceArray(final String name) {
    // References arrive as their string form; embedded objects show up as the placeholder text and
    // will fail to parse below.
    final List<String> values = getStringArray(name);
    List<WindowsInfoReference> result = null;
    if (values != null) {
      result = new ArrayList<WindowsInfoReference>(values.size());
      for (final String value : values) {
        try {
          // Each reference keeps this object's host so a machine name in its namespace is replaced
          // by it.
          result.add(new WMIReferenceImpl(mHost, value));
        } catch (IOException e) {
          final String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
          CAT.log("invalidReference", new Object [] { name, value }, e, logSource);
          // One unparsable reference discards the whole list, after logging the property name and
          // value.
          return null;
        }
      }
    }
    return result;
  }
  
  /**
   * Returns the first element of the list or {@code null} if the list is {@code null} or it is empty.
   * @param list
   * @return first element of the list or {@code null} if the list is {@code null} or it is empty
   * @param <T> type of list elements
   */
  private <T> T getFirstElementFromList(final List<T> list) {
    return list == null || list.isEmpty() ? null : list.get(0);
  }
  
  /* (non-Javadoc)
   * @see com.raldaro.glue.api.services.WindowsInfoObject#getPropertyNames()
   */
  public Collection<String> getPropertyNames() {
    return keySet();
  }
  
  // The rest is a straight delegation to the mProperties maps.
  
  public int size() {
    return mProperties.size();
  }
  
  public boolean isEmpty() {
    return mProperties.isEmpty();
  }
  
  public boolean containsKey(final Object key) {
    return mProperties.containsKey(key);
  }

  public Object get(final Object key) {
    return mProperties.get(key);
  }

  public Set<String> keySet() {
    // Views are read-only so callers cannot change the properties behind the typed getters.
    return Collections.unmodifiableSet(mProperties.keySet());
  }

  public Collection<Object> values() {
    return Collections.unmodifiableCollection(mProperties.values());
  }

  public Set<Map.Entry<String, Object>> entrySet() {
    return Collections.unmodifiableSet(mProperties.entrySet());
  }
  
  /**
   * Puts a property into the map. Long and Double values are stored
   * as their string representation.
   * @param name the property name
   * @param value the property value
   */
  void internalPut(final String name, final Object value) {
    // Numbers are stored as strings so the typed getters only ever need to parse text, e.g. Long
    // 42 becomes "42".
    if ((value instanceof Long) || (value instanceof Double)) {
      mProperties.put(name, value.toString());
    } else {
      mProperties.put(name, value);
    }
  }
  
  /**
   * Executes the given method on this instance, with the specified parameters,
   * using a timeout of 0.
   * 
   * @param methodName The name of the method to execute.
   * @param parameters The parameters to pass to the method.
   * @return The method's return value.
   * @exception IOException If the method fails or the execution times out.
   */
  public Map<String, Object> executeMethod(final String methodName, final Map<String, Object> parameters)
      throws IOException {
    try {
      // A timeout of 0 is passed to the subclass; any TimeoutException from it is turned into an
      // IOException.
      return executeMethod(methodName, parameters, 0);
    } catch (TimeoutException e) {
      CAT.ignoreException("timeout exception for execute method will be rethrown", e);
      throw new IOException("execution timed out", e);
    }
  }
  
  public abstract Map<String, Object> executeMethod(final String methodName, final Map<String, Object> parameters,
      final long timeout) throws IOException, TimeoutException;
  
  public abstract void close();
  
  @Override
  public String toString() {
    return mClassName;
  }
  
  /**
   * @return the host of this object
   */
  public String getHost() {
    return mHost;
  }
  
  /* (non-Javadoc)
   * @see com.raldaro.glue.api.services.WindowsInfoObject#getDate(java.lang.String)
   */
  public Calendar getDate(final String name) throws ParseException {
    // Uses the first element when the property is a list.
    String timestamp = getString(name);
    if (timestamp == null) {
      return null;
    }
    // Timestamp is formatted as yyyymmddHHMMss.ssssss{+|-}xyz
    // The last part of the timestamp is the offset in minutes from GMT.
    // It is converted into a custom time zone; the last offset string and
    // its time zone are cached and reused when the same offset is seen again.
    try {
      // Starts from the current time; only the listed fields are overwritten.
      final Calendar calendar = Calendar.getInstance();
      // Fixed character positions: 0-4 year, 4-6 month, 6-8 day, 8-10 hour, 10-12 minute, 12-14
      // second, 14 is the dot, 15-21 microseconds, 21-25 sign plus minute offset. A shorter string
      // throws IndexOutOfBoundsException.
      String value = timestamp.substring(0, 4);
      calendar.set(Calendar.YEAR, Integer.valueOf(value).intValue());
      value = timestamp.substring(4, 6);
      // Calendar months are zero-based, so "01" becomes 0.
      calendar.set(Calendar.MONTH, Integer.valueOf(value).intValue() - 1);
      value = timestamp.substring(6, 8);
      calendar.set(Calendar.DATE, Integer.valueOf(value).intValue());
      value = timestamp.substring(8, 10);
      calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(value).intValue());
      value = timestamp.substring(10, 12);
      calendar.set(Calendar.MINUTE, Integer.valueOf(value).intValue());
      value = timestamp.substring(12, 14);
      calendar.set(Calendar.SECOND, Integer.valueOf(value).intValue());
      value = timestamp.substring(15, 21);
      // The 6-digit microsecond value is reduced to milliseconds
      calendar.set(Calendar.MILLISECOND, Integer.valueOf(value).intValue() / 1000);
      
      // Now we come to the timezone offset part of the timestamp
      value = timestamp.substring(21, 25);
      
      // The offset text is the sign and three digits, e.g. "+060".
      final TimeZone timeZone = CachedTimeZone.INSTANCE.wmiOffsetToTimeZone(value);
      calendar.setTimeZone(timeZone);
      
      return calendar;
    } catch (IndexOutOfBoundsException e) {
      CAT.ignoreException("timestamp for could not be parsed: " + "(" + name + ", " + timestamp + ")", e);
      throw new ParseException("Unable to convert timestamp for " + name + ": " + timestamp, 0);
    } catch (NumberFormatException e) {
      CAT.ignoreException("timestamp for could not be parsed: " + "(" + name + ", " + timestamp + ")", e);
      throw new ParseException("Unable to convert timestamp for " + name + ": " + timestamp, 0);
    }
  }
  
  // Helper singleton class to implement the caching for the time zone offset.
  private static final class CachedTimeZone {
    /**
     * One shared cache for all objects, so access is synchronized.
     */
    private static final CachedTimeZone INSTANCE = new CachedTimeZone();
    private String mLastUtc = null;
    private TimeZone mLastTimeZone = null;

    private CachedTimeZone() {

    }
    
    /**
     * Caches only the most recent offset; alternating offsets rebuild the zone each call.
     */
    private synchronized TimeZone wmiOffsetToTimeZone(final String utcOffset) {
      if (utcOffset.equals(mLastUtc) == false) {
        final char sign = utcOffset.charAt(0);
        // Example: "+330" gives 330 minutes, hours 5 and minutes 30, so the zone ID is "GMT+5:30".
        final int minuteOffset = Integer.valueOf(utcOffset.substring(1)).intValue();
        final int hours = minuteOffset / 60;
        final int minutes = minuteOffset % 60;
        // Hours and minutes are not zero-padded; only a trailing zero is added to small minute values
        final StringBuilder strBuf = new StringBuilder(15);
        strBuf.append("GMT");
        strBuf.append(sign);
        strBuf.append(hours);
        strBuf.append(':');
        strBuf.append(minutes);
        // With minutes 0 this yields "GMT+1:00"; a value such as 5 becomes "GMT+1:50", a different
        // offset from 5 minutes.
        if (minutes < 10) {
          strBuf.append('0');
        }
        mLastUtc = utcOffset;
        mLastTimeZone = TimeZone.getTimeZone(strBuf.toString());
      }
      return mLastTimeZone;
    }
  }

}
