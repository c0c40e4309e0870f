package com.raldaro.glue.core.performance;

import com.raldaro.glue.common.comms.TimeSyncService;
import com.raldaro.glue.common.data.DataTransform;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IRawTopologyData;
import com.raldaro.glue.messages.ITopologyDataNode;
import com.raldaro.glue.messages.ITopologyDataValue;
import com.raldaro.glue.messages.IUpstreamContentBlock;
import com.raldaro.glue.messages.SchemaFactory;

import java.util.Stack;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * 
 * The <code>RawTopologyMessageBuilder</code> class creates the topology message
 * that must be sent to the FglAM.
 * 
 */
public class RawTopologyMessageBuilder implements DataTransform
{
	
	private final TimeSyncService mTimeSync;
	
	/**
	 * The top of the stack is the node that receives values; deeper entries are its ancestors.
	 */
	private final Stack<ITopologyDataNode> mStack = new Stack<ITopologyDataNode>();
	
	private final IRawTopologyData mResult;
	
	/**
	 * Counters only grow for the life of this builder; they are never reset.
	 */
	private int mNumCDTNodes = 0;
	private int mNumCDTValues = 0;
	
	/**
	 * Ctor
	 * @param timeSync The time synchronization service
	 * @param cdtName The CDT name of the result
	 * @param thisHost The host the message is created for
	 */
	public RawTopologyMessageBuilder(TimeSyncService timeSync, String cdtName, IHost thisHost)
	{
		super();
		
		mTimeSync = timeSync;
		final SchemaFactory schemaFactory = SchemaFactory.getInstance(thisHost);
		mResult = schemaFactory.createIRawTopologyData();
		mResult.setCdtName(cdtName);
		
	}
	
	/**
	 * Get the built topology message
	 * @return The topology message
	 */
	public IUpstreamContentBlock getResult()
	{
		return mResult;
	}
	
	/**
	 * Push a node on the stack
	 * @param name The name of the node
	 */
	public void pushNode(String name)
	{
		final ITopologyDataNode node = this.mResult.createITopologyDataNode();
		node.setName(name);
		// Nodes take the corrected time from the time sync service, while values keep the
		// timestamp their caller passes in.
		node.setTimestamp(mTimeSync.getCorrectedTime());
		mStack.push(node);
		mNumCDTNodes++;
	}
	
	/**
	 * Pop a node off the stack
	 * @throws IllegalStateException If the stack is empty
	 */
	public void popNode() throws IllegalStateException
	{
		if (mStack.isEmpty())
		{
			throw new IllegalStateException("There is no node pushed onto the stack");
		}
		
		final ITopologyDataNode node = mStack.pop();
		
		// Popping the last node makes it the root of the result; any later root pop replaces the
		// earlier one.
		if (mStack.isEmpty())
		{
			this.mResult.setNode(node);
		}
		else
		{
			final ITopologyDataNode parent = mStack.peek();
			parent.addNode(node);
		}
	}
	
	/**
	 * Debugging is never enabled for this transform
	 * @param theGalaxyAssetId The agent id
	 * @return Always false
	 */
	public boolean isDebugEnabled(final int theGalaxyAssetId)
	{
		return false;
	}
	
	/**
	 * Add a data value to the current stack
	 * @param name The name of the value
	 * @param unit The unit of the value
	 * @param frequency The frequency
	 * @param timestamp the timestamp associated with the value
	 * @param value The value
	 */
	public void processValue(@Nonnull String name, @Nullable String unit, long frequency, long timestamp, double value)
	{
		// A value needs an open node; call pushNode first.
		if (mStack.isEmpty())
		{
			throw new IllegalStateException("There is no node pushed onto the stack");
		}
		
		mNumCDTValues++;
		final ITopologyDataNode value_node = mStack.peek();
		
		final ITopologyDataValue topo_value = value_node.createValue();
		topo_value.setName(name);
		topo_value.setUnit(unit);
		topo_value.setFrequency(frequency);
		topo_value.setTimestamp(timestamp);
		
		topo_value.setValue(value);
		// Numeric values clear the text field; the Object overload does the reverse, so each value
		// has either a number or text.
		topo_value.setText(null);
		
		value_node.addValue(topo_value);
	}
	
	/**
	 * Adds a value as text, except that a Double goes through the numeric overload and null is
	 * dropped without counting.
	 */
	public void processValue(@Nonnull String name, @Nullable String unit, long frequency, long timestamp, @Nullable Object value)
	{
		if (mStack.isEmpty())
		{
			throw new IllegalStateException("There is no node pushed onto the stack");
		}
		
		// Null values are silently ignored
		if (value == null)
		{
			return;
		}
		
		// Returning here means the numeric overload alone increments mNumCDTValues, so the value
		// is never counted twice.
		if (value instanceof Double)
		{
			processValue(name, unit, frequency, timestamp, ((Double)value).doubleValue());
			return; // exit
		}
		
		mNumCDTValues++;
		final ITopologyDataNode value_node = mStack.peek();
		
		final ITopologyDataValue topo_value = value_node.createValue();
		topo_value.setName(name);
		topo_value.setUnit(unit);
		topo_value.setFrequency(frequency);
		topo_value.setTimestamp(timestamp);
		
		topo_value.setValue(null);
		topo_value.setText(value.toString());
		value_node.addValue(topo_value);
	}
	
	/**
	 * Not supported; always throws.
	 * Use {@link RawTopologyMessageBuilder#processValue(String, String, long, long, double)}
	 */
	public void processValue(@Nullable String unit, long frequency, long timestamp, double value)
	{
		// The nameless overloads are rejected because every value in this message must have a
		// name.
		throw new IllegalArgumentException("This method is not support for FglAM clients.");
	}
	
	/**
	 * Not supported; always throws.
	 * Use {@link RawTopologyMessageBuilder#processValue(String, String, long, long, Object)}
	 */
	public void processValue(@Nullable String unit, long frequency, long timestamp, @Nonnull Object value)
	{
		throw new IllegalArgumentException("This method is not support for FglAM clients.");
	}
	
	/**
	 * Get the number of CDT nodes created by this transform
	 */
	public int getNumCDTNodesCreated()
	{
		return mNumCDTNodes;
	}
	
	/**
	 * Get the number of CDT values created by this transform
	 */
	public int getNumCDTValuesCreated()
	{
		return mNumCDTValues;
	}

	public void init()
	{
	}
	
}
