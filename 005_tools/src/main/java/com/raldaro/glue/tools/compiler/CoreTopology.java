package com.raldaro.glue.tools.compiler;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.tools.compiler.topology.TopologyObject;
import com.raldaro.glue.tools.compiler.topology.schema.current.TopologyType;
import com.raldaro.glue.tools.compiler.topology.schema.current.Types;

import java.io.InputStream;
import java.util.Map;

import javax.xml.bind.DataBindingException;
import javax.xml.bind.JAXB;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Represents the core topology model, which holds a collection of base topology types.
 * 
 * This class is thread-safe at the class-loader level, which is an implementation detail.
 * 
 * If you are actually changing this class, make sure that you will not possibly change the behavior of agents.
 * These topology types are in a common library so that all agents can get an instance of them.  If agents
 * versions are different from the other, it can cause weird behavior.
 */
public class CoreTopology
{
   /**
    * Core types are loaded once when the class initialises, so the class loader guarantees a
    * single load.
    */
   private static final LogCategory CAT = LogCategory.getInstance(CoreTopology.class);
   
   public static final String TOPOLOGY_TYPES_XML = "/config/topology-types.xml";
   public static final String TOPOLOGY_TYPES_DTD = "/dtd/topology-types.dtd";
   
   /** Loaded copy of the core topology types loaded from inside this jar file.  Change xml to affect */
   private static Types mCoreTypes = loadCoreTypes();
   
   public static Types getCoreTopologyTypes()
   {
      return mCoreTypes;
   }
   
   /**
    * Builds a new map on each call, so callers can change the TopologyObject entries without
    * affecting other callers.
    */
   public static Map<String, TopologyObject> getTopologyMap()
   {
      final Map<String, TopologyObject> map = CollectionUtils.newHashMap();
      for (TopologyType type : getCoreTopologyTypes().getType())
      {
         map.put(type.getName(), new TopologyObject(type, false));
      }
      // Metric and StringObservation must exist in the core XML; if either is missing, map.get
      // returns null and this throws.
      map.get("Metric").setInstanceClass("java.lang.Double");
      map.get("StringObservation").setInstanceClass("java.lang.String");
      return map;
   }

   /**
    * Returns null when the resource cannot be parsed, after logging; getCoreTopologyTypes then
    * returns null for the life of the class.
    */
   private static Types loadCoreTypes()
   {
      Types types = null;
      
      // Both streams are opened before the try so the finally block can close them whatever fails.
      final InputStream typeStream = CoreTopology.class.getResourceAsStream(TOPOLOGY_TYPES_XML);
      final InputStream dtdStream = CoreTopology.class.getResourceAsStream(TOPOLOGY_TYPES_DTD);
      
      try
      {
         // Create a namespace-aware, non-validating parser
         final SAXParserFactory factory = SAXParserFactory.newInstance();
         // Validation is off, so the DTD is only read to resolve entities and the XML is not
         // checked against it.
         factory.setNamespaceAware(true);
         factory.setValidating(false);
   
         // Get our parser and set up the entity resolver to read our DTD
         final SAXParser parser = factory.newSAXParser();
               
         final XMLReader reader = parser.getXMLReader();
         // Every external entity, whatever its public or system id, is answered with the bundled
         // DTD stream; it is never fetched from the network.
         reader.setEntityResolver(new EntityResolver()
         {
            @Override
            public InputSource resolveEntity(String publicId, String systemId)
            {
               // The same stream is returned on each call, so a second entity lookup would read an
               // already consumed stream.
               return new InputSource(dtdStream);
            }
         });
         
         // Create our source and unmarshall the data
         final SAXSource xmlSource = new SAXSource(reader, new InputSource(typeStream));
         // Unmarshalling through the SAXSource makes JAXB use the reader configured above,
         // including the resolver.
         types = JAXB.unmarshal(xmlSource, Types.class);
      }
      catch (ParserConfigurationException e)
      {
         CAT.errorUnexpected("Internal Java XML parser is misconfigured: " + e, e);
      }
      catch (SAXException e)
      {
         CAT.errorUnexpected("Internal core topology types contains invalid XML: " + e, e);
      }
      catch (DataBindingException e)
      {
         CAT.errorUnexpected("Should be able to parse internal resources: " + e, e);
      }
      finally
      {
         // Closing here covers the success case as well, since JAXB has finished reading by then.
         CommonFileUtil.close(typeStream);
         CommonFileUtil.close(dtdStream);
      }
      
      return types;
   }
}
