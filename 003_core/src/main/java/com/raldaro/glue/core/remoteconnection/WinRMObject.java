/*
 * Wraps one WinRM result element as a property bag. The constructor walks the element's direct
 * child elements once and groups them by local name, in document order, into text entries or DOM
 * node entries. The typed getters then read that map. Each scalar getter calls its array form and
 * takes the first element, so an unknown name gives null, and every entry of a name is converted
 * even when only one is returned. Node entries with an xsi:type attribute become nested
 * WinRMObjects that share the host, and node entries can also be parsed as WinRMReferences.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.WindowsInfoObject;
import com.raldaro.glue.api.services.WindowsInfoReference;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;

import java.io.IOException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.xml.bind.DatatypeConverter;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class WinRMObject implements WindowsInfoObject
{
	/**
	 * Placeholder that getStringArray returns in place of an object entry, since such an element
	 * has no single string value.
	 */
	private static final String WINDOWS_INFO_OBJECT_STRING = "WindowsInfoObject";
	private final String mHost;
	/**
	 * Maps a property local name to its values in document order; a name repeated among the
	 * children gives several entries, and the array getters keep that order.
	 */
	private final HashMap<String, List<PropertyEntry>> mChildren;
	private static final LogCategory CAT = LogCategory.getInstance(WinRMObject.class);

	/**
	 * One value of a property, readable as a string whatever its form.
	 */
	private interface PropertyEntry
	{
		public String getString();
	}

	/**
	 * Value of an element whose first child is a text node, taken as the element's full text
	 * content when the object is built.
	 */
	private static class TextPropertyEntry implements PropertyEntry
	{
		private final String mValue;

		public TextPropertyEntry(String value)
		{
			mValue = value;
		}

		@Override
		public String getString()
		{
			return mValue;
		}
	}

	/**
	 * Value of an element whose first child is not text, kept as its DOM node so it can later be
	 * read as an object or reference; getString gives the text of all its descendants.
	 */
	private static class NodePropertyEntry implements PropertyEntry
	{
		private final Node mNode;

		public NodePropertyEntry(Node n)
		{
			mNode = n;
		}

		public Node getXmlNode() {
			return mNode;
		}

		@Override
		public String getString()
		{
			return getXmlNode().getTextContent();
		}
	}

    /**
     * Only direct children are scanned; nested elements stay inside their node entries until a
     * getter wraps them.
     */
    public WinRMObject(String host, Node node)
    {
        mChildren = new HashMap<String, List<PropertyEntry>>();
        mHost = host;

        // collect all fields
        Node child = node.getFirstChild();
        while (child != null)
        {
            // Text, comment and other non-element children have no local name and are skipped.
            final String childName = child.getLocalName();
            if (childName != null)
            {
                // make sure the node isn't marked as "nil"
                final NamedNodeMap nodeMap = child.getAttributes();
                // A nil child adds no entry, and if every child of that name is nil the name gets
                // no key, so getters return null for it.
                if (nodeMap == null || nodeMap.getNamedItemNS("http://www.w3.org/2001/XMLSchema-instance", "nil") == null)
                {
                    List<PropertyEntry> childStrings = mChildren.get(childName);
                    if (childStrings == null)
                    {
                        childStrings = new ArrayList<PropertyEntry>();
                        mChildren.put(childName, childStrings);
                    }

                    final Node firstChild = child.getFirstChild();
                    // Only the first child decides: mixed content that starts with text is
                    // flattened to its text, while an element with no children at all becomes a
                    // node entry.
                    if (firstChild != null && firstChild.getNodeType() == Node.TEXT_NODE)
                    {
                        final String string = child.getTextContent();
                        childStrings.add(new TextPropertyEntry(string));
                    } else
                    {
                        childStrings.add(new NodePropertyEntry(child));
                    }
                }
            }
            child = child.getNextSibling();
        }
    }
	
    @Override
    public String getString(String name)
    {
        return this.getFirstElementFromList(this.getStringArray(name));
    }
    
    @Override
    public List<String> getStringArray(String name)
    {
        // Stays null when the name is unknown, so a missing property differs from one with values.
        ArrayList<String> values = null;
        final List<PropertyEntry> entries = mChildren.get(name);
        if (entries != null)
        {
            values = new ArrayList<String>(entries.size());
            for (PropertyEntry entry : entries)
            {
                // Node entries without xsi:type fall through and contribute their descendants'
                // text.
                if (entry instanceof NodePropertyEntry && verifyValidObjectXML(((NodePropertyEntry)entry).getXmlNode()))
                {
                    // windows objects cant be returned as strings...
                    // add a descriptive string 
                    values.add(WINDOWS_INFO_OBJECT_STRING);
                }
                else
                {
                    final String value =  entry.getString();
                    values.add(value);                    
                }
            }
        }

        return values;
    }
    
    @Override
    public Double getDouble(String name) throws NumberFormatException
    {
        // Every entry is parsed before the first is taken, so a bad later value still throws.
        return this.getFirstElementFromList(this.getDoubleArray(name));
    }
    
    @Override
    public List<Double> getDoubleArray(String name) throws NumberFormatException
    {
        ArrayList<Double> values = null;
        final List<PropertyEntry> entries = mChildren.get(name);
        if (entries != null)
        {
            values = new ArrayList<Double>(entries.size());
            for (PropertyEntry entry : entries)
            {
                // A single node entry makes the whole call fail, even if the other entries are
                // numeric.
                if (entry instanceof NodePropertyEntry)
                {
                    // make sure this isn't an object
                    throw new NumberFormatException("Element for property " + name + " is not a number");
                }

                final String text = entry.getString();
                Double value = null;
                // Empty text gives a null element rather than a parse error; non-numeric text such
                // as "abc" makes Double.valueOf throw NumberFormatException.
                if (text != null && text.length() > 0)
                {
                    value = Double.valueOf(text); 
                }
                values.add(value);
            }
        }
        return values;
    }
    
    @Override
    public Long getLong(String name) throws NumberFormatException
    {
        return this.getFirstElementFromList(this.getLongArray(name));
    }
    
    @Override
    public List<Long> getLongArray(String name) throws NumberFormatException
    {
        ArrayList<Long> values = null;
        final List<PropertyEntry> entries = mChildren.get(name);
        if (entries != null)
        {
            values = new ArrayList<Long>(entries.size());
            for (PropertyEntry entry : entries)
            {
                if (entry instanceof NodePropertyEntry)
                {
                    // make sure this isn't an object
                    throw new NumberFormatException("Element for property " + name + " is not a number");
                }

                final String text = entry.getString();
                Long value = null;
                if (text != null && text.length() > 0)
                {
                    // Long.valueOf also rejects a decimal such as "1.5" with
                    // NumberFormatException.
                    value = Long.valueOf(text);
                }
                values.add(value);
            }
        }
        return values;
    }

    // an element describes an object when it carries an xsi:type attribute
    private boolean verifyValidObjectXML(Node node) 
	{
		// Non-element nodes have no attribute map and count as not an object.
		NamedNodeMap namedNodeMap = node.getAttributes();
		if (namedNodeMap != null &&
			namedNodeMap.getNamedItemNS("http://www.w3.org/2001/XMLSchema-instance", "type") != null)
		{
				return true;
		}
		return false;
	}

	@Override
    public WindowsInfoObject getObject(String name)
    {
        return this.getFirstElementFromList(this.getObjectArray(name));
    }

	@Override
    public List<WindowsInfoObject> getObjectArray(String name)
    {
        // All or nothing: one text entry, or one node without xsi:type, turns the whole result
        // into null and discards the objects already built.
        ArrayList<WindowsInfoObject> values = null;
        final List<PropertyEntry> entries = mChildren.get(name);
        if (entries != null)
        {
            values = new ArrayList<WindowsInfoObject>(entries.size());
            for (PropertyEntry entry : entries)
            {
                if (entry instanceof NodePropertyEntry) {
					NodePropertyEntry nodeEntry = (NodePropertyEntry) entry;
					if (verifyValidObjectXML(nodeEntry.getXmlNode()))
					{
						// Each call builds fresh wrappers from the stored node, so repeated calls
						// return distinct instances.
						WinRMObject value = new WinRMObject(mHost, ((NodePropertyEntry)entry).getXmlNode());
						values.add(value);  
					} else {
						CAT.debug("could not verify object property: " + name);
					    return null;
					}
                } else {
					// this isn't an object
					return null;
				}
            }
        }
        return values;
    }	

    @Override
    public WindowsInfoReference getReference(String name)
    {
        return this.getFirstElementFromList(this.getReferenceArray(name));
    }

    @Override
    public List<WindowsInfoReference> getReferenceArray(String name)
    {
        // Every node entry is tried as a reference; a text entry, or a node that WinRMReference
        // rejects, makes the whole result null.
        ArrayList<WindowsInfoReference> values = null;
        final List<PropertyEntry> entries = mChildren.get(name);
        if (entries != null)
        {
            values = new ArrayList<WindowsInfoReference>(entries.size());
            for (PropertyEntry entry : entries)
            {
                if (entry instanceof NodePropertyEntry) {
                	try
                	{
                        WinRMReference value = new WinRMReference(mHost, ((NodePropertyEntry)entry).getXmlNode());
                        values.add(value);                            		
                	} catch (IOException iox)
                	{
                		final String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
                		// The failure is logged under the invalidReference key, with the property
                		// name and the current service call's log source, instead of being
                		// rethrown.
                		CAT.log("invalidReference", name, iox, logSource);
                		return null;
                	}

                } else {
					return null;
				}
            }
        }
        return values;
    }

    @Override
    public Collection<String> getPropertyNames()
    {
        // Read-only view of the map's keys; names whose children were all nil are absent.
        return Collections.unmodifiableCollection(mChildren.keySet());
    }

    @Override
    public Calendar getDate(String name) throws ParseException
    {
        // Only the first value is used; a missing property gives null rather than an exception.
        final String value = this.getString(name);
        if (value == null)
        {
            return null;
        }

        try
        {
            // Parses the lexical xsd:dateTime form, which accepts time zone offsets and fractional
            // seconds.
            return DatatypeConverter.parseDateTime(value);
        }
        catch (IllegalArgumentException e)
        {
            CAT.ignoreException("timestamp for could not be parsed: (" + name + ", " + value + ")", e);

            // attempt to create a parse exception with as much useful information as possible
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

            // This second parse only finds where the value stops matching a plain date-time
            // pattern; its result is discarded.
            final ParsePosition pos = new ParsePosition(0);
            dateFormat.parse(value, pos);
            // Stays 0 when the pattern parse reports no error, e.g. when the value begins with a
            // well-formed date-time but has trailing text that the converter rejects.
            int parseErrorIndex = 0;
            if (pos.getErrorIndex() != -1) {
            	parseErrorIndex = pos.getErrorIndex();
            }
            
    		final ParseException pe = new ParseException("Unable to convert timestamp for property " + name + ": " + value, parseErrorIndex);
            pe.initCause(e);
            throw pe;
        }
    }
    
    public String getHost()
    {
        return mHost;
    }

    /**
     * Shared by all scalar getters: a null or empty list gives null, otherwise element 0, which
     * may itself be null.
     */
    private <T> T getFirstElementFromList(List<T> list)
    {
        if (list == null || list.isEmpty())
        {
            return null;
        }
        
        return list.get(0);
    }
}
