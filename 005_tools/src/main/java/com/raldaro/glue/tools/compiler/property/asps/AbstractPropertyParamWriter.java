/*
 * Base visitor that prints one property as a typed parameter. Each of the four scalar visits looks
 * up the Java type in PropertyUtils.PROPERTY_TYPE and passes it, with the id's first letter
 * lower-cased, to the inherited writeParameter. Enum properties are not handled here; subclasses
 * add them. Subclasses may also override writeParameter to change what is printed, as
 * PropertyMemberDeclWriter does.
 */
package com.raldaro.glue.tools.compiler.property.asps;

import com.raldaro.glue.tools.compiler.agentdef.schema.current.BooleanProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.FloatProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.IntegerProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.StringProperty;
import com.raldaro.glue.tools.compiler.util.AbstractParameterListWriter;

import java.io.PrintStream;

public abstract class AbstractPropertyParamWriter extends AbstractParameterListWriter {

    public AbstractPropertyParamWriter(PrintStream printStream, boolean isFirst) {
        super(printStream, isFirst);
    }

    /**
     * Write a property parameter for a string property. The type will
     * be <code>String</code> and the parameter name will be the property
     * name set to camel case.
     * @param property property details
     */
    @Override
    public void visit(StringProperty property) {
        // The type is looked up by the fixed StringProperty class; e.g. id "HostName" becomes the
        // parameter name "hostName".
        writeParameter(PropertyUtils.PROPERTY_TYPE.get(StringProperty.class).getType(), 
                PropertyUtils.setFirstCharLower(property.getId()));
    }

    @Override
    public void visit(IntegerProperty property) {
        writeParameter(PropertyUtils.PROPERTY_TYPE.get(IntegerProperty.class).getType(), 
                PropertyUtils.setFirstCharLower(property.getId()));
    }

    @Override
    public void visit(FloatProperty property) {
        writeParameter(PropertyUtils.PROPERTY_TYPE.get(FloatProperty.class).getType(), 
                PropertyUtils.setFirstCharLower(property.getId()));
    }

    @Override
    public void visit(BooleanProperty property) {
        writeParameter(PropertyUtils.PROPERTY_TYPE.get(BooleanProperty.class).getType(), 
                PropertyUtils.setFirstCharLower(property.getId()));
    }

}
