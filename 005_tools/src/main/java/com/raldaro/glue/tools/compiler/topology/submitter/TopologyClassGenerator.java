package com.raldaro.glue.tools.compiler.topology.submitter;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.TopologyDataSubmissionService;
import com.raldaro.glue.api.services.TopologyException;
import com.raldaro.glue.core.agent.simulator.schema.current.SimTable;
import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.common.TopologyConstants;
import com.raldaro.glue.tools.compiler.topology.common.TopologyHelper;
import com.raldaro.glue.tools.compiler.topology.common.TopologyPropertyFactory;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;
import com.sun.codemodel.JBlock;
import com.sun.codemodel.JDefinedClass;
import com.sun.codemodel.JExpr;
import com.sun.codemodel.JInvocation;
import com.sun.codemodel.JMethod;
import com.sun.codemodel.JMod;
import com.sun.codemodel.JVar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Writes the Java class for one (non-enumeration) topology type, and its table in the simulator
 * configuration.
 *
 * The class extends the class of the parent type (or the common TopologyObject base class) and
 * holds one field with a getter and setter per property. The constructor takes the identity
 * properties of the type and of all its ancestors, the ancestors' first; reset clears the
 * non-identity fields; addToNodeTree and addPropertiesToNodeTree write the object into the node
 * tree of a topology submission, and submitted samples get a submit method that starts a
 * submission at the top-level node.
 *
 * The work is done in two passes: prepareTopologyClass writes everything but the constructor
 * body, and finishConstructor completes the constructor and the simulator table once every class
 * has been prepared, as these need the identity properties and tables of the ancestors.
 */
public class TopologyClassGenerator
{
	private static final LogCategory CAT = LogCategory.getInstance( TopologyClassGenerator.class );

	/** Injectors that add hand-written members to some of the core types. */
	private static final CustomCodeInjector[] INJECTORS = new CustomCodeInjector[] {
		new AgentCodeInjector(), new HostCodeInjector(), new OperatingSystemInjector() };

	private final GeneratedTopologyClass mClass;
	private final TopologyHelper mHelper;
	private final GenerateSimulatorConfig mSimCfg;
	private final List<GeneratedTopologyProperty> mProperties = new ArrayList<GeneratedTopologyProperty>();

	/**
	 * Set by prepareTopologyClass. A child's finishConstructor reads its parent's table, so every
	 * generator must be prepared before any is finished.
	 */
	private SimTable mTable;
	/**
	 * finishConstructor is reached once from the main pass and again from each child type. This
	 * flag keeps the parameters from being added twice.
	 */
	private boolean mFinished;

	public TopologyClassGenerator( GeneratedTopologyClass topologyClass, TopologyHelper helper,
								   GenerateSimulatorConfig simulatorConfig )
	{
		mClass = topologyClass;
		mHelper = helper;
		mSimCfg = simulatorConfig;
	}

	/**
	 * @return the parent topology type, or null when the type extends the TopologyObject root
	 */
	private TopologyObject getParent()
	{
		final String parentName = mClass.getObject().getExtends();
		// No extends and an explicit TopologyObject both mean a root type.
		if ( parentName == null || "TopologyObject".equals( parentName ) )
		{
			return null;
		}
		// If this lookup gives null, the type is treated as a root as well.
		return mHelper.getTopologyObject( parentName );
	}

