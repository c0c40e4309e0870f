/*
 * Shared naming and type helpers for the source writers in this package. It holds a table from
 * schema property class to the Java type names used to declare and cast values, first-letter case
 * changes that turn property ids into class, member and parameter names, and printers of Javadoc
 * @param lines. The writers depend on these helpers giving the same name for the same id every
 * time.
 */
package com.raldaro.glue.tools.compiler.property.asps;

import com.raldaro.glue.tools.compiler.agentdef.schema.current.AbstractPropertyType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.BooleanProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.FloatProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.IntegerProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.StringProperty;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final public class PropertyUtils {
    /**
     * Static mutable map, filled once by the static block. A lookup for any class not put there,
     * such as SecondaryASP, returns null. Enum properties map to String because enum values are
     * stored and read as strings.
     */
    static public final Map<Class<? extends AbstractPropertyType>, PropertyTypes> PROPERTY_TYPE = new HashMap<Class<? extends AbstractPropertyType>, PropertyTypes>();

    static {
        PROPERTY_TYPE.put(IntegerProperty.class, new PropertyTypes("int", "Integer"));
        PROPERTY_TYPE.put(FloatProperty.class, new PropertyTypes("float", "Float"));
        PROPERTY_TYPE.put(BooleanProperty.class, new PropertyTypes("boolean", "Boolean"));
        PROPERTY_TYPE.put(StringProperty.class, new PropertyTypes("String", "String"));
        PROPERTY_TYPE.put(EnumProperty.class, new PropertyTypes("String", "String"));
    }

    /**
     * Pairs a declared type with the boxed type used to cast a value taken from an Object map,
     * e.g. int with Integer.
     */
    static final public class PropertyTypes {
        final String mType;
        final String mCast;

        private PropertyTypes(String type, String cast) {
            this.mType = type;
            this.mCast = cast;
        }

        public String getType() {
            return mType;
        }

        public String getCast() {
            return mCast;
        }
    }

    /**
     * Only the first char changes, and only when it is not already upper case; an empty string
     * comes back unchanged. Locale.ENGLISH keeps the result independent of the default locale,
     * e.g. speed becomes Speed.
     */
    static public String setFirstCharUpper(String str) {
        assert (str != null);
        if (str.length() > 0 && !Character.isUpperCase(str.charAt(0)))
            str = str.substring(0, 1).toUpperCase(Locale.ENGLISH) + str.substring(1, str.length());
        return str;
    }

    /**
     * Mirror of setFirstCharUpper, e.g. Speed becomes speed.
     */
    static public String setFirstCharLower(String str) {
        assert (str != null);
        if (str.length() > 0 && !Character.isLowerCase(str.charAt(0)))
            str = str.substring(0, 1).toLowerCase(Locale.ENGLISH) + str.substring(1, str.length());
        return str;
    }

    public static void addPropertyJavaDoc(List<AbstractPropertyType> properties, PrintStream printer) {
        for (AbstractPropertyType m : properties)
            addPropertyJavaDoc(m, printer);
    }

    public static void addPropertyJavaDoc(AbstractPropertyType property, PrintStream printer) {
        printer.print(" * @param ");
        printer.print(PropertyUtils.setFirstCharLower(property.getId()));
        printer.println(" field value");
    }

    public static void addPropertyJavaDoc(String param, PrintStream printer) {
        printer.print(" * @param ");
        printer.println(param);
    }

    /**
     * Builds the enum type name qualified by the row class, e.g. ASP routes and property mode give
     * Routes.Mode.
     */
    public static String createEnumPropertyFromSecondaryASP(SecondaryASP asp, EnumProperty property) {
        return setFirstCharUpper(asp.getId()) + '.' + setFirstCharUpper(property.getId());
    }
}
