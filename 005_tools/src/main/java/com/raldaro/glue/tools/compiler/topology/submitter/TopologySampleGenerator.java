package com.raldaro.glue.tools.compiler.topology.submitter;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.api.services.TopologyDataSubmissionService;
import com.raldaro.glue.core.agent.simulator.schema.current.SimAgent;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Agent;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.TopologySample;
import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.common.MetricTopologyProperty;
import com.raldaro.glue.tools.compiler.topology.common.TopologyHelper;
import com.raldaro.glue.tools.compiler.topology.schema.current.DefaultVisitor;
import com.sun.codemodel.JCodeModel;
import com.sun.codemodel.JDocComment;
import com.sun.codemodel.JMethod;
import com.sun.codemodel.JMod;
import com.sun.codemodel.JPackage;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Used to write the java files needed to submit
 * a topology to the server
 */
public class TopologySampleGenerator extends DefaultVisitor
{
	private static final LogCategory CAT = LogCategory.getInstance( TopologySampleGenerator.class );

	private final String							mPackageName;
	/** The full topology. */
	private final Map<String, TopologyObject> mTopology;
	/** The classes that have been written so far. */
	private final Map<TopologyObject, TopologyClassGenerator>	mWrittenTopology;
	private final JCodeModel mCodeModel;
	private final JPackage							mSamplePackage;
	private final TopologyHelper					mHelper;
	private final GenerateSimulatorConfig			mSimCfg;
	/** Whether the common classes have been generated in the code model yet. */
	private boolean									mCommonClassesGenerated;

	public TopologySampleGenerator( String packageName, Map<String, TopologyObject> topology,
									GenerateSimulatorConfig simulatorConfig )
	{
		// Generated classes go in a ".samples" subpackage of the agent package, e.g. "com.acme"
		// becomes "com.acme.samples"; every non-built-in instanceClass below is prefixed with this
		// name.
		mPackageName = packageName + ".samples";
		mSimCfg = simulatorConfig;
		// Only the map is copied; the TopologyObject values are shared with the caller and are
		// changed in place by the loop below, so later generators see the rewritten instanceClass
		// values.
		mTopology = new HashMap<String, TopologyObject>( topology );
		
		for ( TopologyObject object : topology.values() )
		{
			try
			{
				String instanceClass = object.getInstanceClass();
				if ( instanceClass != null )
				{
					// Load the class purely to see if it actually exists
					// (in other words, if it's a built-in class).
					Class.forName( object.getInstanceClass() );
				}
			}
			catch ( ClassNotFoundException e )
			{
				CAT.ignoreException( "Testing for built-in classes throws exceptions when it fails", e );
				// Class was not found. Fix it up by clearing
				// out the instanceClass field. This should cause the appropriate
				// class to be generated.
				object.setInstanceClass( null );
			}
			
			// Reached both when no class was named and when the named class failed to load, so
			// either way the object ends up with a generated class name such as
			// "<package>.samples.<name>".
			if ( object.getInstanceClass() == null )
			{
				// This is not a built-in type. Classes must be generated for
				// this object
				object.setInstanceClass( mPackageName + "." + object.getName() );
			}
		}
		// The code model and helper are built after the loop so that the helper sees the final
		// instanceClass of every object.
		mWrittenTopology = CollectionUtils.newHashMap();
		mCodeModel = new JCodeModel();
		mSamplePackage = mCodeModel._package( mPackageName );
		mHelper = new TopologyHelper( mCodeModel, mTopology, mSamplePackage );
	}

	private void resetReferenceCounts()
	{
		for ( TopologyObject topologyObject : mTopology.values() )
		{
			topologyObject.resetReferenceCount();
		}
	}
	