	/**
	 * First pass: creates the class with its fields, accessors, reset and submission methods.
	 */
	public void prepareTopologyClass()
	{
		final TopologyObject object = mClass.getObject();
		CAT.debug( "Preparing class for " + object.getName() );

		// Injectors prepare before the class and its members exist, and inject once everything
		// else has been written.
		for ( CustomCodeInjector injector : INJECTORS )
		{
			if ( injector.accepts( object.getName() ) )
			{
				injector.prepare( mClass, mHelper );
			}
		}

		final JDefinedClass c = mHelper.getOrCreateClass( mClass.getSamplePackage(), JMod.PUBLIC, object.getName() );
		mClass.setGeneratedClass( c );

		final TopologyObject parent = getParent();
		mClass.setRootObject( parent == null );
		if ( parent == null )
		{
			c._extends( mHelper.TOPOLOGY_CLASS );
		}
		else
		{
			// Creating the parent class here also counts a reference to it, so it is generated too.
			c._extends( mHelper.getOrCreateClass( mClass.getSamplePackage(), JMod.PUBLIC, parent.getName() ) );
		}

		final boolean deprecated = mHelper.isDeprecated( object );
		mHelper.addClassComment( c.javadoc(), "Represents the " + object.getName() + " topology type." );
		if ( deprecated )
		{
			c.javadoc().addDeprecated().append( "The topology-types definition indicates that this type is deprecated" );
			c.annotate( mHelper.DEPRECATED_ANNOTATION );
		}

		// The table must exist before the property loop, which adds its columns.
		mTable = mSimCfg.addTable( mClass );

		// Fields and accessors
		for ( TopologyProperty prop : object.getProperties() )
		{
			final GeneratedTopologyProperty property = TopologyPropertyFactory.getProperty( prop, mHelper );
			property.setOverridesParent( mHelper.doesPropertyOverrideParent( object, prop ) );
			// A deprecated type makes every one of its properties deprecated.
			final boolean propDeprecated = deprecated || mHelper.isDeprecated( object, prop.getName() );
			property.addFieldToClass( c, propDeprecated );
			property.createGettersAndSetters( c, propDeprecated );
			// Each property goes to exactly one column kind, checked in this order. An identity
			// that is also a metric is added only as an identity.
			if ( property.isIdentity() )
			{
				mClass.addIdentityProperty( property );
				mSimCfg.addIdentity( mTable, property );
			}
			else if ( property.isMetric() )
			{
				mSimCfg.addMetric( mTable, property );
			}
			else if ( property.isObservation() )
			{
				mSimCfg.addObservation( mTable, property );
			}
			else
			{
				mSimCfg.addProperty( mTable, property );
			}
			// Reset and submission both follow this order, which is the order of the type
			// definition.
			mProperties.add( property );
		}

		// The constructor body is written by finishConstructor.
		mClass.setConstructor( c.constructor( JMod.PUBLIC ) );

		// Must run after the property loop, since it walks mProperties.
		createReset( c, parent != null );
		createNodeName( c );
		createAddPropertiesToNodeTree( c, parent != null );
		createAddToNodeTree( c );
		if ( mClass.isSubmittedSample() )
		{
			createSubmit( c );
		}

		for ( CustomCodeInjector injector : INJECTORS )
		{
			if ( injector.accepts( object.getName() ) )
			{
				injector.inject( mClass, mHelper );
			}
		}
	}

	private void createReset( JDefinedClass c, boolean hasParent )
	{
		final JMethod reset = c.method( JMod.PUBLIC, mHelper.getCodeModel().VOID, "reset" );
		reset.annotate( mHelper.OVERRIDE_ANNOTATION );
		reset.javadoc().add( "Resets all non-identity fields to null.\n" +
				"Fields that are themselves topology objects are not null'ed out,\n" +
				"but do have their reset() methods called." );
		if ( hasParent )
		{
			// The parent's fields are reset before this type's own fields.
			reset.body().invoke( JExpr._super(), "reset" );
		}
		for ( GeneratedTopologyProperty property : mProperties )
		{
			property.addFieldToReset( reset );
		}
		mClass.setReset( reset );
	}

	private void createNodeName( JDefinedClass c )
	{
		final JMethod method = c.method( JMod.PROTECTED, mHelper.STRING_CLASS, "__getNodeName" );
		method.annotate( mHelper.OVERRIDE_ANNOTATION );
		method.body()._return( JExpr.lit( mClass.getName() ) );
	}

