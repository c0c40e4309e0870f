/*
 * Writes a comma-separated parameter list to a PrintStream while a visitor walks an agent
 * definition and a topology, implementing both schema Visitor interfaces. Every visit method is
 * empty, so a subclass overrides only the node types it cares about and calls writeParameter from
 * them. The single flag mWritingFirstParameter is state shared by all those calls: it decides
 * whether a separator is printed, and it is cleared after the first write, so one writer instance
 * produces one list until the flag is set again.
 */
package com.raldaro.glue.tools.compiler.util;

import com.raldaro.glue.tools.compiler.agentdef.schema.current.Agent;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentCallback;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentDefinition;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentProperties;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.BooleanProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.BooleanValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.CDTFragment;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Collector;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Cols;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Const;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.DataCollection;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.EnumValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Exclude;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.FastMode;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.FloatProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.FloatValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Group;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.HostVersion;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.IntegerProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.IntegerValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.JVMArgs;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.JvmConfig;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Jvmarg;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Param;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Row;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.RuntimeSettings;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Sample;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleIdentity;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleMetric;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleName;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleObservation;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleTable;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleTopologyProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SampleTypes;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASP;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SecondaryASPLists;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SimulatorAgentConfig;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.StringProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.StringValue;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.TopologyFile;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.TopologySample;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.TopologyTypeName;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.TopologyTypes;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.TypedSampleProperty;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.UpstreamQueues;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Visitor;
import com.raldaro.glue.tools.compiler.topology.schema.current.AnnotationValue;
import com.raldaro.glue.tools.compiler.topology.schema.current.PropertyValue;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyAnnotation;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyProperty;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyType;
import com.raldaro.glue.tools.compiler.topology.schema.current.TypeInstance;
import com.raldaro.glue.tools.compiler.topology.schema.current.TypeInstances;
import com.raldaro.glue.tools.compiler.topology.schema.current.Types;

import java.io.PrintStream;

/**
 * Base class for classes that write out a parameter list
 * while visiting an agent definition and topology.
 * Every visit method does nothing by default; subclasses
 * override the ones they need and call writeParameter.
 */
abstract public class AbstractParameterListWriter implements Visitor, com.raldaro.glue.tools.compiler.topology.schema.current.Visitor
{
	/** Used to write all of the output*/
	final protected PrintStream mPrintStream;
	/** Prevents a comma from being written before the first parameter. */
	private boolean mWritingFirstParameter;

	/**
	 * Passing true starts a fresh list, so the first writeParameter prints no leading comma;
	 * passing false suits a list that already holds parameters written elsewhere, so even the
	 * first call here is preceded by a comma.
	 */
	public AbstractParameterListWriter( PrintStream printStream, boolean writingFirstParameter )
	{
		mPrintStream = printStream;
		mWritingFirstParameter = writingFirstParameter;
	}

	/**
	 * Writes a parameter, preceded by a comma unless it is the first one in the list
	 */
	protected void writeParameter( String parameterType, String parameterName )
	{
		// The separator is printed before each parameter, not after it, so no trailing comma is
		// left at the end. Example: starting with the flag true, writeParameter("int", "a") then
		// writeParameter("String", "b") prints "int a, String b".
		if ( !mWritingFirstParameter )
		{
			mPrintStream.print( ", " );
		}
		// Type and name are joined by one space and written with no newline; a null argument
		// prints as the text null through string concatenation.
		mPrintStream.print( parameterType + " " + parameterName );
		// Cleared whether or not it was set, so every later call in the same list gets a leading
		// comma until setWritingFirstParameter(true) is called.
		mWritingFirstParameter = false;
	}

	/**
	 * Whether or not this is writing the first parameter in a list
	 */
	protected boolean isWritingFirstParameter()
	{
		// True until the first writeParameter call unless changed through
		// setWritingFirstParameter; a subclass can use it to tell whether anything has been
		// written yet.
		return mWritingFirstParameter;
	}

	/**
	 * Setting true makes the next writeParameter omit the comma, which lets the same writer begin
	 * a second list; setting false forces a comma before the next parameter.
	 */
	protected void setWritingFirstParameter( boolean value )
	{
		mWritingFirstParameter = value;
	}

	/**
	 * No-op default for the agent definition Visitor; like every visit method below, it prints
	 * nothing unless a subclass replaces it.
	 */
	public void visit( AgentDefinition node )
	{
	}

	public void visit( AgentCallback callback )
	{
	}

	public void visit( Agent agent )
	{		
	}

	public void visit( Collector node )
	{
	}

	public void visit( Param node )
	{
	}

	public void visit( TypedSampleProperty node )
	{
	}

	public void visit( SampleProperty node )
	{
	}

	public void visit( Const node )
	{
	}

	public void visit( SimulatorAgentConfig node )
	{
	}

	public void visit( AgentProperties node )
	{
	}

	public void visit( HostVersion node )
	{
	}

	public void visit( FastMode node )
	{
	}

	public void visit( JvmConfig node )
	{
	}

	public void visit( Exclude node )
	{
	}

	public void visit( Jvmarg node )
	{
	}

	public void visit( Group node )
	{
	}

	public void visit( DataCollection node )
	{
	}

	public void visit( Sample node )
	{
	}

	public void visit( TopologySample node )
	{
	}

	public void visit( Row node )
	{
	}

	public void visit( SampleMetric node )
	{
	}

	public void visit( SampleIdentity node )
	{
	}

	public void visit( SampleTopologyProperty node )
	{
	}

	public void visit( SampleName node )
	{
	}

	public void visit( Cols node )
	{
	}

	public void visit( SampleTable node )
	{

	}

	public void visit( SecondaryASP node )
	{
	}

	public void visit( SecondaryASPLists node )
	{
	}

	public void visit( SampleTypes node )
	{
	}

	public void visit( SampleObservation node )
	{
	}

	public void visit( TopologyTypes node )
	{
	}

	/**
	 * From here through TypeInstances, plus PropertyValue, these empty methods satisfy the
	 * topology schema Visitor; the rest belong to the agent definition Visitor.
	 */
	public void visit( TopologyType node )
	{
	}
	
	public void visit( Types node )
	{
	}

	public void visit( TopologyProperty node )
	{
	}

	public void visit( AnnotationValue node )
	{
	}

	public void visit( TopologyAnnotation node )
	{
	}

	public void visit( TypeInstance node )
	{
	}

	public void visit( TypeInstances node )
	{
	}

	public void visit( TopologyTypeName node )
	{
	}

	public void visit( PropertyValue node )
	{
	}

	public void visit( StringProperty node )
	{
	}

	public void visit( StringValue node )
	{
	}
	
	public void visit( IntegerProperty node )
	{
	}

	public void visit( IntegerValue node )
	{
	}

	public void visit( FloatProperty node )
	{
	}

	public void visit( FloatValue node )
	{
	}

	public void visit( BooleanProperty node )
	{
	}

	public void visit( BooleanValue node )
	{
	}

	public void visit( EnumProperty node )
	{
	}

	public void visit( EnumValue node )
	{
	}

	public void visit( TopologyFile node )
	{
	}

	public void visit( CDTFragment node )
	{
	}

	public void visit( UpstreamQueues node )
	{
	}

	public void visit( RuntimeSettings node )
	{
	}

	/**
	 * Last of the empty defaults; a subclass that wants JVM argument nodes in its list must
	 * override this and call writeParameter itself.
	 */
	public void visit( JVMArgs node )
	{
	}

}
