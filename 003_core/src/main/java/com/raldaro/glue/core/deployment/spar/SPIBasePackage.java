/*
 * Reads a package descriptor and builds an SPIPlugin for each plugin element marked active,
 * handing each one the spid home directory to resolve its own files against. The constructor does
 * all the work, and getPlugins returns the result.
 */
package com.raldaro.glue.core.deployment.spar;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.util.XmlHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class SPIBasePackage {

   // ================================================================================
   // Class Variables
   // ================================================================================

   private static final LogCategory CAT = LogCategory.getInstance(SPIBasePackage.class);

   // ================================================================================
   // Instance Variables
   // ================================================================================

   private final List<SPIPlugin> mPlugins;

   // ================================================================================
   // Methods
   // ================================================================================

   public SPIBasePackage(File file, File spidHome) throws IOException {
      // The list is created first, so getPlugins returns an empty list rather than null when the
      // XPath query fails and the constructor returns early.
      mPlugins = CollectionUtils.newArrayList();

      FileInputStream fis = null;
      List<Element> nodes = null;
      try {
         final XPath xp = XmlHelper.getXPath();
         // The stream is assigned inside the expression so the finally block can close it.
         final InputSource is = new InputSource(fis = new FileInputStream(file));
         final String query = "//plugins/plugin";
         nodes = XmlHelper.nodeList((NodeList) xp.evaluate(query, is, XPathConstants.NODESET));
      } catch (XPathExpressionException e) {
         CAT.errorUnexpected("Bad XPath query syntax", e);
         return;
      } finally {
         CommonFileUtil.close(fis);
      }

      for (Element e : nodes) {
         // Boolean.valueOf accepts "true" in any letter case; a missing attribute or any other
         // value leaves the plugin out.
         boolean active = Boolean.valueOf(XmlHelper.readAttribute(e, "activate"));
         if (active) {
            mPlugins.add(new SPIPlugin(e, spidHome));
         }
      }
   }

   /**
    * Returns the internal list itself, so changes made by a caller are seen by this package.
    */
   public List<SPIPlugin> getPlugins() {
      return mPlugins;
   }

}