	private void createAddPropertiesToNodeTree( JDefinedClass c, boolean hasParent )
	{
		final JMethod method = c.method( JMod.PROTECTED, mHelper.getCodeModel().VOID, "addPropertiesToNodeTree" );
		method.annotate( mHelper.OVERRIDE_ANNOTATION );
		final JVar currentNode = method.param( mHelper.SUBMITTER_NODE_TYPE, "currentNode" );
		final JVar unitService = method.param( mHelper.UNITSERVICE_TYPE, "unitService" );
		// Keep was_submitted fourth: AbstractTopologyProperty.addSubmitPreamble finds it as
		// params[3].
		final JVar submitted = method.param( mHelper.SET_CLASS, "submitted" );
		final JVar wasSubmitted = method.param( mHelper.getCodeModel().BOOLEAN, "was_submitted" );
		method._throws( TopologyDataSubmissionService.InvalidArgumentException.class );
		if ( hasParent )
		{
			// The parent's properties go into the same node before this type's own.
			final JInvocation call = method.body().invoke( JExpr._super(), "addPropertiesToNodeTree" );
			call.arg( currentNode );
			call.arg( unitService );
			call.arg( submitted );
			call.arg( wasSubmitted );
		}
		// Registered before the properties write their code, since addToNodeTree receives only
		// mClass.
		mClass.setAddPropertiesToNodeTree( method );
		for ( GeneratedTopologyProperty property : mProperties )
		{
			property.addToNodeTree( mClass );
		}
	}

	/**
	 * Adds a node named after the actual type of the object under the current node and writes the
	 * properties into it. An object reached a second time during one submission only writes its
	 * identity again.
	 */
	private void createAddToNodeTree( JDefinedClass c )
	{
		final JMethod method = c.method( JMod.PROTECTED, mHelper.getCodeModel().VOID, "addToNodeTree" );
		method.annotate( mHelper.OVERRIDE_ANNOTATION );
		final JVar currentNode = method.param( mHelper.SUBMITTER_NODE_TYPE, "currentNode" );
		final JVar unitService = method.param( mHelper.UNITSERVICE_TYPE, "unitService" );
		final JVar submitted = method.param( mHelper.SET_CLASS, "submitted" );
		method._throws( TopologyDataSubmissionService.InvalidArgumentException.class );

		final JBlock body = method.body();
		// __getNodeName is a virtual call, so a subclass instance gets a node named after the
		// subclass.
		final JVar node = body.decl( JMod.FINAL, mHelper.SUBMITTER_NODE_TYPE, "node",
				JExpr.invoke( currentNode, "createNode" ).arg( JExpr.invoke( "__getNodeName" ) ) );
		// add returns false when the object was already in the set
		final JVar wasSubmitted = body.decl( JMod.FINAL, mHelper.getCodeModel().BOOLEAN, "was_submitted",
				JExpr.invoke( submitted, "add" ).arg( JExpr._this() ).not() );
		final JInvocation call = body.invoke( "addPropertiesToNodeTree" );
		call.arg( node );
		call.arg( unitService );
		call.arg( submitted );
		call.arg( wasSubmitted );
	}

