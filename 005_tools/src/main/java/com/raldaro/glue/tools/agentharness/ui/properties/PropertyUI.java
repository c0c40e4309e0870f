/*
 * Abstract panel base for editing one AbstractPropertyType: it keeps the property it was built for
 * and leaves updatePropertyValue to subclasses. By default it reports no validation errors, so
 * subclasses override validateValue to append messages.
 */
package com.raldaro.glue.tools.agentharness.ui.properties;

import com.raldaro.glue.tools.compiler.agentdef.schema.current.AbstractPropertyType;

import java.util.List;

import javax.swing.JPanel;

/**
 * The class PropertyUI.
 * 
 */
public abstract class PropertyUI extends JPanel implements IPropertyUI
{
   /**
    * Set once in the constructor and exposed through getProperty.
    */
   protected final AbstractPropertyType property;

   public PropertyUI(AbstractPropertyType property)
   {
      this.property = property;
   }

   /*
    * @see com.raldaro.glue.tools.agentharness.ui.properties.IPropertyUI#getProperty()
    */
   public AbstractPropertyType getProperty()
   {
      return this.property;
   }

   /*
    * @see com.raldaro.glue.tools.agentharness.ui.properties.IPropertyUI#updatePropertyValue()
    */
   public abstract void updatePropertyValue();
   
   /*
    * @see com.raldaro.glue.tools.agentharness.ui.properties.IPropertyUI#validateValue(java.util.List)
    */
   public void validateValue(List<String> errors)
   {
   }
}
