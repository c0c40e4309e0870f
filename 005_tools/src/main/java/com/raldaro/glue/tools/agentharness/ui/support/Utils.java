package com.raldaro.glue.tools.agentharness.ui.support;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.core.credentials.policies.PolicyType;
import com.raldaro.glue.core.credentials.types.CredentialType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.AbstractCredentialHarnessType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.AbstractCredentialPolicyType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.CachePolicyType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.DSACredentialType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.FailureRatePolicyType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.HostKeyCredentialType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.LocalUserCredentialType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.LoginCredentialType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.LoginPasswordCredentialType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.ObjectFactory;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.RSACredentialType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.ScriptedLoginCredentialType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.UseCountPolicyType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.ValidityWindowPolicyType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.WindowsCredentialType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AbstractPropertyType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.BooleanProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.BooleanValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.FloatProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.FloatValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.IntegerProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.IntegerValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Row;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.RowValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASPLists;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.StringProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.StringValue;
import com.raldaro.glue.tools.compiler.util.PropertyHelper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Static helpers shared by the agent harness UI: dialog sizing, validation of user-typed property
 * values, deep copying of table rows and mapping between schema classes and credential or policy
 * enums.
 */
public class Utils {
    private static final LogCategory CAT = LogCategory.getInstance( Utils.class );

    /**
     * Size and center the specified dialog.  Calculates the size of the dialog based on the contents
     * of the dialog.  If the dialogs width is too large the dialog's width will be decreased so that
     * it is visible; the height of the dialog is not adjusted.
     * @param dialog The dialog to resize and position.
     */
    public static void sizeAndCenterDialog( final JDialog dialog )
    {
        // Uses the maximum window bounds rather than the full screen size, so the dialog is
        // centered within the usable desktop area.
        final Rectangle desktopBounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        // Caps only the width, at 60% of the desktop width; on a 1920 pixel wide desktop a dialog
        // preferring 1500 pixels becomes 1152. The height is left as preferred, so a tall dialog
        // can still run past the screen.
        dialog.setPreferredSize( new Dimension( Math.min( dialog.getPreferredSize().width, (int)(desktopBounds.width * 0.60) ), dialog.getPreferredSize().height ) );
        final Rectangle windowBounds = new Rectangle( dialog.getPreferredSize() );
        // Centers horizontally, but never starts left of the desktop origin; a window wider than
        // the desktop is pinned to the left edge so its title and controls stay reachable.
        windowBounds.x = Math.max( desktopBounds.x, desktopBounds.x + ( desktopBounds.width -  windowBounds.width  ) / 2 );
        // Same clamp vertically, which matters because the height is never reduced; an oversized
        // dialog is pinned to the top edge.
        windowBounds.y = Math.max( desktopBounds.y, desktopBounds.y + ( desktopBounds.height - windowBounds.height ) / 2 );
        dialog.setBounds( windowBounds );
    }

    /**
     * Validates the specified String as a float value.  If the String is not a valid float value
     * then a new error String is added to the list.
     * @param errors The list of current errors.
     * @param prop The Float Property being validated.
     * @param value The user defined value to validate.
     */
    public static void validateFloatProperty( final List<String> errors, final FloatProperty prop, final String value )
    {
        // Error messages use the label when present and fall back to the id, so every message has
        // a prefix that names the field.
        String name = prop.getLabel();
        if( name == null || name.length() == 0 )
            name = prop.getId();

        // A blank value is rejected only when the property forbids blanks. An allowed blank still
        // reaches the parse below, which throws on an empty string, so it is reported as not being
        // a float. The value must not be null.
        if( !prop.isCanBeBlank()  && value.length() == 0 )
        {
            errors.add( name + ": You must provide a float value." );
            return;
        }

        final float floatValue;
        try
        {
            // Float.valueOf accepts forms such as "1e3", "NaN" and "Infinity", and ignores leading
            // or trailing whitespace, so these count as valid.
            floatValue = Float.valueOf( value );
        }
        catch( final NumberFormatException ex )
        {
            // A parse failure is expected user input, so it is logged as ignored and turned into a
            // user-facing error instead of being rethrown.
            CAT.ignoreException( "notAProblem", ex );
            errors.add( name + ": Value must be a float." );
            return;
        }

        // At most one constraint error is reported per value; the checks run in this order and the
        // first one that fails wins. NaN passes every check here, since all comparisons with it
        // are false except !=, which makes it fail the equal-zero rule.
        if( prop.isEqualZero() && floatValue != 0 ) {  errors.add( name + ": Value must be 0." );   return; }
        if( prop.isGtEqualZero() && floatValue < 0 ){  errors.add( name + ": Value must be >= 0." ); return; }
        if( prop.isNotEqualZero() && floatValue == 0 ){errors.add( name + ": Value cannot be 0." ); return; }
        if( prop.isLtEqualZero() && floatValue > 0 ) { errors.add( name + ": Value must be <= 0." );return; }
    }

