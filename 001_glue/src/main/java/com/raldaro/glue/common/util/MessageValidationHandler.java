package com.raldaro.glue.common.util;

import com.raldaro.common.log.LogCategory;

import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.bind.ValidationEventLocator;

/**
 * Validation event handler of the JAXB factories: warnings are logged and the operation goes on;
 * errors and fatal errors stop the marshal or unmarshal operation, which then throws.
 */
public class MessageValidationHandler implements ValidationEventHandler
{
    private static final LogCategory CAT = LogCategory.getInstance(MessageValidationHandler.class);

    public boolean handleEvent(ValidationEvent event)
    {
        if (event.getSeverity() == ValidationEvent.WARNING)
        {
            CAT.debug("XML validation warning: " + describe(event));
            return true;
        }
        CAT.debug("XML validation error: " + describe(event), event.getLinkedException());
        return false;
    }

    private static String describe(ValidationEvent event)
    {
        StringBuilder sb = new StringBuilder(String.valueOf(event.getMessage()));
        ValidationEventLocator locator = event.getLocator();
        if (locator != null)
        {
            sb.append(" (line ").append(locator.getLineNumber())
              .append(", column ").append(locator.getColumnNumber()).append(')');
        }
        return sb.toString();
    }
}
