package com.raldaro.glue.api.services;

/**
 * The generic createNode and createValue return types are fixed by the caller's assignment target,
 * so an assignment to the wrong subtype fails only at run time with a ClassCastException.
 */
public interface TopologyNode {

  /**
   * The name of this node
   */
  public String getName();
  
  /**
   * Create a new node.
   * @param name Name of the node.
   */
  public <N extends TopologyNode> N createNode(String name);

  /**
   * Create a new value in the topology
   * @param name Name of the value.
   * @return an object that can be used to describe the properties of the value.
   */
  public <V extends TopologyValue> V createValue(String name);

  /**
   * Sets the timestamp for this node. Defaults to 0L to indicate no timestamp 
   */
  public void setNodeTimestamp(long timestamp); 

  /**
   * Gets the timestamp set for this node.
   */
  public long getNodeTimestamp(); 

  /**
   * Sets the frequency for this node. Defaults to 0L to indicate no frequency.
   */
  public void setNodeFrequency(long freq); 

  /**
   * Gets the frequency set for this node.
   */
  public long getNodeFrequency();

  /**
   * Sets the ID for this node. This should only be set if you need to identify the node elsewhere in the document (eg., through a REF node).
   * @throws InvalidTopologyException If another node in the submission has already been assigned this ID.
   * @throws InvalidTopologyException If this node cannot exist in the submission anywhere else (eg., the node is the root node of a REF node).
   */
  public void setId(String refId) throws InvalidTopologyException;

  /**
   * Sets the ID of another node in the submission that this node is referring to. This should only be set for REF node types.
   * @param refId ID of the node that contains the topology data for this node.
   * @throws InvalidTopologyException If another node in the submission has already been assigned this ID.
   * @throws InvalidTopologyException If this node cannot exist in the submission anywhere else (eg., the node is the root node of a REF node).
   */
  public void setRefId(String refId) throws InvalidTopologyException;
  
  /**
   * Sets the optional type hint for this node
   * @param type The type hint.
   */
  public void setTypeHint(String type); 
  
  /**
   * Sets the isIdentity flag on the node.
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