    /**
     * Validates the specified String as a integer value.  If the String is not a valid integer value
     * then a new error String is added to the list.
     * @param errors The list of current errors.
     * @param prop The Integer Property being validated.
     * @param value The user defined value to validate.
     */
    public static void validateIntegerProperty( final List<String> errors, final IntegerProperty prop, final String value )
    {
        String name = prop.getLabel();
        if( name == null || name.length() == 0 )
            name = prop.getId();

        // As with floats, an allowed blank still reaches the parse and is reported as not being an
        // integer.
        if( !prop.isCanBeBlank()  && value.length() == 0 )
        {
            errors.add( name + ": You must provide an integer value." );
            return;
        }

        final int intValue;
        try
        {
            // Values outside the int range, such as "2147483648", throw NumberFormatException and
            // are reported as non-integers.
            intValue = Integer.valueOf( value );
        }
        catch( final NumberFormatException ex )
        {
            CAT.ignoreException( "notAProblem", ex );
            errors.add( name + ": Value must be an integer." );
            return;
        }

        // At most one constraint error is reported per value, checked in this order.
        if( prop.isEqualZero() && intValue != 0 )   { errors.add( name + ": Value must be 0." );  return; }
        if( prop.isGtEqualZero() && intValue < 0 )  { errors.add( name + ": Value must be >= 0." ); return; }
        if( prop.isNotEqualZero() && intValue == 0 ){ errors.add( name + ": Value cannot be 0." ); return; }
        if( prop.isLtEqualZero() && intValue > 0 )  { errors.add( name + ": Value must be <= 0." );return; }
    }

    /**
     * Validates the specified String against the specified StringProperty.  If the String
     * if not valid, a new error is added to the specified list.
     * @param errors The list of error Strings to add to.
     * @param prop The StringProperty to validate the String againest.
     * @param value The user defined text to be validated.
     */
    public static void validateStringProperty( final List<String> errors, final StringProperty prop, final String value )
    {
        String name = prop.getLabel();
        if( name == null || name.length() == 0 )
            name = prop.getId();

        if( !prop.isCanBeBlank() && value.length() == 0 )
        {
            errors.add( name + ": You must provide a value." );
            return;
        }

        // A length of -1 means no maximum length is enforced. The limit is compared against
        // value.length(), which counts UTF-16 code units, not code points.
        final int propSize = PropertyHelper.getStringLength( prop );
        if( propSize != -1 && value.length() > propSize )
        {
            StringBuilder sb = new StringBuilder( name );
            sb.append( ": ").append( "Value cannot be longer than " ).append( propSize ).append( " characters." );
            errors.add( sb.toString() );
        }
    }

    /**
     * Creates a deep copy of the specified list of rows.  If the provided list of
     * rows is empty a new default row is created from the list of columns.
     * @param list The parent list holding the rows.
     * @param columns The columns that each row must have.
     * @return The copied list of rows.
     */
    public static List<Row> copyList( SecondaryASPLists list, final List<AbstractPropertyType> columns ) {
        // An empty source yields a one-row list built from the column defaults, so the editor
        // always has at least one row. The source list is never modified.
        if( list.getRows().size() == 0 )
        {
            // Create a new row.
            final Row row = new Row();
            final List<RowValue> values = row.getPropertyValues();
            final List<RowValue> defaultValues = createDefaultRow( columns );
            for( RowValue defaultValue : defaultValues ) {  values.add( defaultValue );    }

            // The returned list is the live row list of a fresh, otherwise unused
            // SecondaryASPLists, not of the list passed in.
            SecondaryASPLists cloned = new SecondaryASPLists();
            final List<Row> copy = cloned.getRows();
            copy.add( row );

            return copy;
        }
        else
        {
            final List<Row> rows = list.getRows();
            SecondaryASPLists cloned = new SecondaryASPLists();
            final List<Row> copy = cloned.getRows();
            for( Row row : rows )
            {
                final Row copyRow = new Row();
                final List<RowValue> values = row.getPropertyValues();
                final List<RowValue> copyValues = copyRow.getPropertyValues();
                // Copies each value field by field, so edits to the copy do not touch the original
                // rows. A RowValue of any type other than the five handled here is silently
                // dropped from the copied row.
                for( RowValue value : values )
                {
                    if( value instanceof BooleanValue )
                    {
                        final BooleanValue org = (BooleanValue)value;
                        final BooleanValue v = new BooleanValue();
                        v.setId( org.getId() );
                        v.setValue( org.isValue() );
                        copyValues.add( v );
                    }
                    else if( value instanceof StringValue )
                    {
                        final StringValue org = (StringValue)value;
                        final StringValue v = new StringValue();
                        v.setId( org.getId() );
                        v.setValue( org.getValue() );
                        copyValues.add( v );
                    }
                    else if( value instanceof IntegerValue )
                    {
                        final IntegerValue org = (IntegerValue)value;
                        final IntegerValue v = new IntegerValue();
                        v.setId( org.getId() );
                        v.setValue( org.getValue() );
                        copyValues.add( v );
                    }
                    else if( value instanceof EnumValue )
                    {
                        final EnumValue org = (EnumValue)value;
                        final EnumValue v = new EnumValue();
                        v.setId( org.getId() );
                        v.setValue( org.getValue() );
                        copyValues.add( v );
                    }
                    else if( value instanceof FloatValue )
                    {
                        final FloatValue org = (FloatValue)value;
                        final FloatValue v = new FloatValue();
                        v.setId( org.getId() );
                        v.setValue( org.getValue() );
                        copyValues.add( v );
                    }
                }
                copy.add( copyRow );
            }
            return copy;
        }
    }

