package com.raldaro.glue.api.services;

import java.util.Map;

/**
 * Key values are Strings here, unlike WMIReference, whose keys map to Objects.
 */
public interface WindowsInfoReference 
{
	  /**
	   * 
	   * @return the namespace for the reference.
	   */
	  public String getNamespace();
	  
	  /**
	   * 
	   * @return the name of the reference.
	   */
	  public String getName();
	  
	  /**
	   * 
	   * @return A map of key and values representing the qualified keys in the reference.
	   */
	  public Map<String, String> getKeys();
}
