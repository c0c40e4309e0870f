/*
 * Reads an agent manifest and the XML definition files it points to, and converts their contents
 * into deployment-manifest objects: a table schema, enabled schedules and unit conversions. The
 * constructor parses the manifest once and keeps a map from connection name to definition file.
 * Every other method opens the file it needs from that map, the ConfigDefs or ProcedureDefs entry,
 * and parses it again on each call. getConvertedSchema and getUnitConversions both walk the
 * procedure return elements from getReturnElements, look up each one's rowset fields and map the
 * field data types through the two static tables. XPath failures are logged and treated as empty
 * results, while file errors propagate as IOExceptions.
 */
package com.raldaro.glue.core.deployment.spar;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.unit.Unit;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.util.XmlHelper;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.ConversionType;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.FDKSchema;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.FDKTable;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.FDKTableField;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.SPIDSchedule;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.UnitConversion;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.UnitConversionField;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class SPIAgentManifest {

   // ================================================================================
   // Class Variables
   // ================================================================================

   private static final LogCategory CAT = LogCategory.getInstance(SPIAgentManifest.class);

   /**
    * Maps a source field dataType to the type name written into the FDK schema; for example "long"
    * becomes "unsigned int". It is shared by all instances and grows at runtime, because
    * getConvertedSchema adds each unknown type mapped to itself.
    */
   private static final Map<String, String> DATATYPE_MAP = CollectionUtils.newHashMap();
   /**
    * Maps a source field dataType to the conversion type used for unit conversions. Unlike
    * DATATYPE_MAP it is filled only by the static block, so an unknown type misses on every
    * lookup.
    */
   private static final Map<String, ConversionType> UNITTYPE_MAP = CollectionUtils.newHashMap();

   // ================================================================================
   // Instance Variables
   // ================================================================================

   private final Map<String, File> mConfigFiles; // id -> file

   // ================================================================================
   // Methods
   // ================================================================================

   public SPIAgentManifest(File spiAgentManifest) throws IOException {
      // The map stays empty if the XPath query fails, since the constructor then returns early
      // after logging; later lookups by id then get null.
      mConfigFiles = CollectionUtils.newHashMap();
      // Definition file names are resolved relative to the manifest's own directory.
      File pathRoot = spiAgentManifest.getParentFile();

      // Get list of sub-xml files.
      FileInputStream fis = null;
      List<Element> nodes = null;
      try {
         fis = new FileInputStream(spiAgentManifest);
         final XPath xp = XmlHelper.getXPath();
         final InputSource is = new InputSource(fis);
         // Each match is a property element whose text is a definition file name; its grandparent,
         // the connection element, carries the id.
         final String query = "//connection/properties/property[@name='XMLfileName']";
         nodes = XmlHelper.nodeList((NodeList) xp.evaluate(query, is, XPathConstants.NODESET));
      } catch (XPathExpressionException e) {
         CAT.errorUnexpected("Cannot execute XPath query", e);
         return;
      } finally {
         CommonFileUtil.close(fis);
      }

      for (Element n : nodes) {
         // Two getParentNode steps climb from property through properties to connection. A
         // repeated connectionName replaces the earlier entry, because put overwrites.
         final String id = XmlHelper.readAttribute(n.getParentNode().getParentNode(), "connectionName");
         // Trimming keeps indentation and line breaks in the XML text out of the file name.
         final String fileName = n.getTextContent().trim();
         mConfigFiles.put(id, new File(pathRoot, fileName));
      }
   }

   /**
    * Tells whether the ConfigDefs file declares a string AgentType field inside an item property's
    * structure; the BOOLEAN result is true when at least one such node exists. It needs the
    * constructor to have registered a ConfigDefs connection, and an XPath failure yields false.
    */
   public boolean isFdkAgent() throws IOException {
      final String query = "//properties/property[@type='item']/structure/field[@name='AgentType' and @dataType='string']";

      FileInputStream fis = null;
      try {
         fis = new FileInputStream(mConfigFiles.get("ConfigDefs"));
         final InputSource is = new InputSource(fis);

         final XPath xp = XmlHelper.getXPath();
         return (Boolean) xp.evaluate(query, is, XPathConstants.BOOLEAN);
      } catch (XPathExpressionException e) {
         CAT.errorUnexpected("Invalid XPath query string", e);
         return false;
      } finally {
         CommonFileUtil.close(fis);
      }
   }

   /**
    * Builds one FDK table per procedure that returns a rowset. Each table is named after the
    * procedure and gets one field per child element of that rowset, with ProcedureDefs read
    * through getReturnElements.
    */
   public FDKSchema getConvertedSchema() throws IOException {
      final FDKSchema schema = new FDKSchema();
      for (Element returnElement : getReturnElements()) {

         // Get the method name to use as the table name.
         final String procedureName = XmlHelper.readAttribute(returnElement.getParentNode(), "name");

         // Get the fields from the rowset.
         final String rowsetName = XmlHelper.readAttribute(returnElement, "object");
         final XPath xp = XmlHelper.getXPath();
         // The leading // makes the search start at the document root even though it is evaluated
         // against returnElement, so the rowset may sit anywhere in ProcedureDefs. A rowset name
         // containing a single quote makes the expression invalid and lands in the catch below.
         final String query = "//objects/rowset[@name='" + rowsetName + "']/*";

         List<Element> fields;
         try {
            fields = XmlHelper.nodeList((NodeList) xp.evaluate(query, returnElement, XPathConstants.NODESET));
         } catch (XPathExpressionException e) {
            // A failed query is logged and the procedure still gets a table, only with no fields.
            CAT.log("cantFindFields", new Object[] { procedureName, rowsetName }, e);
            fields = CollectionUtils.newArrayList();
         }

         final FDKTable table = new FDKTable();
         table.setName(procedureName);
         for (Element field : fields) {
            // Get the name and the type
            String fieldName = XmlHelper.readAttribute(field, "name");
            String fieldType = XmlHelper.readAttribute(field, "dataType");

            // An unknown type is logged once, then mapped to itself so it passes through
            // unchanged. For example "decimal" is logged on first sight, and every later "decimal"
            // field, in this or any other instance, is written as "decimal" without a log entry.
            if (!DATATYPE_MAP.containsKey(fieldType)) {
               CAT.log("unknownDataType", new Object[] { fieldType });
               DATATYPE_MAP.put(fieldType, fieldType);
            }
            fieldType = DATATYPE_MAP.get(fieldType);

            final FDKTableField fdkField = new FDKTableField();
            fdkField.setName(fieldName);
            fdkField.setType(fieldType);
            table.getField().add(fdkField);
         }

         // Tables keep the document order of the returns elements.
         schema.getTable().add(table);
      }

      return schema;
   }

   /**
    * Produces one schedule per enabled scheduler element, taking the table name from the enclosing
    * procedure's name and the schedule query from the scheduler's property attribute. A scheduler
    * whose enabled attribute is anything but the exact string "true" is skipped.
    */
   public List<SPIDSchedule> getConvertedSchedules() throws FileNotFoundException {
      final File procDefsFile = mConfigFiles.get("ProcedureDefs");

      // Get the method name and the schedule queries
      FileInputStream fis = null;
      List<Element> returnElements = null;
      try {
         fis = new FileInputStream(procDefsFile);
         final XPath xp = XmlHelper.getXPath();
         final InputSource is = new InputSource(fis);
         final String query = "//procedures/procedure/scheduler[@enabled='true']";

         returnElements = XmlHelper.nodeList((NodeList) xp.evaluate(query, is, XPathConstants.NODESET));
      } catch (XPathExpressionException e) {
         CAT.errorUnexpected("Can't find procedure return elements with XPath", e);
         // An XPath failure is logged and produces an empty schedule list instead of an exception.
         returnElements = CollectionUtils.newArrayList();
      } finally {
         CommonFileUtil.close(fis);
      }

      final List<SPIDSchedule> schedules = CollectionUtils.newArrayList();
      for (Element e : returnElements) {
         // Get the procedure name to use as the table name.
         final String procedureName = XmlHelper.readAttribute(e.getParentNode(), "name");
         final String scheduleQuery = XmlHelper.readAttribute(e, "property");

         final SPIDSchedule s = new SPIDSchedule();
         s.setTableName(procedureName);
         s.setScheduleQuery(scheduleQuery);
         schedules.add(s);
      }

      return schedules;
   }

   /**
    * Returns every returns element that has an object attribute, that is, every procedure result
    * naming a rowset. The file is parsed again on each call, so getConvertedSchema and
    * getUnitConversions each parse ProcedureDefs separately. Callers use the elements' parent and
    * document links to reach the procedure name and the rowset.
    */
   public List<Element> getReturnElements() throws IOException {
      final File procDefsFile = mConfigFiles.get("ProcedureDefs");

      // get elements that have a return object
      FileInputStream fis = null;
      List<Element> returnElements = null;
      try {
         fis = new FileInputStream(procDefsFile);
         final XPath xp = XmlHelper.getXPath();
         final InputSource is = new InputSource(fis);
         final String query = "//procedures/procedure/returns[@object]";

         returnElements = XmlHelper.nodeList((NodeList) xp.evaluate(query, is, XPathConstants.NODESET));
      } catch (XPathExpressionException e) {
         CAT.errorUnexpected("Can't find procedure return elements with XPath", e);
         returnElements = CollectionUtils.newArrayList();
      } finally {
         CommonFileUtil.close(fis);
      }
      return returnElements;
   }

   /**
    * Builds one unit conversion per procedure that returns a rowset, with the same traversal as
    * getConvertedSchema. Each field gets a conversion type and a unit name instead of a schema
    * type.
    */
   public List<UnitConversion> getUnitConversions() throws IOException {
      final List<UnitConversion> conversions = CollectionUtils.newArrayList();
      for (Element returnElement : getReturnElements()) {
         // Get the method name to use as the table name.
         final String procedureName = XmlHelper.readAttribute(returnElement.getParentNode(), "name");

         // Get the fields from the rowset.
         final String rowsetName = XmlHelper.readAttribute(returnElement, "object");
         final XPath xp = XmlHelper.getXPath();
         final String query = "//objects/rowset[@name='" + rowsetName + "']/*";

         List<Element> fields;
         try {
            fields = XmlHelper.nodeList((NodeList) xp.evaluate(query, returnElement, XPathConstants.NODESET));
         } catch (XPathExpressionException e) {
            CAT.log("cantFindFields", new Object[] { procedureName, rowsetName }, e);
            fields = CollectionUtils.newArrayList();
         }

         final UnitConversion conversion = new UnitConversion();
         conversion.setTableName(procedureName);

         for (Element field : fields) {
            final UnitConversionField f = new UnitConversionField();
            String fieldName = XmlHelper.readAttribute(field, "name");
            String fieldType = XmlHelper.readAttribute(field, "dataType");
            String fieldUnits = XmlHelper.readAttribute(field, "unit");

            f.setName(fieldName);
            // Unlike getConvertedSchema, an unknown type is not remembered, so it is logged and
            // set to STRING each time it appears; for example a "decimal" field always becomes
            // STRING.
            ConversionType type = UNITTYPE_MAP.get(fieldType);
            if (type == null) {
               CAT.log("unknownDataType", new Object[] { fieldType });
               type = ConversionType.STRING;
            }
            f.setType(type);

            // There are more units in Fog4 than we support in glue, so verify
            // that we support them and then translate the names
            try {
               // Unit.getUnit rejects unrecognised unit names with IllegalArgumentException; a
               // recognised unit is stored under its own name token.
               f.setUnits(Unit.getUnit(fieldUnits).getNameToken());
            } catch (IllegalArgumentException e) {
               // Unknown units fall back to count.
               CAT.ignoreException("Fog4 agents use some make-believe units, defaulting to count", e);
               f.setUnits(Unit.COUNT.getNameToken());
            }

            conversion.getField().add(f);
         }

         conversions.add(conversion);
      }
      return conversions;
   }

   static {
      // Both floating point types collapse to "float", and "long" and "time" both become "unsigned
      // int". Keys are matched exactly, so "Double" counts as unknown.
      DATATYPE_MAP.put("double", "float");
      DATATYPE_MAP.put("float", "float");
      DATATYPE_MAP.put("int", "int");
      DATATYPE_MAP.put("long", "unsigned int");
      DATATYPE_MAP.put("string", "string");
      DATATYPE_MAP.put("time", "unsigned int");
   }

   static {
      // Here "float" maps to DOUBLE and "time" to LONG, so the two tables differ field for field;
      // for example a "long" field is "unsigned int" in the schema but LONG in its conversion.
      UNITTYPE_MAP.put("double", ConversionType.DOUBLE);
      UNITTYPE_MAP.put("float", ConversionType.DOUBLE);
      UNITTYPE_MAP.put("int", ConversionType.INT);
      UNITTYPE_MAP.put("time", ConversionType.LONG);
      UNITTYPE_MAP.put("long", ConversionType.LONG);
      UNITTYPE_MAP.put("string", ConversionType.STRING);
   }
}