	/**
	 * Submitted samples submit themselves under a new top-level node of a topology submitter, in the
	 * form the simulator calls.
	 */
	private void createSubmit( JDefinedClass c )
	{
		final JMethod method = c.method( JMod.PUBLIC, mHelper.getCodeModel().VOID, "submit" );
		method.javadoc().add( "Adds this object, and everything it refers to, to a new top-level\n" +
				"node of the given submitter and submits it." );
		final JVar submitter = method.param( mHelper.SUBMITTER_TYPE, "submitter" );
		method.javadoc().addParam( submitter ).append( "The topology submitter from the TopologyDataSubmissionService3" );
		final JVar unitService = method.param( mHelper.UNITSERVICE_TYPE, "unitService" );
		method.javadoc().addParam( unitService ).append( "The unit service from the ServiceFactory" );
		final JVar frequency = method.param( mHelper.getCodeModel().LONG, "frequency" );
		method.javadoc().addParam( frequency ).append( "The sample frequency of the top-level node" );
		final JVar timestamp = method.param( mHelper.getCodeModel().LONG, "timestamp" );
		method.javadoc().addParam( timestamp ).append( "The time stamp of the submission" );
		method._throws( TopologyException.class );
		method.javadoc().addThrows( TopologyException.class )
			.append( "If there are any problems submitting the data for this class." );
		final JInvocation call = method.body().invoke( "addToNodeTree" );
		call.arg( JExpr.cast( mHelper.SUBMITTER_NODE_TYPE, JExpr.invoke( submitter, "createTopLevelNode" )
				.arg( JExpr.lit( TopologyConstants.TOP_OF_TREE ) ).arg( frequency ) ) );
		call.arg( unitService );
		// A new set for each submit, so was_submitted only spans one submission.
		call.arg( JExpr._new( mHelper.HASHSET_CLASS ) );
		// Submitted only after the whole tree has been built.
		method.body().invoke( submitter, "submit" ).arg( timestamp );
	}

	/**
	 * @return the identity properties of this type and of all its ancestors, the ancestors' first
	 */
	List<GeneratedTopologyProperty> getAllIdentityProperties( Map<TopologyObject, TopologyClassGenerator> written )
	{
		final List<GeneratedTopologyProperty> result = new ArrayList<GeneratedTopologyProperty>();
		final TopologyClassGenerator parent = getParentGenerator( written );
		if ( parent != null )
		{
			result.addAll( parent.getAllIdentityProperties( written ) );
		}
		result.addAll( mClass.getIdentityProperties() );
		// Read only, because it is rebuilt from the parent on every call.
		return Collections.unmodifiableList( result );
	}

	private TopologyClassGenerator getParentGenerator( Map<TopologyObject, TopologyClassGenerator> written )
	{
		final TopologyObject parent = getParent();
		// A parent with no generator in the map counts as having no identity properties.
		return parent == null ? null : written.get( parent );
	}

	/**
	 * Second pass: the constructor takes every identity property, passes the ancestors' ones on to
	 * the parent constructor and stores its own; the simulator table receives the ancestors'
	 * columns. The parent is finished first, so its table is complete when it is copied.
	 */
	public void finishConstructor( Map<TopologyObject, TopologyClassGenerator> written )
	{
		if ( mFinished )
		{
			return;
		}
		mFinished = true;

		final TopologyClassGenerator parent = getParentGenerator( written );
		final JMethod constructor = mClass.getConstructor();
		final JBlock body = constructor.body();
		constructor.javadoc().add( "Creates a new " + mClass.getName() + " with the given identity." );

		if ( parent != null )
		{
			parent.finishConstructor( written );
			final List<GeneratedTopologyProperty> parentIdentity = parent.getAllIdentityProperties( written );
			// The super call is written only when ancestors have identity properties; otherwise
			// the parent's no-argument constructor is used. Identity a in the grandparent, b in
			// the parent and c here give the constructor (a, b, c) calling super(a, b).
			if ( !parentIdentity.isEmpty() )
			{
				final JInvocation superCall = body.invoke( "super" );
				for ( GeneratedTopologyProperty property : parentIdentity )
				{
					// Parameters are named after the properties, so an identity named like an
					// ancestor's would give two parameters with one name.
					superCall.arg( constructor.param( property.getFieldType(), property.getName() ) );
				}
			}
			mSimCfg.addSuperTableProperties( mTable, parent.mTable, mClass.getObject().isUserDefined() );
		}

		for ( GeneratedTopologyProperty property : mClass.getIdentityProperties() )
		{
			final JVar param = constructor.param( property.getFieldType(), property.getName() );
			// Assigned by field name, which must match getFieldName as used in addFieldToClass.
			body.assign( JExpr._this().ref( property.getFieldName() ), param );
		}
	}
}