	public void visit( Agent agent )
	{
		CAT.log( "generatingTopologyForAgent", new Object[] { agent.getName() } );
		// Reference counts are reset on every visit so that counts left over from an earlier agent
		// don't make shouldGenerate pick up classes this agent never references.
		resetReferenceCounts();
		// An agent with no topology samples adds no simulator agent and generates no classes, not
		// even the common ones.
		if ( agent.getTopologySample().size() == 0 )
		{
			// Don't do anything if there's no topology sample
			return;
		}
		
		// Process the sample sub-elements
		SimAgent simAgent = mSimCfg.addAgent( agent );
		// The common classes must exist before any sample is prepared, and they also mark
		// "TopologyObject" as written so it is never generated as an ordinary class.
		if ( !mCommonClassesGenerated )
		{
			generateCommonClasses();
			mCommonClassesGenerated = true;
		}
		
		for ( TopologySample sampleName : agent.getTopologySample() )
		{
			TopologyObject object = mTopology.get( sampleName.getName() );
			if ( object == null )
			{
				
				// A sample name with no matching topology definition stops the whole generation
				// instead of being skipped.
				throw new IllegalArgumentException( "The topology object " + sampleName.getName() + 
												" is listed as a topology sample, but no definition for this type is available");
			}
			CAT.log( "buildingTree", new Object[] { sampleName.getName() } );
			// Samples named in the agent are prepared first and flagged as submitted samples;
			// objects reached only through the later sweep are flagged as not submitted.
			prepareSample( object, true, simAgent );
		}
		
		// Generate classes for the remaining classes. If a class
		// has not been written at the end of this,
		// and if it is user defined, then it is not used in any of
		// the given samples or topologies used in this agent. Thus,
		// none of the classes for any of its properties will be
		// generated either.
		generateRemainingObjects( simAgent );

		// In the second pass, finish the constructors
		finalizeConstructors();
	}
	
	
	/**
	 * Artifacts are written under destDir/java-gen; the directory is created first if it is
	 * missing.
	 */
	public void generateOutput( String destDir ) throws IOException
	{
		File dest = new File( destDir, "java-gen" );
		CommonFileUtil.mkdirsWithWarning( dest );
		CAT.log( "writingClasses", new Object[] { dest, mCodeModel.countArtifacts() } );
		mCodeModel.build( dest );
	}
	
	/**
	 * Creates the class for the given object, or
	 * marks it for later creation. Once this object
	 * has been prepared, it will be marked as being
	 * written, and it will not be processed more
	 * than once.
	 * 
	 * This uses a two tiered process whereby the classes
	 * are written to and cached on the first pass
	 * and then "finished" on a second pass. This is to
	 * handle circular references. By fleshing out
	 * entire classes before proceeding to the next one,
	 * we can guarantee that for any class, all of its
	 * referenced types have been written. The circular
	 * refrence problem is resolved by noting that the
	 * reference from the current class to the new class
	 * will be to the undefined (but cached) class object
	 * of the target. If the two-tiered process is not used,
	 * then when writing the target, it might and up
	 * in a situation where it has a reference back to
	 * the current class, but has not yet been written itself. 
	 * 
	 * @param object The object to process
	 * @param isSubmittedSample Whether or not this object
	 * is a submitted sample
	 * @param simAgent Which agent is using this object
	 */
	private void prepareSample( TopologyObject object, boolean isSubmittedSample, SimAgent simAgent )
	{
		// A key that is present with a null value, as for enums and TopologyObject, still counts
		// as written.
		if ( mWrittenTopology.containsKey( object ) )
		{
			CAT.debug( "Skipping " + object + " as it has already been written" );
			// We've already written this element. Since we prevent
			// infinite loops in the meta-model validation, we can
			// be sure that this does not create an infinite
			// loop.
			return;
		}
		
		if ( object.isExcluded() )
		{
			CAT.debug( "Not creating a class for " + object.getName() + " as it has been excluded" );
			return;
		}
		
		// The count is raised before the class is prepared, so anything preparation reaches is
		// already counted when shouldGenerate runs.
		object.incrementReferenceCount();
		GeneratedTopologyClass c = new GeneratedTopologyClass( object, mSamplePackage, simAgent );
		c.setSubmittedSample( isSubmittedSample );
		c.setEnum( mHelper.isEnumeration( object ) );
		
		// If this is an enum, then the treatment is so different that a new code generator class is needed
		if ( c.isEnum() )
		{
			TopologyEnumGenerator eg = new TopologyEnumGenerator( c, mHelper );
			eg.prepareEnumClass();	
			// Add null to the list so that the isDescendantCalls 
			// work properly, and to prevent the class from being visited again (by way
			// of the mWrittenTopology.containsKey(object) test)
			mWrittenTopology.put( object, null );
		}
		else
		{
			TopologyClassGenerator cg = new TopologyClassGenerator( c, mHelper, mSimCfg );
			cg.prepareTopologyClass();
			mWrittenTopology.put( object, cg );
		}
	}
	
