/*
 * Writes one "<name>_BasePkg.xml" file describing a base package with one plugin entry per
 * FglAMAgent in an AgentManifest. The constructor opens the file and keeps the manifest, whose
 * name and version every plugin entry reuses. visit(AgentManifest) writes the fixed package
 * header, delegates each FglAMAgent to visit(FglAMAgent), and finally closes the stream. An
 * instance therefore writes exactly one file and cannot be visited twice.
 */
package com.raldaro.glue.tools.compiler.property.basepkg;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.Agent;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.AgentManifest;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.FglAMAgent;
import com.raldaro.glue.tools.AgentCompiler;
import com.raldaro.glue.tools.compiler.util.CopyrightHeaders;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class BasePkgWriter {
  private static final LogCategory CAT = LogCategory.getInstance(BasePkgWriter.class);

  private PrintStream mPrinter;
  private AgentManifest mManifest;

  /**
   * The file name comes from the manifest name, so a manifest named "Foo" produces
   * "Foo_BasePkg.xml" inside outputDir, which must already exist for FileOutputStream to open it.
   */
  public BasePkgWriter(final File outputDir, final AgentManifest manifest) throws IOException {
    String fileName = manifest.getName() + "_BasePkg.xml";
    mManifest = manifest;
    try {
      final File file = new File(outputDir, fileName);
      this.mPrinter = new PrintStream(new BufferedOutputStream(new FileOutputStream(file)));
    } catch (IOException ioe) {
      CAT.log("cannotWriteFile", new Object[] { outputDir.getName() + fileName }, ioe);
      // The exception is logged and rethrown, so no writer object exists when the file cannot be
      // opened.
      throw ioe;
    }
  }

  /**
   * After the stream is opened, PrintStream reports write failures only through checkError, so
   * nothing here throws once the file exists.
   */
  public void visit(final AgentManifest manifest) {
    mPrinter.println("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
    CopyrightHeaders.insertXMLCopyright(mPrinter);
    mPrinter.println("<BasePackage:package xmlns:BasePackage=\"http://www.vendor.example/xml/ns/spi\"");
    mPrinter.println("\t\txmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
    // A space is printed between the namespace and the schema path, so the two form a pair in the
    // output attribute.
    mPrinter.print("\t\txsi:schemaLocation=\"http://www.vendor.example/xml/ns/spi ");
    mPrinter.println("../../xml/ns/spi/BasePackage.xsd \"");
    mPrinter.print("\t\tcontact=\"Foglight Core\" description=\"Instrumentation Base Package\" ");
    mPrinter.println("displayName=\"Base Package\"");
    mPrinter.println("\t\tname=\"BasePkg\" version=\"1.0\">");
    mPrinter.println("\t<plugins>");
    // Agents of any other type are skipped; a manifest with no FglAMAgent entries still yields a
    // valid file with an empty plugins element.
    for (Agent agent : manifest.getAgents().getList()) {
      if (agent instanceof FglAMAgent) {
        visit((FglAMAgent) agent);
      }
    }
    mPrinter.println("\t</plugins>");
    mPrinter.println("</BasePackage:package>");
    // Closing flushes the BufferedOutputStream; without it the file could be left empty or
    // truncated.
    mPrinter.close();
  }

  /**
   * Agent name and class are printed unescaped, and the name is used three times: as the plugin
   * name, as pluginName and in the config path.
   */
  public void visit(final FglAMAgent agent) {
    mPrinter.print("\t\t<plugin\tname=\"");
    mPrinter.print(agent.getName());
    mPrinter.println("\"");
    mPrinter.println("\t\t\t\tactivate=\"true\"");
    mPrinter.println("\t\t\t\tuses=\"Glue\"");
    mPrinter.print("\t\t\t\tplugin=\"");
    mPrinter.print(agent.getClazz());
    mPrinter.println("\"");
    // The build id is derived from the manifest version, so all plugins in one file share it.
    mPrinter.println("\t\t\t\tpluginBuild=\"" + AgentCompiler.getBuildId(mManifest.getVer()) + "\"");
    mPrinter.print("\t\t\t\tpluginName=\"");
    mPrinter.print(agent.getName());
    mPrinter.println("\">");
    mPrinter.println("\t\t\t<properties>");
    mPrinter.println("\t\t\t\t\t<property description=\"Home directory\" name=\"Home\">");
    // Home is relative to the package location, e.g. manifest "Foo" version "1.2" gives
    // "../../Foo/1.2".
    mPrinter.print("\t\t\t\t\t\t../../");
    mPrinter.print(mManifest.getName());
    mPrinter.print('/');
    mPrinter.println(mManifest.getVer());
    mPrinter.println("\t\t\t\t\t</property>");
    mPrinter.print("\t\t\t\t\t<property description=\"Package for definitions\" ");
    mPrinter.println("name=\"XMLfileName\">");
    // For agent "Bar" this yields "config/Bar/Agent.xml".
    mPrinter.print("\t\t\t\t\t\tconfig/");
    mPrinter.print(agent.getName());
    mPrinter.println("/Agent.xml");
    mPrinter.println("\t\t\t\t\t</property>");
    mPrinter.println("\t\t\t</properties>");
    mPrinter.println("\t\t</plugin>");
  }
}
