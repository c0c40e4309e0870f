package com.raldaro.glue.tools.compiler.util;

import com.raldaro.glue.tools.compiler.agentdef.schema.current.CharacterPropertyType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Const;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumValue;

/**
 * Utility class to help in property handling.
 */
public class PropertyHelper {

   /**
    * Get the length value for the string property type. Returns -1 if the value
    * is UNLIMITED
    * 
    * @param property
    * @return int
    */
   public static int getStringLength(CharacterPropertyType property) {
      // The current schema has no unlimited size, so the size is always a number; a null size
      // throws NullPointerException.
      return property.getSize().intValue();
   }

   /**
    * Loop through the AgentDefinition property constants and test id then label
    * equality. If the value matches the id of a constant that has a label, the
    * value is replaced with that label.
    * 
    * @param enumProp
    * @param enumValue
    * @throws IllegalArgumentException if label and id are not matched.
    */
   public static void setEnumValueToConstantLabel(EnumProperty enumProp, EnumValue enumValue)
         throws IllegalArgumentException {
      boolean matched = false;
      // The first constant that matches stops the loop, so with duplicate IDs or labels the
      // earlier constant wins.
      for (Const c : enumProp.getConst()) {
         // An ID match is turned into the label only when the constant has one; a label-less ID
         // match is taken unchanged by the last branch.
         if (c.getLabel() != null && enumValue.getValue().equals(c.getId())) {
            // The value equals the id and there is a label, so replace the
            // value with the label.
            enumValue.setValue(c.getLabel());
            matched = true;
            break;
         } else if (enumValue.getValue().equals(c.getLabel())) {
            // Already matches, so no need to set again.
            matched = true;
            break;
         } else if (enumValue.getValue().equals(c.getId())) {
            // Already matches, so no need to set again.
            matched = true;
            break;
         }
      }
      // A null enum value throws NullPointerException in the loop instead of this exception, as
      // does any value when the property has no constants.
      if (!matched) {
         throw new IllegalArgumentException("Row value '" + enumValue.getValue() + "' is invalid for EnumProperty type '"
               + enumValue.getId() + "'");
      }
   }
}
