/*
 * Wraps a TopologyProperty that has been left out of generation, so it can sit in the same
 * collections as other GeneratedTopologyProperty values. Only isExcluded and getOriginalProperty
 * answer. Every other interface method throws UnsupportedOperationException whose message ends
 * with the wrapped property's type. Callers must therefore test isExcluded before using any other
 * accessor or generation step on an entry.
 */
package com.raldaro.glue.tools.compiler.topology.common;

import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;
import com.raldaro.glue.tools.compiler.topology.submitter.GeneratedTopologyClass;
import com.raldaro.glue.tools.compiler.topology.submitter.GeneratedTopologyProperty;
import com.sun.codemodel.JDefinedClass;
import com.sun.codemodel.JFieldVar;
import com.sun.codemodel.JMethod;
import com.sun.codemodel.JType;

import java.util.List;

import javax.annotation.Nonnull;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;

/**
 * Represents excluded properties
 */
public class ExcludedTopologyProperty implements GeneratedTopologyProperty
{
  /**
   * The property we represent
   */
  private final TopologyProperty mProperty;
  
  /**
   * Constructor
   *
   * @param prop the property being excluded
   */
  public ExcludedTopologyProperty(TopologyProperty prop)
  {
    // Stored as given with no null check; with a null property, each throwing method fails with
    // NullPointerException while building its message instead of UnsupportedOperationException.
    mProperty = prop;
  }
  
  @Override
  public boolean isExcluded()
  {
    // Constant true; this is the flag that lets callers skip this entry before they reach any of
    // the throwing members below.
    return true;
  }

  @Override
  public TopologyProperty getOriginalProperty()
  {
    // The only way to reach the wrapped property; returns the same reference passed to the
    // constructor.
    return mProperty;
  }
  
  @Override
  public TopologyProperty getProperty()
  {
    // Throws instead of returning mProperty, so code that expects a usable property stops at once.
    // The message uses the type, not the name: a property of type Observation gives "Cannot access
    // excluded topology property Observation".
    throw new UnsupportedOperationException("Cannot access excluded topology property " + mProperty.getType());
  }

  @Override
  public TopologyObject getTopologyTypeForField()
  {
    throw new UnsupportedOperationException("Cannot access excluded topology property " + mProperty.getType());
  }

  @Override
  public boolean isAttribute()
  {
    throw new UnsupportedOperationException("Cannot access excluded topology property " + mProperty.getType());
  }

  @Override
  public void setIsAttribute(boolean value)
  {
    // Setters throw as well, so no attribute state can ever be recorded on an excluded entry.
    throw new UnsupportedOperationException("Cannot access excluded topology property " + mProperty.getType());
  }

  @Override
  public boolean isMany()
  {
    throw new UnsupportedOperationException("Cannot access excluded topology property " + mProperty.getType());
  }

  @Override
  public boolean isIdentity()
  {
    throw new UnsupportedOperationException("Cannot access excluded topology property " + mProperty.getType());
  }

  @Override
  public boolean isNotNull()
  {
    throw new UnsupportedOperationException("Cannot access excluded topology property " + mProperty.getType());
  }

  @Override
  public boolean isContainment()
  {
    throw new UnsupportedOperationException("Cannot access excluded topology property " + mProperty.getType());
  }

  @Override
  public boolean isPrimitive()
  {
    throw new UnsupportedOperationException("Cannot access excluded topology property " + mProperty.getType());
  }

  @Override
  public boolean isEnum()
  {
    throw new UnsupportedOperationException("Cannot access excluded topology property " + mProperty.getType());
  }

  @Override
  public boolean isMetric()
  {
    throw new UnsupportedOperationException("Cannot access excluded topology property " + mProperty.getType());
  }

  @Override
  public boolean isObservation()
  {
    throw new UnsupportedOperationException("Cannot access excluded topology property " + mProperty.getType());
  }

  @Override
  public boolean isDataObject()
  {
    throw new UnsupportedOperationException("Cannot access excluded topology property " + mProperty.getType());
  }

  @Override
  public boolean isPrimitiveNumber()
  {
    throw new UnsupportedOperationException("Cannot access excluded topology property " + mProperty.getType());
  }

  @Override
  public boolean isAbstract()
  {
    throw new UnsupportedOperationException("Cannot access excluded topology property " + mProperty.getType());
  }

  @Override
  public String getFieldName()
  {
    throw new UnsupportedOperationException("Cannot access excluded topology property " + mProperty.getType());
  }

  @Override
  public JType getFieldType()
  {
    // No code-model type is ever built for an excluded property, so there is none to hand back.
    throw new UnsupportedOperationException("Cannot access excluded topology property " + mProperty.getType());
  }

  @Override
  public JFieldVar getField()
  {
    throw new UnsupportedOperationException("Cannot access excluded topology property " + mProperty.getType());
  }

  @Override
  public String getName()
  {
    // Even the name is refused here; a caller that needs it must read it from
    // getOriginalProperty().
    throw new UnsupportedOperationException("Cannot access excluded topology property " + mProperty.getType());
  }

  @Override
  public void addFieldToClass(JDefinedClass c, boolean deprecated)
  {
    // Throws before touching the class, so no field is added to it; any generation loop must
    // filter out excluded entries first.
    throw new UnsupportedOperationException("Cannot access excluded topology property " + mProperty.getType());
  }

  @Override
  public void createGettersAndSetters(JDefinedClass c, boolean deprecated)
  {
    throw new UnsupportedOperationException("Cannot access excluded topology property " + mProperty.getType());
  }

  @Override
  public void addFieldToReset(JMethod method)
  {
    throw new UnsupportedOperationException("Cannot access excluded topology property " + mProperty.getType());
  }

  @Override
  public void addToNodeTree(GeneratedTopologyClass state)
  {
    // Excluded properties never join the node tree; the state object is left unchanged.
    throw new UnsupportedOperationException("Cannot access excluded topology property " + mProperty.getType());
  }

  @Override
  public void generateCDTFragment(Document xmldoc, Element parent,
    @Nonnull List<DocumentFragment> before, @Nonnull List<DocumentFragment> after)
  {
    // Throws before using xmldoc, parent, or either list, so nothing is appended to the before or
    // after fragments.
    throw new UnsupportedOperationException("Cannot access excluded topology property " + mProperty.getType());
  }

  @Override
  public void setOverridesParent(boolean b)
  {
    throw new UnsupportedOperationException("Cannot access excluded topology property " + mProperty.getType());    
  }
  
  @Override
  public boolean overridesParent()
  {
    // Override bookkeeping is refused both ways: both setters and this getter throw.
    throw new UnsupportedOperationException("Cannot access excluded topology property " + mProperty.getType());    
  }
  
  @Override
  public void setOverrideIsSameType(boolean b)
  {
    throw new UnsupportedOperationException("Cannot access excluded topology property " + mProperty.getType());    
  }

}
