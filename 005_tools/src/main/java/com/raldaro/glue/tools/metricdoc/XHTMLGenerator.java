/*
 * Builds one XHTML page describing a set of metrics and writes it to a file. The constructor
 * creates a DOM document whose body holds a container div with header, links, descriptions and
 * footer divs, and keeps each div in a field so later steps can append into it directly.
 * generateOutput fills the head, the header, two link lists, one description table per section and
 * the footer, then serializes the tree with a strict XHTML doctype. Sections are found by
 * comparing each metric's section with the previous one while iterating the map, so the map's
 * iteration order decides the grouping. Every step appends, so calling generateOutput twice would
 * add a second copy of every part.
 */
package com.raldaro.glue.tools.metricdoc;

import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Object responsible for the creation of XHTML output based on the tag set provided
 */
class XHTMLGenerator { 
  /**
   * Together with PUBLIC_ID, this is written into the doctype by serialize, because the document
   * itself is created without a doctype node.
   */
  private static final String SYSTEM_ID = "http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd";
  private static final String PUBLIC_ID = "-//W3C//DTD XHTML 1.0 Strict//EN";
  private static final String NAMESPACE = "http://www.w3.org/1999/xhtml";
  /**
   * The style sheet goes into the head's style element; its id and class selectors match the div
   * ids set in the constructor and the class names set by addLinks, addMissingNote and
   * addDescriptions.
   */
  private static final String CSS_STYLE = """
      
      #header {
        font-family: Trebuchet MS,Arial,Helvetica;
        text-align: center;
        border-bottom: solid 1px black;
      }
      #footer {
        font-family: Trebuchet MS,Arial,Helvetica;
        font-size: smaller;
        clear: both;
        border-top: 1px solid black;
        color: #999999;
      }
      #container {
          font-family: Arial,Helvetica;
      }
      #links {
        float: left;
        width: 18em;
      }
      ul.metric-list {
        list-style: none;
      }
      hr {
        width: 80%;
      }
      span.missing-metric {
        color: red;
        // font-weight: bold;
      }
      span.partial-metric {
        color: green;
        // font-weight: bold;
      }
      #descriptions {
        margin-left: 18em;
        border-left: 1px solid black;
        padding-left: 1.5em;
        padding-right: 1.5em;
        padding-bottom: 1.5em;
      }
      table.metric-table {
        border: 1px solid black;
        border-collapse: collapse;
        width: 100%;
      }
      table.metric-table caption {
        padding-left: 0.5em;
        padding-right: 0.5em;
        padding-bottom: 0.5em;
      }
      table.metric-table td {
        border: 1px solid black;
      }
      table.metric-table th {
        border: 1px solid black;
        background: #dddddd;
        color: #666699;
      }
      table.metric-table caption {
        text-align: left;
      }
    """;

  private final File mOutputFile;
  /**
   * Only the values are read. The iteration order of the entries fixes the section order, and a
   * section whose metrics are not next to each other gets more than one heading.
   */
  private final Map<String, Metric> mMetrics;
  private final Properties mDescriptions;
  private final Document mXmldoc;
  /**
   * These six elements are created once in the constructor so the add methods can append to them
   * without searching the tree.
   */
  private final Element mHead;
  private final Element mBody;
  private final Element mLinkDiv;
  private final Element mDescDiv;
  private final Element mHeaderDiv;
  private final Element mFooterDiv;
  