    /**
     * Create a new row with default values.  This is an exact row layout as specified by the list.
     * Each row value is set to the default value or if no default value is specified, then the value
     * is set to 0, "", false, etc.
     * @param columns The list of columns to create the new Row from.
     * @return The new Row with the default values.
     */
    public static List<RowValue> createDefaultRow( final List<AbstractPropertyType> columns )
    {
        // Produces one value per column, in column order, with each value's id equal to its
        // column's id. Columns of any other property type get no value, so the row can then be
        // shorter than the column list.
        final List<RowValue> newRow = new ArrayList<RowValue>( columns.size() );
        for( int i=0; i<columns.size(); i++ )
        {
            final AbstractPropertyType prop = columns.get( i );
            if( prop instanceof BooleanProperty )
            {
                final BooleanValue value = new BooleanValue();
                value.setId( prop.getId() );
                Object defaultVal = ((BooleanProperty)prop).isDefault();
                // Missing defaults become false, "", BigInteger.ZERO and 0.0 respectively.
                value.setValue( defaultVal == null ? Boolean.FALSE : (Boolean)defaultVal );
                newRow.add( value );
            }
            else if( prop instanceof StringProperty )
            {
                final StringValue value = new StringValue();
                value.setId( prop.getId() );
                Object defaultVal = ((StringProperty)prop).getDefault();
                value.setValue( defaultVal == null ? "" : (String)defaultVal );
                newRow.add( value );
            }
            else if( prop instanceof IntegerProperty )
            {
                final IntegerValue value = new IntegerValue();
                value.setId( prop.getId() );
                Object defaultVal = ((IntegerProperty)prop).getDefault();
                value.setValue( defaultVal == null ? BigInteger.ZERO : (BigInteger)defaultVal );
                newRow.add( value );
            }
            else if( prop instanceof EnumProperty )
            {
                final EnumValue value = new EnumValue();
                value.setId( prop.getId() );
                // Enum values copy the default as is, with no fallback, so the value is null when
                // the property declares no default.
                value.setValue( ((EnumProperty)prop).getDefault() );
                newRow.add( value );
            }
            else if( prop instanceof FloatProperty )
            {
                final FloatValue value = new FloatValue();
                value.setId( prop.getId() );
                Object defaultVal = ((FloatProperty)prop).getDefault();
                value.setValue( defaultVal == null ? Float.valueOf( "0.0" ) : (Float)defaultVal );
                newRow.add( value );
            }
        }

        return newRow;
    }

    /**
     * Convert from the subClass of {@link AbstractCredentialHarnessType} to
     * a {@link CredentialType}.
     * @param classType The AbstractCredentialHarnessType class type to return CredentialType
     * for.  Must be a subClass of {@link AbstractCredentialHarnessType}.
     * @return The corresponding CredentialType or CredentialType.GENERIC if no
     * mapping could be found.
     */
    public static CredentialType getType( Class<? extends AbstractCredentialHarnessType> classType )
    {
        // The match is on the exact class, so a subclass of one of these types is not matched and
        // falls back to GENERIC.
        CredentialType result = CredentialType.GENERIC;

        if( LoginCredentialType.class == classType )
        {
            result = CredentialType.LOGIN;
        }
        else if( ScriptedLoginCredentialType.class == classType )
        {
            result = CredentialType.SCRIPTED_LOGIN;
        }
        else if( LocalUserCredentialType.class == classType )
        {
            result = CredentialType.LOCAL_USER;
        }
        else if( LoginPasswordCredentialType.class == classType )
        {
            result = CredentialType.LOGIN_PASSWORD;
        }
        else if( WindowsCredentialType.class == classType )
        {
            result = CredentialType.WINDOWS;
        }
        else if( HostKeyCredentialType.class == classType )
        {
            result = CredentialType.HOST_KEY;
        }
        else if( RSACredentialType.class == classType )
        {
            result = CredentialType.RSA_KEY;
        }
        else if( DSACredentialType.class == classType )
        {
            result = CredentialType.DSA_KEY;
        }

        return result;
    }

