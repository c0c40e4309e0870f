/*
 * Converts between a string HashMap and a JAXB map type that holds a list of key/value entries, so
 * a map-typed property can be bound through XmlJavaTypeAdapter.
 */
package com.raldaro.glue.messages.schema.adapters.v9;

import com.raldaro.glue.messages.IMapEntryType;
import com.raldaro.glue.messages.schema.v9.MapEntryType_v9;
import com.raldaro.glue.messages.schema.v9.MapType_v9;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class MapTypeAdapter extends XmlAdapter<MapType_v9, HashMap<String, String>> {

  public MapTypeAdapter() {
  }

  @Override
  public HashMap<String, String> unmarshal(MapType_v9 v) {
    // The initial capacity is only a sizing hint, and longer entry lists still fit.
    HashMap<String, String> result = new HashMap<String, String>(3);
    for (IMapEntryType entry : v.getEntry()) {
      // A key that appears in several entries keeps the value from the last one read.
      result.put(entry.getKey(), entry.getValue());
    }
    return result;
  }

  @Override
  public MapType_v9 marshal(HashMap<String, String> v) throws Exception {
    MapType_v9 myHashMapType = new MapType_v9();
    // A null map yields an empty MapType_v9 rather than null.
    if (v != null) {
      // Entries follow the HashMap's iteration order, not insertion order.
      for (Map.Entry<String, String> entry : v.entrySet()) {
        MapEntryType_v9 myHashEntryType = new MapEntryType_v9();
        myHashEntryType.setKey(entry.getKey());
        myHashEntryType.setValue(entry.getValue());
        myHashMapType.addEntry(myHashEntryType);
      }
    }
    return myHashMapType;
  }
}
