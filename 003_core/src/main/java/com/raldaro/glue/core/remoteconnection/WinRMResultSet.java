/*
 * Queue of WinRMObjects built from result elements, all tagged with one host. Further pages can be
 * appended with addObjects, and next removes them in arrival order.
 */
package com.raldaro.glue.core.remoteconnection;

import java.util.LinkedList;

import org.w3c.dom.NodeList;

public class WinRMResultSet implements AbstractWindowsInfoResultSetImpl   
{
    private LinkedList<WinRMObject> mObjectList;
    private final String mHost;
    
	public WinRMResultSet(String host, NodeList nodeList)
	{
        mHost = host;
        mObjectList = new LinkedList<WinRMObject>();
        addObjects(host, nodeList);
	}
	
	void addObjects(NodeList nodeList)
	{
	    addObjects(mHost, nodeList);
	}
	
    private void addObjects(String host, NodeList nodeList)
    {
        if (nodeList != null)
        {
            for (int i = 0; i < nodeList.getLength(); ++i)
            {
                mObjectList.add(new WinRMObject(host, nodeList.item(i)));
            }
        }
    }
	
	@Override
	public WinRMObject next(long timeout)
	{
	    // The timeout is not used; null means the queue is empty.
	    WinRMObject next = null;
	    if (mObjectList.size() > 0)
	    {
	        next = mObjectList.removeFirst();
	    }

	    return next;
	}
	
	@Override
	public void close()
	{
        // Discards the objects not yet taken, after which next returns null.
        mObjectList.clear();
	}
	
	public int size()
	{
	    return mObjectList.size();
	}
}