  XHTMLGenerator(File outputFile,
                 Map<String, Metric> metrics,
                 Properties descriptions)
                                            throws IOException {
    mOutputFile = outputFile;
    mMetrics = metrics;
    mDescriptions = descriptions;
    // A parser configuration failure is wrapped in an IOException, so callers handle a single
    // checked exception type.
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    DocumentBuilder builder;
    try {
      builder = factory.newDocumentBuilder();
    } catch (ParserConfigurationException e) {
      throw new IOException("Could not configure XML output.", e);
    }
    DOMImplementation impl = builder.getDOMImplementation();
    // No doctype is passed here; the XHTML doctype is added later through the serializer's output
    // properties.
    mXmldoc = impl.createDocument(NAMESPACE, "html", null);

    // Head
    mHead = mXmldoc.createElement("head");
    mXmldoc.getDocumentElement().appendChild(mHead);

    // Body
    mBody = mXmldoc.createElement("body");
    mXmldoc.getDocumentElement().appendChild(mBody);
    // The order in which the four divs are appended here fixes their order on the page, whatever
    // order generateOutput fills them in.
    Element e = mXmldoc.createElement("div");
    e.setAttribute("id", "container");
    mBody.appendChild(e);
    mHeaderDiv = mXmldoc.createElement("div");
    mHeaderDiv.setAttribute("id", "header");
    e.appendChild(mHeaderDiv);
    mLinkDiv = mXmldoc.createElement("div");
    mLinkDiv.setAttribute("id", "links");
    e.appendChild(mLinkDiv);
    mDescDiv = mXmldoc.createElement("div");
    mDescDiv.setAttribute("id", "descriptions");
    e.appendChild(mDescDiv);
    mFooterDiv = mXmldoc.createElement("div");
    mFooterDiv.setAttribute("id", "footer");
    e.appendChild(mFooterDiv);
  }

  void generateOutput()
                       throws IOException {
    addHeadElements();
    addHeader();

    Element e = mXmldoc.createElement("h2");
    e.setTextContent("Collected Metrics");
    mLinkDiv.appendChild(e);
    // With false, only metrics whose isPartiallyCollected() is true are listed; the pass with true
    // lists all the others, so each metric shows up under exactly one of the two headings.
    addLinks(false);

    e = mXmldoc.createElement("hr");
    mLinkDiv.appendChild(e);

    e = mXmldoc.createElement("h2");
    e.setTextContent("Missing Metrics");
    mLinkDiv.appendChild(e);
    addLinks(true);

    addDescriptions();    

    addFooter();

    serialize();
  }

  private void addHeadElements() {
    Element e = mXmldoc.createElement("title");
    e.setTextContent(mDescriptions.getProperty("cartridge") + " "
                     + mDescriptions.getProperty("agent") + " " + "Metric Descriptions");
    mHead.appendChild(e);

    e = mXmldoc.createElement("meta");
    e.setAttribute("name", "generator");
    e.setAttribute("content", "Agent Manager" + " developer's kit, version: "
                              + "5.6.10-201309231246-312109-302");
    mHead.appendChild(e);

    e = mXmldoc.createElement("style");
    e.setAttribute("type", "text/css");
    e.setAttribute("media", "screen");
    e.setTextContent(CSS_STYLE);
    mHead.appendChild(e);
  }

  /**
   * Each listed metric becomes an li holding a link, grouped under an h3 and a ul for its section.
   * Skipped metrics never update lastSection, so only the metrics that are listed decide where a
   * new heading starts. For example, entries A(S), B(T, skipped) and C(S) produce a single S
   * heading holding A and C.
   */
  private void addLinks(boolean missingTagsSection) {
    String lastSection = null;
    Element list = null;
    for(Map.Entry<String, Metric> metric : mMetrics.entrySet()) {
      Metric tag = metric.getValue();

      if(tag.isPartiallyCollected() && missingTagsSection) {
        continue;
      }

      if(!tag.isPartiallyCollected() && !missingTagsSection) {
        continue;
      }

      // Because lastSection starts as null, the first listed metric always opens a heading and a
      // list.
      if(!tag.getSection().equals(lastSection)) {
        Element e = mXmldoc.createElement("h3");
        e.setTextContent(tag.getSection());
        mLinkDiv.appendChild(e);
        list = mXmldoc.createElement("ul");
        list.setAttribute("class", "metric-list");
        e = mXmldoc.createElement("p");
        e.appendChild(list);
        mLinkDiv.appendChild(list);
      }

      // This holds because the first metric that passes the filter goes through the section branch
      // above.
      assert list != null : "List element should have been created by now";

      Element li = mXmldoc.createElement("li");
      Element a = mXmldoc.createElement("a");
      // The fragment matches the anchor name that addDescriptions sets on the metric's table row,
      // so the link jumps to that row.
      a.setAttribute("href", "#" + tag.getMetric());
      a.setTextContent(tag.getProperty());
      li.appendChild(a);

      if(! tag.isCollected()) {
        addMissingNote(li, tag.isPartiallyCollected(), isAutoDescription(tag));
      }

      list.appendChild(li);
      lastSection = tag.getSection();
    }
  }
  
