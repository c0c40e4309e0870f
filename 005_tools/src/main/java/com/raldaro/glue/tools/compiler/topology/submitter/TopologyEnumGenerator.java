package com.raldaro.glue.tools.compiler.topology.submitter;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.common.TopologyHelper;
import com.raldaro.glue.tools.compiler.topology.schema.current.PropertyValue;
import com.raldaro.glue.tools.compiler.topology.schema.current.TypeInstance;
import com.sun.codemodel.JDefinedClass;
import com.sun.codemodel.JExpr;
import com.sun.codemodel.JFieldVar;
import com.sun.codemodel.JMethod;
import com.sun.codemodel.JMod;
import com.sun.codemodel.JVar;

import java.util.List;

/**
 * Writes the Java enum for an enumeration topology type. Each instance of the type becomes one
 * constant: the constant is named after the instance's name and carries its value, which
 * getValue returns and which is what gets submitted.
 */
public class TopologyEnumGenerator
{
	private static final LogCategory CAT = LogCategory.getInstance( TopologyEnumGenerator.class );

	private final GeneratedTopologyClass mClass;
	private final TopologyHelper mHelper;

	public TopologyEnumGenerator( GeneratedTopologyClass topologyClass, TopologyHelper helper )
	{
		mClass = topologyClass;
		mHelper = helper;
	}

	/**
	 * Creates the enum with its constants, value field, constructor and getValue.
	 */
	public void prepareEnumClass()
	{
		final TopologyObject object = mClass.getObject();
		CAT.debug( "Preparing enum for " + object.getName() );

		// The helper creates an enum for enumeration types.
		final JDefinedClass c = mHelper.getOrCreateClass( mClass.getSamplePackage(), JMod.PUBLIC, object.getName() );
		mClass.setGeneratedClass( c );
		mHelper.addClassComment( c.javadoc(), "The values of the " + object.getName() + " topology enumeration." );
		if ( mHelper.isDeprecated( object ) )
		{
			c.javadoc().addDeprecated().append( "The topology-types definition indicates that this type is deprecated" );
			c.annotate( mHelper.DEPRECATED_ANNOTATION );
		}

		for ( TypeInstance instance : object.getInstances() )
		{
			// "name" is looked up by key, otherwise taken from position 0. "value" is looked up by
			// key, otherwise taken from position 1.
			final String name = getPropertyValue( instance, "name", 0 );
			final String value = getPropertyValue( instance, "value", 1 );
			// An instance without a name gives no constant.
			if ( name == null )
			{
				continue;
			}
			// Without a value the name is used: an instance with only name "Up" submits "Up".
			c.enumConstant( TopologyHelper.buildEnumName( name ) ).arg( JExpr.lit( value == null ? name : value ) );
		}

		final JFieldVar valueField = c.field( JMod.PRIVATE | JMod.FINAL, mHelper.STRING_CLASS, "_value" );

		// Enum constructors must be private. Every constant passes exactly one string argument.
		final JMethod constructor = c.constructor( JMod.PRIVATE );
		final JVar valueParam = constructor.param( mHelper.STRING_CLASS, "value" );
		constructor.body().assign( JExpr._this().ref( valueField ), valueParam );

		final JMethod getter = c.method( JMod.PUBLIC, mHelper.STRING_CLASS, "getValue" );
		getter.javadoc().add( "Returns the value that is submitted for this constant" );
		getter.body()._return( valueField );
	}

	/**
	 * Reads a property value of an instance by name; an instance whose values are not named as
	 * expected is read by position instead.
	 */
	private static String getPropertyValue( TypeInstance instance, String name, int index )
	{
		final List<PropertyValue> values = instance.getPropertyValue();
		for ( PropertyValue v : values )
		{
			// equals is called on the wanted name, so an entry with a null name is skipped rather
			// than failing.
			if ( name.equals( v.getName() ) )
			{
				return v.getValue();
			}
		}
		// Entries named "n" = "Up" and "v" = "1" match neither key, so position gives name "Up"
		// and value "1". With a single entry the value is null.
		return values.size() > index ? values.get( index ).getValue() : null;
	}
}
