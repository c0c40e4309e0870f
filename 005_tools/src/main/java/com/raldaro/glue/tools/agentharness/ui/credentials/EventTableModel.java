/*
 * Keeps a growing list of credential events received from the controller and shows them as a
 * read-only Swing table with twelve columns. The constructor registers the model for event
 * notifications. Each notification wraps the event with its arrival time and the sending agent's
 * name in an EventDetail, appends it and refreshes the whole table. getValueAt maps a column index
 * to one EventDetail accessor, which formats the event's fields as display strings. deleteRows
 * removes chosen rows.
 */
package com.raldaro.glue.tools.agentharness.ui.credentials;

import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.messages.ICredentialEventPropertyType;
import com.raldaro.glue.messages.ICredentialEventType;
import com.raldaro.glue.messages.ICredentialQueryPropertyType;
import com.raldaro.glue.messages.ICredentialQueryType;
import com.raldaro.glue.tools.agentharness.Controller;
import com.raldaro.glue.tools.agentharness.credentials.EventNotificationListener;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.swing.table.AbstractTableModel;

public class EventTableModel extends AbstractTableModel implements EventNotificationListener
{
	/**
	 * Header order matters: each name's position must equal its *_COLUMN constant below, because
	 * getColumnName reads by list position and getValueAt picks the field by those constants.
	 */
	private final List<String> mColumnNames = Arrays.asList("Timestamp",
															"Agent",
															"Severity",
															"Error Code",
															"Root Cause",
															"Credential ID",
															"Lockbox ID",
															"Policy ID",
															"Properties",
															"Query",
															"QueryId",
															"QueryTimestamp");
	private static int DATE_COLUMN = 0;
	private static int AGENT_COLUMN = 1;
	private static int SEVERITY_COLUMN = 2;
	private static int ERROR_COLUMN = 3;
	private static int ROOT_COLUMN = 4;
	private static int CREDENTIAL_COLUMN = 5;
	private static int LOCKBOX_COLUMN = 6;
	private static int POLICY_COLUMN = 7;
	private static int PROPERTY_COLUMN = 8;
	private static int QUERY_COLUMN = 9;
	private static int QUERY_ID_COLUMN = 10;
	private static int QUERY_TIMESTAMP_COLUMN = 11;
	/**
	 * Rows in arrival order; a row index is the index into this list.
	 */
	private final List<EventDetail> mEvents;
	private final Controller mController;
	private static final long serialVersionUID = -6350888876976567044L;
	
	public EventTableModel(final Controller controller)
	{
		mController = controller;
		// Registering makes the controller call eventNotification for each credential event.
		mController.registerEventNotification(this);
		mEvents = new ArrayList<>();
	}

	@Override
	public int getRowCount()
	{
		return mEvents.size();
	}

	@Override
	public int getColumnCount()
	{
		return mColumnNames.size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		// Stays "N/A" for a row outside the list or a column index with no matching constant.
		Object value = "N/A";
		EventDetail event = getValueAt(rowIndex);
		if(event!=null)
		{
			if(columnIndex==DATE_COLUMN)
			{
				value=event.getTimestamp();
			}
			else if(columnIndex==AGENT_COLUMN)
			{
				value=event.getAgentName();
			}
			else if(columnIndex==SEVERITY_COLUMN)
			{
				value=event.getSeverity();
			}
			else if(columnIndex==ERROR_COLUMN)
			{
				value=event.getErrorCode();
			}
			else if(columnIndex==ROOT_COLUMN)
			{
				value=event.getRootCause();
			}
			else if(columnIndex==CREDENTIAL_COLUMN)
			{
				value=event.getCredentialId();
			}
			else if(columnIndex==LOCKBOX_COLUMN)
			{
				value=event.getKeychainId();
			}
			else if(columnIndex==POLICY_COLUMN)
			{
				value=event.getPolicyId();
			}
			else if(columnIndex==PROPERTY_COLUMN)
			{
				value=event.getProperties();
			}
			else if(columnIndex==QUERY_COLUMN)
			{
				value=event.getQuery();
			}
			else if(columnIndex==QUERY_ID_COLUMN)
			{
				value=event.getQueryId();
			}
			else if(columnIndex==QUERY_TIMESTAMP_COLUMN)
			{
				value=event.getQueryTimestamp();
			}
		}
		return value;
	}
	
	/**
	 * Every cell is read-only.
	 */
	public boolean isCellEditable(int row, int col)
	{
		return false;
	}
	
	@Override
	public String getColumnName(int column) 
	{
		// An index outside 0..11 throws IndexOutOfBoundsException from List.get.
		return mColumnNames.get(column);
	}
	
	/**
	 * Returns null instead of throwing for an index outside the list, such as -1 or size().
	 */
	public EventDetail getValueAt(int rowIndex)
	{
		if(rowIndex >= 0 && rowIndex < mEvents.size())
		{
			return mEvents.get(rowIndex);
		}
		return null;
	}
	
	/**
	 * Expects model indices in ascending order. Removing from the last index to the first keeps
	 * the lower indices valid: for {1,3}, index 3 goes first, then index 1.
	 */
	public void deleteRows(int[] rows)
	{
		// An empty selection changes nothing and fires no table event.
		if(rows.length==0)
		{
			return;
		}
		for(int i=rows.length-1;i>=0;i--)
		{
			mEvents.remove(rows[i]);
		}
		fireTableDataChanged();
	}

	@Override
	public void eventNotification(ICredentialEventType event)
	{
		// No agent id is given, so the Agent column shows "N/A".
		eventNotification(null, event);
	}