  /**
   * Returns true only for a metric that is not collected and has exactly one description, where
   * that description has no class name.
   */
  private boolean isAutoDescription(Metric tag) {
    if(tag.isCollected()) {
      return false;
    }
    if(tag.getDescriptions().size() > 1) {
      return false;
    }
    
    return (tag.getDescriptions().get(0).getClassName() == null);
  }

  /**
   * The marker follows the order autoGen, then partial, then neither. The CSS class and title look
   * at partial first. So with both flags true, the text is "[x]" but the span gets the
   * partial-metric class and the partial title.
   */
  private void addMissingNote(Element li, boolean partial, boolean autoGen) {
    String marker;
    if(autoGen) {
      marker = "x";
    }
    else if(partial) {
      marker = "*";
    }
    else {
      marker = "!";
    }
    Element span = mXmldoc.createElement("span");
    Element sup = mXmldoc.createElement("sup");
    span.appendChild(sup);
    if(partial) {
      span.setAttribute("class", "partial-metric");
      span.setAttribute("title", "This metric is not always collected. See the description for further details.");
    }
    else {
      span.setAttribute("class", "missing-metric");
      if(autoGen) {
        span.setAttribute("title", "This metric has been included in the list of descriptions, but is not collected.");
      }
      else {
        span.setAttribute("title", "This metric is not collected. See the description for further details.");
      }
    }

    // The span is appended as the last child, so callers decide where the note appears by when
    // they call this.
    sup.appendChild(mXmldoc.createTextNode("[" + marker + "]"));
    li.appendChild(span);
  }

  /**
   * Every metric gets a row, whatever its collection state. A new table with a caption, a header
   * row and a tbody starts each time the section changes from the previous entry.
   */
  private void addDescriptions() {
    String lastSection = null;
    Element tbody = null;
    for(Map.Entry<String, Metric> metric : mMetrics.entrySet()) {
      Metric tag = metric.getValue();
      if(! tag.getSection().equals(lastSection)) {
        Element e = mXmldoc.createElement("h3");
        e.setTextContent(tag.getSection());
        mDescDiv.appendChild(e);
        Element table = mXmldoc.createElement("table");
        table.setAttribute("class", "metric-table");
        e = mXmldoc.createElement("caption");
        // The caption takes its text from the section description of the first metric in that run
        // of the section.
        e.setTextContent(tag.getSectionDescription());
        table.appendChild(e);
        Element thead = mXmldoc.createElement("thead");
        table.appendChild(thead);
        Element tr = mXmldoc.createElement("tr");
        thead.appendChild(tr);
        mDescDiv.appendChild(table);
        e = mXmldoc.createElement("th");
        e.setTextContent("Property");
        tr.appendChild(e);
        e = mXmldoc.createElement("th");
        e.setTextContent("Description");
        tr.appendChild(e);
        e = mXmldoc.createElement("th");
        e.setTextContent("Obtained By");
        tr.appendChild(e);
        tbody = mXmldoc.createElement("tbody");
        table.appendChild(tbody);
      }
      lastSection = tag.getSection();

      assert tbody != null : "table element should have been created by now";

      Element tr = mXmldoc.createElement("tr");
      tbody.appendChild(tr);
      Element e = mXmldoc.createElement("td");
      Element anchor = mXmldoc.createElement("a");
      // This named anchor is the target of the "#" link built in addLinks.
      anchor.setAttribute("name", tag.getMetric());
      e.appendChild(anchor);
      Element p = mXmldoc.createElement("p");
      // The note is added before the property text, so in the table the marker comes before the
      // name, while in the link list it comes after the link.
      if(! tag.isCollected()) {
        addMissingNote(p, tag.isPartiallyCollected(), isAutoDescription(tag));
      }
      p.appendChild(mXmldoc.createTextNode(tag.getProperty()));
      e.appendChild(p);
      tr.appendChild(e);
      
      e = mXmldoc.createElement("td");
      String desc = tag.getDescription();
      // A metric without a description gets a placeholder instead of an empty cell.
      if(desc == null) {
        desc = "(no description)";
      }
      e.setTextContent(desc);
      tr.appendChild(e);
      
      e = mXmldoc.createElement("td");
      List<MetricDescription> descriptions = tag.getDescriptions();
      // Each description adds its obtained-by text and an XML comment naming its class, with hr
      // separators only between entries. For three descriptions, i runs 0, 1, 2 and an hr follows
      // the first and second only.
      int i=0;
      for(MetricDescription d : descriptions) {
        e.appendChild(mXmldoc.createTextNode(d.getObtainedBy()));
        e.appendChild(mXmldoc.createComment("Defined in: " + d.getClassName()));
        if(descriptions.size() > 1 && i < descriptions.size() - 1) {
          e.appendChild(mXmldoc.createElement("hr"));
        }
        i++;
      }
      tr.appendChild(e);
    }
  }

