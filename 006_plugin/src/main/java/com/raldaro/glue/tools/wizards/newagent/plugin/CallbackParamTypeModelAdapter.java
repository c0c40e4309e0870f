/*
 * StringTemplate model adaptor for callback parameter types that exposes a single property, value.
 * Its text depends on the target: the schema value for XML output, or a Java wrapper class name
 * for Java source. Any other property name raises STNoSuchPropertyException.
 */
package com.raldaro.glue.tools.wizards.newagent.plugin;

import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentCallbackParameterType;

import org.stringtemplate.v4.Interpreter;
import org.stringtemplate.v4.ModelAdaptor;
import org.stringtemplate.v4.ST;
import org.stringtemplate.v4.misc.STNoSuchPropertyException;

class CallbackParamTypeModelAdapter implements ModelAdaptor {

    private final boolean mIsXML;

    CallbackParamTypeModelAdapter(final boolean isXML) {
        mIsXML = isXML;
    }

    public Object getProperty(final Interpreter interp, final ST self, final Object o, final Object property, final String propertyName) throws STNoSuchPropertyException {
        if ("value".equals(propertyName)) {
            AgentCallbackParameterType type = (AgentCallbackParameterType)o;
            // In XML mode value() is returned as is; otherwise BOOLEAN, DOUBLE, INT, LONG and
            // STRING map to Boolean, Double, Integer, Long and String, so INT renders as Integer.
            if (mIsXML) {
                return type.value();
            } else {
                switch(type) {
                    case BOOLEAN:
                        return "Boolean";
                    case DOUBLE:
                        return "Double";
                    case INT:
                        return "Integer";
                    case LONG:
                        return "Long";
                    case STRING:
                        return "String";
                }
                // Reached for any enum constant the switch does not handle, and reported as a
                // missing property.
                throw new STNoSuchPropertyException(new Exception("Unsupported param type " + type), o, propertyName);
            }
        } else {
            throw new STNoSuchPropertyException(null, o, propertyName);
        }
    }
}
