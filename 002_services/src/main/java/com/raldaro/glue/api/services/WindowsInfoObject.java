package com.raldaro.glue.api.services;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

/**
 * Represents a Windows information object. This is an object that was described
 * in a WMI query via the {@link WindowsInfoService} or a WinRM query via a {@link WindowsCommandShell}.
 */
public interface WindowsInfoObject {
  /**
   * Gets a string value from this WMI object.
   * @param property
   * @return The string value from this WMI object or null if that value could not be found.
   */
  public String getString(String property); 

  /**
   * Gets a string array as a list from this WMI object.
   * @param property
   * @return The string array as a list from this WMI object.
   */
  public List<String> getStringArray(String property);

  /**
   * Gets a double value from this WMI object.
   * @param property
   * @return The double value from this WMI object or null if that value could not be found.
   * @throws NumberFormatException If the value is present but cannot be converted into a double.
   */
  public Double getDouble(String property) throws NumberFormatException;

  /**
   * Gets a double array as a list from this WMI object.
   * @param property
   * @return The double array as a list from this WMI object.
   * @throws NumberFormatException If the value is present but cannot be converted into a double.
   */
  public List<Double> getDoubleArray(String property) throws NumberFormatException;
  
  /**
   * Gets a long value from this WMI object.
   * @param property
   * @return The long value from this WMI object or null if that value could not be found.
   * @throws NumberFormatException If the value is present but cannot be converted into a long.
   */
  public Long getLong(String property) throws NumberFormatException;
  
  /**
   * Gets a long array as a list from this WMI object.
   * @param property
   * @return The long array as a list from this WMI object.
   * @throws NumberFormatException If the value is present but cannot be converted into a long.
   */
  public List<Long> getLongArray(String property) throws NumberFormatException;

  /**
   * Gets a WMI object value from this WMI object (embedded objects).
   * @param property
   * @return The WMI object value from this WMI object (embedded objects).
   */
  public WindowsInfoObject getObject(String property);

  /**
   * Gets a WMI object array as a list from this WMI object (embedded objects).
   * @param property
   * @return The WMI object array as a list from this WMI object (embedded objects).
   */
  public List<WindowsInfoObject> getObjectArray(String property);

  /**
   * Gets a reference (path string consisting of namespace and qualified keys) from this WMI object.
   * @param property
   * @return The reference (path string consisting of namespace and qualified keys) from this WMI object  
   */
  public WindowsInfoReference getReference(String property);

  /**
   * Gets a reference (path string consisting of namespace and qualified keys) as a list from this
   * WMI object.
   * @param property
   * @return The reference (path string consisting of namespace and qualified keys) as a list from this
   * WMI object.
   */
  public List<WindowsInfoReference> getReferenceArray(String property);
  
  /**
   * Gets the property names (a.Ka. keys) of this WMI object.
   * @return The property names (a.KA. keys) of this WMI object.
   */
  public Collection<String> getPropertyNames();
  
  /**
   * Gets a point-in-time/calendar value from this WMI object.
   * @param property
   * @return A point-in-time/calendar value from this WMI object.
   * @throws ParseException in case of a date format exception.
   */
  public Calendar getDate(String property) throws ParseException;  
}