    /**
     * Convert from the subClass of {@link AbstractCredentialPolicyType} to
     * a {@link PolicyType}.
     * @param classType The AbstractCredentialPolicyType class type to return PolicyType
     * for.  Must be a subClass of {@link AbstractCredentialPolicyType}.
     * @return The corresponding PolicyType or PolicyType.UNKNOWN_POLICY if no
     * mapping could be found.
     */
    public static PolicyType getPolicyType( Class<? extends AbstractCredentialPolicyType> classType )
    {
        // Exact class match; anything unmatched, including subclasses, maps to UNKNOWN_POLICY.
        PolicyType result = PolicyType.UNKNOWN_POLICY;

        if( CachePolicyType.class == classType )
        {
            result = PolicyType.CACHE_POLICY;
        }
        else if( UseCountPolicyType.class == classType )
        {
            result = PolicyType.USE_COUNT_POLICY;
        }
        else if( FailureRatePolicyType.class == classType )
        {
            result = PolicyType.FAILURE_RATE_POLICY;
        }
        else if( ValidityWindowPolicyType.class == classType )
        {
            result = PolicyType.VALIDITY_WINDOW_POLICY;
        }

        return result;
    }

    /**
     * Add a border with the provided title above the specified component.
     * @param contents The contents of the border.
     * @param title The title of the border.
     * @return The newly created JComponent with the contents added.
     */
    public static JPanel addBorder( JComponent contents, String title )
    {
        final JPanel border = new JPanel( new BorderLayout() );
        // The outer empty border adds 10 pixels above the titled border to separate stacked
        // sections.
        border.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createEmptyBorder( 10, 0, 0, 0 ), BorderFactory.createTitledBorder( title ) ) );
        border.add( contents, BorderLayout.CENTER );
        return border;
    }

    /**
     * Create the schema object representing the generic AbstractCredentialHarnessType
     * interface for the specified CredentialType type.
     * @param type The CredentialType to get an object for.
     * @return The new AbstractCredentialHarnessType for the specified CredentialType.
     */
    public static AbstractCredentialHarnessType createAbstractCredentialHarnessType( final CredentialType type )
    {
        final AbstractCredentialHarnessType harnessType;
        final ObjectFactory factory = new ObjectFactory();
        // A null type throws NullPointerException at the switch. Any unlisted CredentialType, as
        // well as GENERIC, yields a generic credential object, so the result is never null.
        switch( type )
        {
            case LOGIN:
                harnessType = factory.createLoginCredentialType();
                break;

            case WINDOWS:
                harnessType = factory.createWindowsCredentialType();
                break;

            case HOST_KEY:
                harnessType = factory.createHostKeyCredentialType();
                break;

            case RSA_KEY:
                harnessType = factory.createRSACredentialType();
                break;

            case DSA_KEY:
                harnessType = factory.createDSACredentialType();
                break;

            case LOGIN_PASSWORD:
                harnessType = factory.createLoginPasswordCredentialType();
                break;

            case SCRIPTED_LOGIN:
                harnessType = factory.createScriptedLoginCredentialType();
                break;

            case LOCAL_USER:
                harnessType = factory.createLocalUserCredentialType();
                break;

            case GENERIC:
            default:
                harnessType = factory.createGenericCredentialType();
                break;
        }

        return harnessType;
    }

    /**
     * Create the schema object representing the generic AbstractCredentialPolicyType
     * interface for the specified PolicyType.
     * @param type The PolicyType to get an object for.
     * @return The new AbstractCredentialPolicyType for the specified PolicyType,
     * or null if no type could be matched.
     */
    public static AbstractCredentialPolicyType createAbstractCredentialPolicyType( final PolicyType type )
    {
        final AbstractCredentialPolicyType harnessType;
        final ObjectFactory factory = new ObjectFactory();
        // A null type throws NullPointerException at the switch. Unlike the credential factory, an
        // unmatched or UNKNOWN_POLICY type returns null, so callers must check the result.
        switch( type )
        {
            case CACHE_POLICY:
                harnessType = factory.createCachePolicyType();
                break;

            case USE_COUNT_POLICY:
                harnessType = factory.createUseCountPolicyType();
                break;

            case FAILURE_RATE_POLICY:
                harnessType = factory.createFailureRatePolicyType();
                break;

            case VALIDITY_WINDOW_POLICY:
                harnessType = factory.createValidityWindowPolicyType();
                break;

            case UNKNOWN_POLICY:
            default:
                harnessType = null;
                break;
        }

        return harnessType;
    }
}