  /**
   * Properties.getProperty returns null for a missing key, and string concatenation shows that as
   * the text "null".
   */
  private void addHeader() {
    Element title = mXmldoc.createElement("h1");
    title.setTextContent(mDescriptions.getProperty("cartridge"));
    mHeaderDiv.appendChild(title);
    title = mXmldoc.createElement("h2");
    title.setTextContent(mDescriptions.getProperty("agent") + " " + "Metric Descriptions");
    mHeaderDiv.appendChild(title);
  }

  /**
   * Only the presence of the confidential key matters; its value is never read.
   */
  private void addFooter() {
    Element para = mXmldoc.createElement("p");
    mFooterDiv.appendChild(para);
    Element em = mXmldoc.createElement("em");
    para.appendChild(em);
    StringBuilder generated = new StringBuilder();
    if(mDescriptions.containsKey("confidential")) {
      generated.append("CONFIDENTIAL -");
    }
    generated.append(" \u00A9 ").append(mDescriptions.get("copyright.year"));
    generated.append(" ").append(mDescriptions.get("company"));
    generated.append(" ALL RIGHTS RESERVED");
    em.setTextContent(generated.toString());

    para = mXmldoc.createElement("p");
    mFooterDiv.appendChild(para);
    em = mXmldoc.createElement("em");
    para.appendChild(em);
    generated = new StringBuilder();
    generated.append("Generated using the ").append("Agent Manager");
    generated.append(" developer's kit ");
    generated.append(", version ").append("5.6.10");
    generated.append(" ").append("(build: ").append("5.6.10-201309231246-312109-302").append(") ");
    // The current date and time are printed with Date.toString, so two runs never give identical
    // files.
    generated.append("on ").append(new Date().toString());
    em.setTextContent(generated.toString());
  }

  @SuppressWarnings({ "QSFT_FR", "QSFT_ENL" })
  @FindbugsSuppressWarnings(
      value = { "QSFT_FR", "QSFT_ENL" },
      justification = "Can't use common logging here")
  private void serialize()
                          throws IOException {
    FileWriter output = null;
    try {
      // Normalizing merges adjacent text nodes before output.
      mXmldoc.normalizeDocument();
      DOMSource domSource = new DOMSource(mXmldoc);
      TransformerFactory tf = TransformerFactory.newInstance();
      try {
        // indent-number is not a standard JAXP attribute. A factory that does not support it
        // throws IllegalArgumentException, and generation then goes on with that factory's default
        // indentation.
        tf.setAttribute("indent-number", 2);
      } catch (IllegalArgumentException ile) {
        // Never mind..
      }
      Transformer serializer = tf.newTransformer();
      serializer.setOutputProperty(OutputKeys.STANDALONE, "no");
      serializer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, PUBLIC_ID);
      serializer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, SYSTEM_ID);
      serializer.setOutputProperty(OutputKeys.ENCODING, "utf-8");
      serializer.setOutputProperty(OutputKeys.INDENT, "yes");
      // The file is opened only after the transformer has been set up, so a configuration failure
      // does not create or truncate the output file.
      output = new FileWriter(mOutputFile);
      StreamResult buffer = new StreamResult(output);
      serializer.transform(domSource, buffer);
    } catch (TransformerConfigurationException tce) {
      throw new IOException("Could not initialize CDT XML output", tce);
    } catch (TransformerException te) {
      throw new IOException("Could not serialize CDT DOM tree to XML", te);
    } finally {
      if (output != null) {
        try {
          // An exception from close is discarded, so an exception thrown during the transform is
          // the one that reaches the caller.
          output.close();
        } catch (Exception e) {
          /* Never mind */
        }
      }
    }
  }
}
