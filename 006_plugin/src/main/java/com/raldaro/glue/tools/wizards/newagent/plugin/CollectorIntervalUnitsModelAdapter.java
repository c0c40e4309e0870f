package com.raldaro.glue.tools.wizards.newagent.plugin;

import com.raldaro.glue.tools.compiler.agentdef.schema.current.CollectorIntervalUnits;

import org.stringtemplate.v4.Interpreter;
import org.stringtemplate.v4.ModelAdaptor;
import org.stringtemplate.v4.ST;
import org.stringtemplate.v4.misc.STNoSuchPropertyException;

/**
 * A model adapter for CollectorIntervalUnits that provides a
 * {@code value} attribute.
 *
 * @see CollectorIntervalUnits
 */
class CollectorIntervalUnitsModelAdapter implements ModelAdaptor {
    /**
     * Looks up the {@code value} attribute on {@code CollectorIntervalUnits}.
     */
    public Object getProperty(Interpreter interp, ST self, Object o,
        Object property, String propertyName )
        throws STNoSuchPropertyException {

        // Only "value" is served. Any other property name ends in STNoSuchPropertyException. The
        // cast assumes the adaptor is registered only for CollectorIntervalUnits objects.
        if ("value".equals(propertyName)) {
            return ((CollectorIntervalUnits)o).value();
        }
        throw new STNoSuchPropertyException(null, o, propertyName);
    }
}
