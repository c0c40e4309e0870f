package com.raldaro.glue.messages.schema.v9;

import com.raldaro.glue.messages.IMapEntryType;
import com.raldaro.glue.messages.IMapType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *Used to encode Map data as a list of entries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MapType", namespace = "urn:X-quest.com:glue/messages/9", propOrder = {
        "entry"
})
public class MapType_v9
        implements Serializable, IMapType
{

    // Entries are kept in a list, so order is preserved and duplicate keys are not rejected here.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/9")
    protected List<MapEntryType_v9> entry;

    /**
     * Gets the value of the entry property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the entry property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <p>
     * getEntry().add(newItem);
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MapEntryType_v9 }
     */
    @Override
    public List<? extends IMapEntryType> getEntry() {
        // Lazy creation means a map with no entries reads back as an empty list, not null.
        if (entry == null) {
            entry = new ArrayList<MapEntryType_v9>();
        }
        return this.entry;
    }

    // The raw cast lets an entry be added through the interface type. Anything other than
    // MapEntryType_v9 throws ClassCastException.
    @Override
    public void addEntry(IMapEntryType value) {
        ((List) this.getEntry()).add((MapEntryType_v9) value);
    }

    // Returns a detached entry. The caller must still pass it to addEntry for it to be part of
    // this map.
    @Override
    public IMapEntryType createEntry() {
        return new MapEntryType_v9();
    }
}