	@Override
	public void eventNotification(UUID agentId, ICredentialEventType event)
	{
		// Falls back to "N/A" when the id is null or the controller has no instance for it.
		String agentName = "N/A";
		if(agentId!=null)
		{
			AgentInstance agent = mController.getInstance(agentId);
			if(agent!=null)
			{
				agentName = agent.getName();
			}
		}
		mEvents.add(new EventDetail(event, agentName));
		// Fires a full data change rather than a row insert, so the table redraws every row.
		fireTableDataChanged();
	}
	
	/**
	 * One table row: the raw event plus the local receipt time and the resolved agent name.
	 */
	private static class EventDetail
	{
		private final ICredentialEventType mEvent;
		private final Timestamp mDate;
		private final String mAgentName;
		
		public EventDetail(ICredentialEventType event, String agentName)
		{
			mEvent=event;
			// Time this model received the event, not a time carried by the event.
			mDate=new Timestamp(System.currentTimeMillis());
			mAgentName=agentName;
		}
		
		public Timestamp getTimestamp()
		{
			return mDate;
		}
		
		public String getAgentName()
		{
			return mAgentName;
		}
		
		public String getSeverity()
		{
			// The string form of the event's severity value.
			return mEvent.getSeverity().getValue();
		}
		
		public String getErrorCode()
		{
			return mEvent.getErrorCode();
		}
		
		public String getRootCause()
		{
			return mEvent.getRootCause();
		}
		
		/**
		 * UUID fields are shown as strings, or "N/A" when the event has none.
		 */
		public String getCredentialId()
		{
			UUID id = mEvent.getCredentialId();
			if(id!=null)
			{
				return id.toString();
			}
			else
			{
				return "N/A";
			}
		}
		
		public String getKeychainId()
		{
			UUID id = mEvent.getKeychainId();
			if(id!=null)
			{
				return id.toString();
			}
			else
			{
				return "N/A";
			}
		}
		
		public String getPolicyId()
		{
			UUID id = mEvent.getPolicyId();
			if(id!=null)
			{
				return id.toString();
			}
			else
			{
				return "N/A";
			}
		}
		
		/**
		 * Joins the event properties as name=value pairs. For example, a=1 and b=2 build
		 * "a=1,b=2," and the last comma is cut, giving "a=1,b=2".
		 */
		public String getProperties()
		{
			// No properties gives an empty cell, not "N/A".
			if(mEvent.getProperties().isEmpty())
			{
				return "";
			}
			StringBuilder sb = new StringBuilder();
			for(ICredentialEventPropertyType prop : mEvent.getProperties())
			{
				sb.append(prop.getName()).append('=').append(prop.getValue()).append(',');
			}
			return sb.substring(0,sb.lastIndexOf(","));
		}
		
		/**
		 * Flattens the query into comma-separated key=value pairs and skips null fields. For
		 * example, host h and port 22 give "query.TargetHost=h,query.TargetPort=22".
		 */
		public String getQuery()
		{
			if(mEvent.getQueryType()==null)
			{
				return "";
			}
			ICredentialQueryType query = mEvent.getQueryType();
			StringBuilder sb = new StringBuilder();
			if(query.getTargetHost()!=null)
			{
				sb.append("query.TargetHost").append('=').append(query.getTargetHost()).append(',');
			}
			if(query.getTargetAddress()!=null)
			{
				sb.append("query.TargetAddress").append('=').append(query.getTargetAddress()).append(',');
			}
			if(query.getTargetPort()!=null)
			{
				sb.append("query.TargetPort").append('=').append(query.getTargetPort().toString()).append(',');
			}
			if(query.getSourceHost()!=null)
			{
				sb.append("query.SourceHost").append('=').append(query.getSourceHost()).append(',');
			}
			if(query.getSourceAddress()!=null)
			{
				sb.append("query.SourceAddress").append('=').append(query.getSourceAddress()).append(',');
			}
			if(query.getPurpose()!=null)
			{
				sb.append("query.Purpose").append('=').append(query.getPurpose()).append(',');
			}
			// Types are joined with inner commas, so ["a","b"] adds "query.Types=a,b,".
			if(!query.getType().isEmpty())
			{
				StringBuilder sbTypes = new StringBuilder();
				for(String type : query.getType())
				{
					sbTypes.append(type).append(',');
				}
				sb.append("query.Types").append('=').append(sbTypes.substring(0,sbTypes.lastIndexOf(","))).append(',');
			}
			// Each query property gets the "query.Properties." prefix ahead of its name.
			if(!query.getProperties().isEmpty())
			{
				StringBuilder sbProps = new StringBuilder();
				for(ICredentialQueryPropertyType prop : query.getProperties())
				{
					sbProps.append("query.Properties.").append(prop.getName()).append('=').append(prop.getValue()).append(',');
				}
				sb.append(sbProps);
			}
			// Cuts the single trailing comma left by the last appended pair.
			return sb.substring(0,sb.lastIndexOf(","));
		}
		
		public String getQueryId()
		{
			if(mEvent.getQueryId()!=null)
			{
				return String.valueOf(mEvent.getQueryId());
			}
			else
			{
				return "N/A";
			}
		}
		
		public String getQueryTimestamp()
		{
			// The event's own timestamp, read as epoch milliseconds and shown with
			// Timestamp.toString.
			if(mEvent.getTimestamp()!=null)
			{
				return new Timestamp(mEvent.getTimestamp().longValue()).toString();
			}
			else
			{
				return "N/A";
			}
		}
	}
}
