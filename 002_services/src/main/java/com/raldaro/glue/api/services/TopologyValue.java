package com.raldaro.glue.api.services;

import java.util.Date;

/**
 * There are several setSampleValue overloads. Passing a literal null is ambiguous at compile time
 * unless it is cast to one parameter type.
 */
public interface TopologyValue {

  /**
   * The name of this value
   */
  public String getName();

  /**
   * Sets the sample value for the topology value, which will be interpreted based on the contents of the string.
   * The terminology here is important. We're not setting the VALUE of the topology node, we're setting a SAMPLE value
   * @param sampleValue a text representation of the value this node represents. The content of the string will be 
   * used to determine the type of node
   */
  public void setSampleValue(String sampleValue);
  
  /**
   * Sets the sample value for the topology value.
   * @param sampleValue the value by which this node represents
   * @param UOM Unit of measure 
   */
  public void setSampleValue(String sampleValue, UnitService.Units UOM);
  
  /**
   * Sets the sample value for the topology value.
   * The terminology here is important. We're not setting the VALUE of the topology node, we're setting a SAMPLE value
   * @param sampleValue the value by which this node represents
   */
  public void setSampleValue(Number sampleValue);
 

  /**
   * Sets the sample value for the topology value.
   * @param sampleValue the value by which this node represents
   * @param UOM Units of measure
   */
  public void setSampleValue(Number sampleValue, UnitService.Units UOM);
  



  /**
   * Sets the sample value for the topology value.
   * The terminology here is important. We're not setting the VALUE of the topology node, we're setting a SAMPLE value
   * @param sampleValue the value by which this node represents
   */
  public void setSampleValue(Date sampleValue);
 

  /**
   * Sets the sample value for the topology value.
   * The terminology here is important. We're not setting the VALUE of the topology node, we're setting a SAMPLE value
   * @param sampleValue the value by which this node represents
   */
  public void setSampleValue(Boolean sampleValue);
  
  
  /**
   * Sets the timestamp for this value. Defaults to 0L to indicate no timestamp 
   */
  public void setValueTimestamp(long timestamp); 
  
  /**
   * Gets the sample value for the topology value.
   */
  public Number getValueNumber();

  /**
   * Gets the sample value for the topology value.
   */
  public String getValueText();

  /**
   * Gets the sample value for the topology value.
   */
  public Date getValueDate();

  
  /**
   * Gets the sample value for the topology value.
   */
  public Boolean getValueBoolean();


  /**
   * Gets the timestamp set for this value.
   */
  public long getValueTimestamp();
  
  /**
   * Sets the frequency for this node. Defaults to 0L to indicate no frequency.
   */
  public void setValueFrequency(long freq); 

  /**
   * Gets the frequency set for this node.
   */
  public long getValueFrequency();

  /**
   * Sets the isIdentity flag on the value.
   * @param flag
   */
  public void setIsIdentity(boolean flag); 
  
  
  /**
   * Gets the isIdentity flag.
   * @return the isIdentity flag.
   */
  public boolean isIdentity(); 
  
  
  /**
   * Sets the replace flag.
   * @param flag
   */
  public void setReplace(boolean flag); 
  
  /**
   * Gets the replace flag.
   * @return the replace flag for this node.
   */
  public boolean isReplace(); 

}