	private void generateCommonClasses()
	{
		// This is looked up by name; if the topology has no "TopologyObject", a null key is stored
		// in mWrittenTopology below.
		final TopologyObject TANONYMOUS = mTopology.get( "TopologyObject" );
		JDocComment comment = mHelper.TOPOLOGY_CLASS.javadoc();

		// Write TopologyObject
		mHelper.addClassComment( mHelper.TOPOLOGY_CLASS.javadoc(),
				"The abstract base class of all user and core objects." );
		
		// Write the abstract reinitialize method
		JMethod method = mHelper.TOPOLOGY_CLASS.method( JMod.ABSTRACT, mCodeModel.VOID, "reset" );
		comment = method.javadoc();
		comment.add( "Resets all non-identity fields to null.\n" +
						"Fields that are themselves topology objects are not null'ed out,\n" +
						"but do have their reset() methods called."	);
		
		// Now, create the submission methods
		final String[] SUBMIT_METHODS = new String[] { "addToNodeTree", "addPropertiesToNodeTree" };		
		for ( int i = 0; i < SUBMIT_METHODS.length; i++ )
		{
			method = mHelper.TOPOLOGY_CLASS.method( JMod.PROTECTED | JMod.ABSTRACT, mCodeModel.VOID, SUBMIT_METHODS[ i ]);

			comment = method.javadoc();
			comment.append( "Adds the relevant portions of this topology sample using the provided node" );
			comment.addParam( "currentNode" ).append( "This node currently being submitted" );
			method.param( mHelper.SUBMITTER_NODE_TYPE, "currentNode" );
			comment.addParam( "unitService" ).append( "An instance of the unit service for converting units." );	
			method.param( mHelper.UNITSERVICE_TYPE, "unitService" );
			comment.addParam( "submitted" ).append( "The set of classes that have already been submitted." );	
			method.param( mHelper.SET_CLASS, "submitted" );
			
			// Only addPropertiesToNodeTree takes the extra was_submitted flag; addToNodeTree has
			// just the three shared parameters.
			if ( !SUBMIT_METHODS[ i ].equals( "addToNodeTree" ) )
			{
				comment.addParam( "was_submitted" ).append( "Whether or not this specific class has been submitted." );		
				method.param( mCodeModel.BOOLEAN, "was_submitted" );
			}

			method._throws( TopologyDataSubmissionService.InvalidArgumentException.class );
			method.javadoc().addThrows( TopologyDataSubmissionService.InvalidArgumentException.class )
				.append( "If there are any problems submitting the data for this class." );
		}
		
		
		
		// Write the method to get the node name
		method = mHelper.TOPOLOGY_CLASS.method( JMod.PROTECTED | JMod.ABSTRACT, mHelper.STRING_CLASS, "__getNodeName" );
		comment = method.javadoc();
		comment.append( "Returns the actual type name of the topology object. This is used during submission." );

		mWrittenTopology.put( TANONYMOUS, null );

		// MetricTopologyProperty
		MetricTopologyProperty.createSampleMetricClass( mHelper );
	}
	
	/**
	 * The sweep repeats until a full pass prepares nothing, because preparing one object can raise
	 * reference counts on others that an earlier pass skipped. It ends because each object is
	 * prepared at most once.
	 */
	private void generateRemainingObjects( SimAgent simAgent )
	{
		boolean changed = false;
		do
		{
			changed = false;
			for ( TopologyObject topologyObject : mTopology.values() )
			{
				if ( shouldGenerate( simAgent, topologyObject ) )
				{
					changed = true;
					prepareSample( topologyObject, false, simAgent );	
				}
			}
		}
		while ( changed );
	}

	private boolean shouldGenerate( SimAgent simAgent, TopologyObject topologyObject )
	{
		if ( mWrittenTopology.containsKey( topologyObject ) )
		{
			// Skip this object, since it's already written
			return false;
		}
		
		if ( topologyObject.isExcluded() )
		{
			return false;
		}
		
		
		// Referenced classes are always generated. Otherwise, we only generate
		// user defined classes that do NOT extend Observation or ObservedValue
		if ( topologyObject.getReferenceCount() > 0 )
		{
			return true;
		}
		if ( mHelper.isDescendant( topologyObject.getName(), "Observation" ) ||
				mHelper.isDescendant( topologyObject.getName(), "ObservedValue" ) )
		{
			return false;
		}
		
		if ( topologyObject.isUserDefined() )
		{
			// If the user didn't create this topology object, then we don't want to generate it 
			return true;
		}		
		
		return false;
	}
	

	/**
	 * This must run after every class has been prepared, since finishing a constructor is given
	 * the whole mWrittenTopology map.
	 */
	private void finalizeConstructors()
	{
		for ( TopologyClassGenerator c : mWrittenTopology.values() )
		{
			if ( c != null )
			{
				c.finishConstructor( mWrittenTopology );
			}
		}		
	}

	
}
