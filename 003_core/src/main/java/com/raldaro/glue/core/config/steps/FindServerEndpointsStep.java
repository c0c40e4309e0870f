/*
 * Provides a wizard step in which the user builds the list of HTTP upstream URLs the configuration
 * will use, through either a Swing panel or a text menu. Each entry is an Endpoint, a
 * ParsedHttpUpstream that also carries a transient test status and message. The panel keeps its
 * own list model and copies it into mEndpoints only when Next is pressed, while the console menu
 * edits mEndpoints directly. Test and HA search run one task per endpoint on a thread pool within
 * a configurable time limit, write their outcome into the endpoint objects themselves, and then
 * hand those same objects back through an AsyncProgress. applyChanges can run a silent HA search
 * and then stores mEndpoints in the Configuration.
 */
package com.raldaro.glue.core.config.steps;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.common.comms.CommunicationException;
import com.raldaro.glue.common.comms.transport.http.HttpProtocolException;
import com.raldaro.glue.common.comms.transport.http.ServiceUnavailableHttpException;
import com.raldaro.glue.common.util.PasswordUtil;
import com.raldaro.glue.core.config.Configuration;
import com.raldaro.glue.core.config.HttpUpstreamServer;
import com.raldaro.glue.core.config.ParsedHttpUpstream;
import com.raldaro.glue.core.ui.ConsoleHelper;
import com.raldaro.glue.core.ui.WizardStep;
import com.raldaro.glue.core.ui.WizardStepContext;
import com.raldaro.glue.core.ui.progress.AsyncProgress;
import com.raldaro.glue.core.ui.progress.AsyncProgressListener;
import com.raldaro.glue.core.ui.progress.ProgressDelegate;
import com.raldaro.glue.core.ui.progress.ProgressDialog;
import com.raldaro.glue.core.ui.progress.ProgressText;
import com.raldaro.glue.messages.IServerConfiguration;
import com.raldaro.glue.messages.IServerEndpoint;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class FindServerEndpointsStep implements WizardStep<Configuration> {

  private static final LogCategory CAT = LogCategory.getInstance(FindServerEndpointsStep.class);

  /**
   * Template for new entries: a plain http URL on localhost port 8080 with compression on and
   * every other setting left null. Add, and a double-click on empty space, open the edit dialog on
   * it, and the list always receives a new Endpoint built from the dialog's result.
   */
  private static final Endpoint DEFAULT_ENDPOINT;
  /**
   * Seconds allowed for all HA search tasks together, read once from a system property with a
   * default of 240. The value is parsed by Integer.valueOf, so a non-numeric property makes class
   * initialization fail. It bounds only the search phase; the test pass that follows has its own
   * limit.
   */
  private static final long AUTODETECT_TIMEOUT = Integer.valueOf(System.getProperty("quest.http.detect.timeout", "240"));
  /**
   * Seconds allowed for a whole connectivity test pass, default 120, parsed the same way. The
   * limit covers the invokeAll call as a whole, not each endpoint.
   */
  private static final long TEST_TIMEOUT = Integer.valueOf(System.getProperty("quest.http.test.timeout", "120"));
  private static final TimeUnit TIMEOUT_UNITS = TimeUnit.SECONDS;
  private static final String TEXT =
    "Configure the URLs that the agent manager will use to communicate with the management server.  " +
    "For failover purposes you can configure multiple URLs.";

  static {
    // Building the URL can fail only on a malformed literal; in that case the error is logged and
    // the default endpoint is created with a null URL.
    URL url = null;
    try {
      url = new URL("http://localhost:8080");
    } catch (MalformedURLException e) {
      CAT.errorUnexpected("Hardcoded URLs should always be valid", e);
    }
    DEFAULT_ENDPOINT = new Endpoint(url, null, null, null, null, null, null, null, Boolean.valueOf(true), null, null, null);
  }

  /**
   * List entry for one upstream. The test status and message are transient and the copying
   * constructor does not carry them over, so every Endpoint made from another upstream, for
   * instance after an edit, starts as UNTESTED with no message.
   */
  public static class Endpoint extends ParsedHttpUpstream {

    /**
     * Written by ValidateTask and FindTask from pool threads, and read by the renderer,
     * writeEndpointList and the continue checks once the tasks are done.
     */
    private transient TestStatus mTestStatus = TestStatus.UNTESTED;
    private transient String mTestMessage = null;

    public Endpoint(URL url) {
      super(url);
    }

    /**
     * Copies every setting of the given upstream into a new Endpoint. The proxy password is passed
     * through PasswordUtil.encryptPassword before it reaches the full constructor.
     */
    public Endpoint(final ParsedHttpUpstream upstream) {
      this(upstream.getURL(),
           upstream.getLocalAddress(),
           upstream.getProxyURL(),
           upstream.getProxyUser(),
           PasswordUtil.encryptPassword(upstream.getProxyPassword()),
           upstream.getNTLMDomain(),
           Boolean.valueOf(upstream.isSelfSignedSSLAllowed()),
           upstream.getSSLCertCommonName(),
           Boolean.valueOf(upstream.isCompressed()),
           Boolean.valueOf(upstream.isChunked()),
           Integer.valueOf(upstream.getSoTimeout()),
           Integer.valueOf(upstream.getConnectionTimeout()));
    }

    /**
     * Passes all settings to the superclass, with null as its final argument.
     */
    public Endpoint(URL url,
                    InetAddress addr,
                    URL proxyUrl,
                    String proxyUser,
                    String proxyPass,
                    String ntlmDomain,
                    Boolean selfSignedAllowed,
                    String sslCertCommonName,
                    Boolean compressed,
                    Boolean chunked,
                    Integer soTimeout,
                    Integer connectionTimeout) {
      super(url,
            addr,
            proxyUrl,
            proxyUser,
            proxyPass,
            ntlmDomain,
            selfSignedAllowed,
            sslCertCommonName,
            compressed,
            chunked,
            soTimeout,
            connectionTimeout,
            null);
    }

    public void setTestStatus(TestStatus testStatus) {
      mTestStatus = testStatus;
    }

    public TestStatus getTestStatus() {
      return mTestStatus;
    }

    @Override
    public String toString() {
      StringBuffer out = new StringBuffer(getURL().toString());
      URL proxyUrl = getProxyURL();
      if (proxyUrl != null) {
        out.append(" via ");
        out.append(proxyUrl.toString());
      }
      return out.toString();
    }

    public void setTestMessage(String message) {
      mTestMessage = message;
    }

    public String getTestMessage() {
      return mTestMessage;
    }
  }

  /**
   * UNTESTED is the initial state; only the test and search tasks set PASSED and FAILED.
   */
  enum TestStatus { UNTESTED, PASSED, FAILED }

  /**
   * Renders each list row as a panel with a status icon in grid column 0 and the endpoint's text
   * in column 1, and uses the failure message as the tooltip. Every row gets the same panel
   * instance back.
   */
  private static class EndpointCellRenderer extends JPanel implements ListCellRenderer {

    /** For serialization. */
    private static final long serialVersionUID = 4441691105928292093L;

    /**
     * One label per status, shared by all rows. A Swing component can have only one parent, and
     * sharing still works because each call clears the panel before adding the label again.
     */
    private static final Map<TestStatus, JLabel> ICONS = CollectionUtils.newHashMap();

    static {
      // The two arrays are paired by position, so paths[i] is the icon for status[i]. A resource
      // that cannot be found is logged and leaves its status without an icon, and rows with that
      // status then show only text.
      ClassLoader cl = EndpointCellRenderer.class.getClassLoader();
      String[] paths = { "com/raldaro/glue/core/ui/warning16-title.png",
                         "com/raldaro/glue/core/ui/normal16-title.png",
                         "com/raldaro/glue/core/ui/failure16-title.png"};
      TestStatus[] status = { TestStatus.UNTESTED,
                              TestStatus.PASSED,
                              TestStatus.FAILED };
      assert paths.length == status.length;
      for (int i = 0; i < paths.length; ++i) {
        URL path = cl.getResource(paths[i]);
        if (path != null) {
          JLabel icon = new JLabel(new ImageIcon(path));
          icon.setOpaque(false);
          ICONS.put(status[i], icon);
        } else {
          CAT.errorUnexpected("Could not load the icon specified by: " + paths[i]);
        }
      }
    }

    public EndpointCellRenderer() {
      this.setOpaque(true);
      this.setLayout(new GridBagLayout());
    }

    /**
     * Expects an Endpoint value: the assert documents this, and with assertions disabled any other
     * type fails at the cast. Colours, font, orientation and enablement are taken from the list,
     * so the row follows the list's own look.
     */
    @Override
    public Component getListCellRendererComponent(JList list,
                                                  Object value,
                                                  int index,
                                                  boolean isSelected,
                                                  boolean cellHasFocus)
    {
      assert value instanceof Endpoint;
      Endpoint endpoint = (Endpoint)value;

      // Rebuild the cell contents on every call
      removeAll();

      // Null when the icon for this status failed to load; the null checks below then leave the
      // icon out.
      JLabel statusIcon = ICONS.get(endpoint.getTestStatus());
      JLabel text = new JLabel(endpoint.toString());

      Color foreground, background;
      Border border;

      setComponentOrientation(list.getComponentOrientation());
      setEnabled(list.isEnabled());
      setFont(list.getFont());
      text.setFont(list.getFont());

      // set background, foreground, and border
      if (isSelected) {
        background = list.getSelectionBackground();
        foreground = list.getSelectionForeground();
      } else {
        background = list.getBackground();
        foreground = list.getForeground();
      }
      this.setBackground(background);
      this.setForeground(foreground);
      if (statusIcon != null) {
        statusIcon.setBackground(background);
        statusIcon.setForeground(foreground);
      }
      text.setBackground(background);
      text.setForeground(foreground);
      // A focused selected row gets the look and feel's focusSelectedCellHighlightBorder, and a
      // focused unselected row gets focusCellHighlightBorder. Every other row gets a 1-pixel empty
      // border on each side.
      if (cellHasFocus && isSelected) {
        border = UIManager.getBorder("List.focusSelectedCellHighlightBorder");
      } else if (cellHasFocus && !isSelected) {
        border = UIManager.getBorder("List.focusCellHighlightBorder");
      } else {
        border = new EmptyBorder(1, 1, 1, 1);
      }
      this.setBorder(border);
      if (statusIcon != null) {
        // add the test result
        GridBagConstraints statusConstraints = new GridBagConstraints();
        statusConstraints.gridx = 0;
        statusConstraints.gridy = 0;
        statusConstraints.anchor = GridBagConstraints.WEST;
        statusConstraints.insets = new Insets(0, 0, 0, 0);
        this.add(statusIcon, statusConstraints);
      }
      // add the data
      GridBagConstraints textConstraints = new GridBagConstraints();
      // The text sits in column 1 and takes all spare width (weightx 1.0), so it stays right of
      // the icon column even when no icon is added.
      textConstraints.gridx = 1;
      textConstraints.gridy = 0;
      textConstraints.weightx = 1.0;
      textConstraints.fill = GridBagConstraints.HORIZONTAL;
      textConstraints.anchor = GridBagConstraints.WEST;
      textConstraints.insets = new Insets(0, 5, 0, 5);
      this.add(text, textConstraints);

      // Null while no failure has been recorded, which leaves the row without a tooltip.
      this.setToolTipText(endpoint.getTestMessage());
      return this;
    }
  }

  /**
   * Endpoints owned by this step. The console menu edits this list directly; the panel edits its
   * own list model and writes back here only on Next. applyChanges stores exactly this list in the
   * Configuration.
   */
  private final List<Endpoint> mEndpoints = CollectionUtils.newArrayList();
  /**
   * True when applyChanges should search for HA peers itself. Running the search from either
   * interface clears it, so applyChanges does not search again after the user already has.
   */
  private boolean mDetectHA;

  /**
   * Wraps each default upstream in a new Endpoint, so every entry starts as UNTESTED.
   */
  public FindServerEndpointsStep(List<ParsedHttpUpstream> defaults, boolean detectHA) {
    for (ParsedHttpUpstream upstream : defaults) {
      mEndpoints.add(new Endpoint(upstream));
    }
    mDetectHA = detectHA;
  }

  @Override
  public String getLabel() {
    return "Server URLs";
  }

  /**
   * Builds the panel into the container and wires its controls. All edits go to the local
   * DefaultListModel: Next copies the model into mEndpoints, while Prev leaves mEndpoints as it
   * was, so panel edits are dropped. The wizard's own Next and Prev listeners are saved on entry
   * and restored before either button moves on.
   */
  @Override
  public void getUserInput(Container container, final JButton nextButton, final JButton prevButton) {
    JLabel label = new JLabel(getLabel());
    JTextArea text = new JTextArea(TEXT);
    text.setEditable(false);
    text.setLineWrap(true);
    text.setWrapStyleWord(true);

    // Holds the endpoint objects themselves, not copies, so test results written into them show up
    // in the list when it repaints.
    final DefaultListModel model = new DefaultListModel();
    for (Endpoint w : mEndpoints) {
      model.addElement(w);
    }
    final JList endpoints = new JList(model);
    endpoints.setBorder(BorderFactory.createEmptyBorder());
    endpoints.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // A double-click edits the selected row, or adds a new entry starting from DEFAULT_ENDPOINT
    // when nothing is selected. The dialog's result is read after renderDialog has shown it and it
    // has been disposed. A null result changes nothing; any other result replaces the row, or is
    // appended, as a new UNTESTED Endpoint.
    endpoints.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() != 2) {
          return;
        }
        // double-clicked
        final int index = endpoints.getSelectedIndex();
        Endpoint upstream;
        if (index == -1) {
          // "add"
          upstream = DEFAULT_ENDPOINT;
        } else {
          // "edit"
          upstream = (Endpoint)model.get(index);
        }
        EditUpstreamDialog dlg = new EditUpstreamDialog(upstream, endpoints);
        renderDialog(dlg);
        dlg.dispose();
        upstream = dlg.getEditedUpstream();
        if (upstream == null) {
          return;
        }
        if (index == -1) {
          model.add(model.size(), new Endpoint(upstream));
        } else {
          model.set(index, new Endpoint(upstream));
        }
        endpoints.setSelectedIndex(index);
      }
    });
    endpoints.setCellRenderer(new EndpointCellRenderer());
    JScrollPane pane = new JScrollPane(endpoints,
                                         JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                         JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

    final JButton testButton = new JButton("Test");
    final JButton autodetectButton = new JButton("Find HA Servers");
    final JButton addButton = new JButton("Add");
    final JButton deleteButton = new JButton("Delete");
    final JButton editButton = new JButton("Edit");

    // Tests every entry in the model. run copies the model into tmp through
    // GUIHelper.invokeAndWait and hands that list to testEndpoints, which writes each result into
    // the endpoint objects and passes the same list on to setResult.
    testButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        ProgressDelegate<Collection<Endpoint>> delegate = new ProgressDelegate<Collection<Endpoint>>() {

          @Override
          public void run(AsyncProgress<Collection<Endpoint>> p) {
            final List<Endpoint> tmp = CollectionUtils.newArrayList();
            GUIHelper.invokeAndWait(new Runnable() {
              @Override
              public void run() {
                Enumeration<?> enumerator = model.elements();
                while (enumerator.hasMoreElements()) {
                  tmp.add((Endpoint)enumerator.nextElement());
                }
              }
            });
            testEndpoints(tmp, p);
          }

          @Override
          public void finished(Collection<Endpoint> result) {
            // apply the results and update the UI to reflect the changes
            GUIHelper.invokeAndWait(new Runnable() {
              @Override
              public void run() {
                // Replace each item so the list shows its updated status
                for (Endpoint e : result) {
                  // Each result entry is looked up by indexOf and put back at that same index, so
                  // the order of the list is kept.
                  int idx = model.indexOf(e);
                  model.removeElementAt(idx);
                  model.insertElementAt(e, idx);
                }
              }
            });
            endpoints.repaint();
          }
        };
        ProgressDialog dlg = new ProgressDialog(endpoints, "Testing URLs", delegate);
        dlg.setVisible(true);
        // re-enable the edit and delete buttons if necessary
        updateButtonState(model, endpoints, editButton, deleteButton, autodetectButton, testButton);
      }
    });
    testButton.setToolTipText("Test for server availability.");

    // Searches for HA peers of every listed server and clears mDetectHA, so applyChanges will not
    // search again. The model is copied through GUIHelper.invokeAndWait as in Test.
    // autodetectEndpoints returns the seeds plus every peer reported, tested unless the search was
    // cancelled. finished refreshes entries already listed in place and appends new ones only when
    // they passed, so unreachable or untested peers are not added.
    autodetectButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        mDetectHA = false;
        assert !model.isEmpty() : "This button should be disabled if nothing is configured";
        ProgressDelegate<Collection<Endpoint>> delegate = new ProgressDelegate<Collection<Endpoint>>() {
          @Override
          public void finished(Collection<Endpoint> result) {
            // apply the results and update the UI to reflect the changes
            GUIHelper.invokeAndWait(new Runnable() {
              @Override
              public void run() {
                for (Endpoint e : result) {
                  if (model.contains(e)) {
                    int idx = model.indexOf(e);
                    model.removeElementAt(idx);
                    model.insertElementAt(e, idx);
                  } else {
                    // Add if it passed the connection test
                    if (e.getTestStatus() == TestStatus.PASSED) {
                      model.addElement(e);
                    }
                  }
                }
              }
            });
            endpoints.repaint();
          }
          @Override
          public void run(AsyncProgress<Collection<Endpoint>> p) {
            final List<Endpoint> tmp = CollectionUtils.newArrayList();
            GUIHelper.invokeAndWait(new Runnable() {
              @Override
              public void run() {
                Enumeration<?> enumerator = model.elements();
                while (enumerator.hasMoreElements()) {
                  tmp.add((Endpoint)enumerator.nextElement());
                }
              }
            });
            autodetectEndpoints(tmp, p);
          }
        };
        ProgressDialog dlg = new ProgressDialog(endpoints, "Find HA Servers", delegate);
        dlg.setVisible(true);
        // enable the edit and delete buttons if necessary
        updateButtonState(model, endpoints, editButton, deleteButton, autodetectButton, testButton);
      }
    });
    autodetectButton.setToolTipText("Search for peers of the servers listed.");

    addButton.setToolTipText("Add a new URL.");

    deleteButton.setToolTipText("Delete the selected URL.");


    // Opens the edit dialog on the selected entry. A non-null result replaces that entry at the
    // same index with a new UNTESTED Endpoint.
    editButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        int index = endpoints.getSelectedIndex();
        assert (index != -1) : "This button should be disabled when nothing is selected";
        Endpoint endpoint = ((Endpoint)model.get(index));
        EditUpstreamDialog dlg = new EditUpstreamDialog(endpoint, endpoints);
        renderDialog(dlg);
        dlg.dispose();
        ParsedHttpUpstream edited = dlg.getEditedUpstream();
        if (edited != null) {
          // change the url in the list of endpoints
          model.set(index, new Endpoint(edited));
        }
        // reset the selection to what it was before editing
        endpoints.setSelectedIndex(index);
        // set the button state
        updateButtonState(model, endpoints, editButton, deleteButton, autodetectButton, testButton);
      }
    });
    editButton.setToolTipText("Edit the selected URL.");

    // The label, the help text and the scrolling list each span all five columns in rows 0 to 2,
    // and the five buttons fill row 3. Only the list has weighty, so it takes all spare height.
    GridBagConstraints labelConstraints = new GridBagConstraints();
    labelConstraints.insets = new Insets(5,5,0,5);
    labelConstraints.gridx = 0;
    labelConstraints.gridy = 0;
    labelConstraints.gridwidth = 5;
    labelConstraints.fill = GridBagConstraints.HORIZONTAL;
    labelConstraints.weightx = 1.0;
    container.add(label, labelConstraints);

    GridBagConstraints textConstraints = new GridBagConstraints();
    textConstraints.insets = new Insets(5,5,0,5);
    textConstraints.gridx = 0;
    textConstraints.gridy = 1;
    textConstraints.gridwidth = 5;
    textConstraints.fill = GridBagConstraints.HORIZONTAL;
    textConstraints.weightx = 1.0;
    container.add(text, textConstraints);

    GridBagConstraints endpointConstraints = new GridBagConstraints();
    endpointConstraints.insets = new Insets(5,5,5,0);
    endpointConstraints.gridx = 0;
    endpointConstraints.gridy = 2;
    endpointConstraints.gridwidth = 5;
    endpointConstraints.weightx = 1.0;
    endpointConstraints.weighty = 1.0;
    endpointConstraints.fill = GridBagConstraints.BOTH;
    container.add(pane, endpointConstraints);

    GridBagConstraints addConstraints = new GridBagConstraints();
    addConstraints.insets = new Insets(5,5,5,0);
    addConstraints.gridx = 0;
    addConstraints.gridy = 3;
    addConstraints.anchor = GridBagConstraints.EAST;
    container.add(addButton, addConstraints);

    GridBagConstraints deleteConstraints = new GridBagConstraints();
    deleteConstraints.insets = new Insets(5,5,5,0);
    deleteConstraints.gridx = 1;
    deleteConstraints.gridy = 3;
    deleteConstraints.anchor = GridBagConstraints.EAST;
    container.add(deleteButton, deleteConstraints);

    GridBagConstraints editConstraints = new GridBagConstraints();
    editConstraints.insets = new Insets(5,5,5,5);
    editConstraints.gridx = 2;
    editConstraints.gridy = 3;
    editConstraints.anchor = GridBagConstraints.EAST;
    container.add(editButton, editConstraints);

    // Column 3 is the only button column with weightx, so it takes the spare width. With EAST
    // anchoring, Add, Delete and Edit stay at the left, and Find HA Servers sits next to Test at
    // the right.
    GridBagConstraints autodetectConstraints = new GridBagConstraints();
    autodetectConstraints.insets = new Insets(5,5,5,0);
    autodetectConstraints.gridx = 3;
    autodetectConstraints.gridy = 3;
    autodetectConstraints.weightx = 1.0;
    autodetectConstraints.anchor = GridBagConstraints.EAST;
    container.add(autodetectButton, autodetectConstraints);

    GridBagConstraints testConstraints = new GridBagConstraints();
    testConstraints.insets = new Insets(5,5,5,0);
    testConstraints.gridx = 4;
    testConstraints.gridy = 3;
    testConstraints.weightx = 0;
    testConstraints.anchor = GridBagConstraints.EAST;
    container.add(testButton, testConstraints);

    // Removes the selected entry, moves the selection to a neighbour, then refreshes the buttons.
    deleteButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        int index = endpoints.getSelectedIndex();
        assert (index != -1) : "This button should be disabled if nothing is selected";
        model.remove(index);
        // With three entries, deleting index 2 leaves two and selects index 1. Deleting index 0
        // instead selects the entry that moved up into index 0.
        if (index >= model.size()) {
          endpoints.setSelectedIndex(model.size() - 1);
        } else if (model.size() == 0) {
          endpoints.clearSelection();
        } else {
          endpoints.setSelectedIndex(index);
        }
        // set the button enablement
        updateButtonState(model, endpoints, editButton, deleteButton, autodetectButton, testButton);
      }
    });

    // Opens the edit dialog on DEFAULT_ENDPOINT and appends a non-null result as a new UNTESTED
    // Endpoint.
    addButton.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        EditUpstreamDialog dlg = new EditUpstreamDialog(DEFAULT_ENDPOINT, endpoints);
        renderDialog(dlg);
        dlg.dispose();
        ParsedHttpUpstream edited = dlg.getEditedUpstream();
        if (edited != null) {
          // add the url to the list of endpoints
          model.add(model.size(), new Endpoint(edited));
        }
        // set the button state
        updateButtonState(model, endpoints, editButton, deleteButton, autodetectButton, testButton);
      }
    });

    // Edit and Delete depend on the selection, so the button state is recomputed on every
    // selection change.
    endpoints.addListSelectionListener(new ListSelectionListener() {
      @Override
      public void valueChanged(ListSelectionEvent e) {
        updateButtonState(model, endpoints, editButton, deleteButton, autodetectButton, testButton);
      }
    });

    // The wizard's Next and Prev listeners, kept so that both handlers below can restore them and
    // then call them.
    final ActionListener[] oldNextListeners = GUIHelper.saveListeners(nextButton);
    final ActionListener[] oldPrevListeners = GUIHelper.saveListeners(prevButton);

    // Moving forward asks the user to confirm when the list is empty or when any entry has not
    // PASSED, and answering No stays on the step. Otherwise the model's contents replace
    // mEndpoints, both buttons get their saved listeners back, and the event goes to each saved
    // Next listener in turn.
    nextButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        List<Endpoint> test = CollectionUtils.newArrayList();
        Enumeration<?> enumeration = model.elements();
        while (enumeration.hasMoreElements()) {
          test.add((Endpoint)enumeration.nextElement());
        }
        if (test.isEmpty()) {
          int rc = JOptionPane.showConfirmDialog(
            endpoints,
            "There are no URLs configured.  Are you sure you want to continue?",
            "Warning",
            JOptionPane.YES_NO_OPTION);
          if (rc == JOptionPane.NO_OPTION) {
            return;
          }
        } else if (!allEndpointsAreOk(test)) {
          int rc = JOptionPane.showConfirmDialog(
            endpoints,
            "You have some untested/broken URLs configured.  Are you sure you want to continue?",
            "Warning",
            JOptionPane.YES_NO_OPTION);
          if (rc == JOptionPane.NO_OPTION) {
            return;
          }
        }

        // Restore the listeners to their previous state, then call the previous listeners.
        mEndpoints.clear();
        mEndpoints.addAll(test);
        GUIHelper.restoreListeners(nextButton, oldNextListeners);
        GUIHelper.restoreListeners(prevButton, oldPrevListeners);
        for (ActionListener l : oldNextListeners) {
          l.actionPerformed(e);
        }
      }
    });

    // Moving backward restores both buttons' listeners and forwards the event without copying the
    // model, so edits made in the panel are not kept in mEndpoints.
    prevButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        GUIHelper.restoreListeners(nextButton, oldNextListeners);
        GUIHelper.restoreListeners(prevButton, oldPrevListeners);
        for (ActionListener l : oldPrevListeners) {
          l.actionPerformed(e);
        }
      }
    });

    // Sets the starting state: with no entries, Test and Find HA Servers are disabled, and Edit
    // and Delete are disabled because no row is selected yet.
    updateButtonState(model, endpoints, editButton, deleteButton, autodetectButton, testButton);
  }

  /**
   * True when every entry has PASSED, so an empty list also counts as all right; callers check for
   * emptiness first.
   */
  private static boolean allEndpointsAreOk(List<Endpoint> endpoints) {
    for (Endpoint e : endpoints) {
      if (e.getTestStatus() != TestStatus.PASSED) {
        return false;
      }
    }
    return true;
  }

  /**
   * Edit and Delete need a selected row; Find HA Servers and Test need at least one entry.
   */
  private static void updateButtonState(ListModel endpointModel,
                                        JList endpointList,
                                        JButton editButton,
                                        JButton deleteButton,
                                        JButton detectButton,
                                        JButton testButton) {
    deleteButton.setEnabled(endpointList.getSelectedIndex() != -1);
    editButton.setEnabled(endpointList.getSelectedIndex() != -1);
    detectButton.setEnabled(endpointModel.getSize() > 0);
    testButton.setEnabled(endpointModel.getSize() > 0);
  }

  // Uses the dialog's current size as its preferred and minimum size, then packs and shows it.
  private static void renderDialog(JDialog dialog) {
    dialog.setPreferredSize(new Dimension(dialog.getWidth(), dialog.getHeight()));
    dialog.setMinimumSize(dialog.getPreferredSize());
    dialog.pack();
    dialog.setVisible(true);
  }

  /**
   * Text version of the step: a numbered menu loop that works on mEndpoints directly. It returns
   * true once the user continues with the '0' key, and false for a menu response whose character
   * code is 0, which is not the '0' key.
   */
  @Override
  public boolean getUserInput(BufferedReader in, PrintStream out) throws IOException {
    out.println(TEXT);
    out.println();

    final String[][] menuItems = new String[][] {
      {"1", "Add a new management server URL"},
      {"2", "Test connectivity"},
      {"3", "Search for additional HA servers"},
      {"4", "List configured management server URLs"},
      {"5", "Delete a configured management server URL"},
      {"0", "Continue with the next step"},
    };

    String userInput = "";
    boolean finished = false;
    while (!finished) {
      char response = ConsoleHelper.getMenuResponse(menuItems, out, in);

      switch (response) {
        case 0:
          return false;

        case '1':
          out.println();
          out.println("Enter the URL data to add.  The management server URL parameters are specified as comma separated name=value pairs.  For example:"
                      + "\n"
                      + "url=http://localhost:8080,address=127.0.0.1,proxy=http://proxy.server"
                      + "\n\n"
                      + "Available parameters are:"
                      + "\n"
                      + "url:                 Required.  The URL the agent manager will connect to."
                      + "\n"
                      + "proxy:                  Optional.  The URL of the proxy to use when connecting."
                      + "\n"
                      + "proxy-user:             Optional.  The username sent to the proxy."
                      + "\n"
                      + "proxy-pass:             Optional.  The password sent to the proxy."
                      + "\n"
                      + "proxy-ntlm-domain:      Optional.  The NTLM domain sent to the proxy."
                      + "\n"
                      + "address:                Optional.  The local network address from which connections to the management server will be made."
                      + "\n"
                      + "ssl-allow-self-signed:  Optional.  True to allow self-signed certificates to be accepted; false (default) otherwise."
                      + "\n"
                      + "ssl-cert-common-name:   Optional.  The common name contained in the management server's certificate."
                      + "\n"
                      + "compressed:             Optional.  True (default) to use GZIP compression when sending and receiving data."
                      + "\n");

          try {
            do {
              out.println();
              out.print("URL:  ");
            } while ((userInput = ConsoleHelper.readLine(in)).length() == 0);

            if (userInput.indexOf("url=") == -1) {
              CAT.debug("No url parameter found, assuming a plain URL was entered");
              userInput = "url=" + userInput;
            }

            // Parsing can fail on a malformed URL or an unresolvable local address, and each case
            // is reported below. A parsed entry is added as UNTESTED and no test is run.
            ParsedHttpUpstream upstream = new ParsedHttpUpstream(userInput);
            mEndpoints.add(new Endpoint(upstream));
            out.println("The URL has been added.");
          } catch (MalformedURLException e) {
            CAT.ignoreException("User entered a bad URL, they will be informed", e);
            out.println("You have entered an invalid URL.  Please check your configuration and try again.");
          } catch (UnknownHostException e) {
            CAT.ignoreException("User entered a bad IP address, they will be informed", e);
            out.println("You have entered a bad IP address for this URL's local address.  "
                        + "Please check your configuration and try again.");
          }
          break;

        case '2':
          // Tests a copy of the list. setResult then replaces mEndpoints with the tested
          // collection, whose entries are the same objects, now with their status and message set.
          testEndpoints(new ArrayList<Endpoint>(mEndpoints), new ProgressText<Collection<Endpoint>>(out) {
            @Override
            public void setResult(Collection<Endpoint> result) {
              mEndpoints.clear();
              mEndpoints.addAll(result);
            }
          });
          break;

        case '3':
          if (mEndpoints.isEmpty()) {
            out.println("At least one management server URL is required before others can be located.  "
                        + "Please add a URL and try again.");
            break;
          }
          // Clears mDetectHA so applyChanges does not repeat the search. Only peers that passed
          // and are not already listed are appended; the seeds are the same objects as the listed
          // entries, so they get their new status in place.
          mDetectHA = false;
          autodetectEndpoints(new ArrayList<Endpoint>(mEndpoints), new ProgressText<Collection<Endpoint>>(out) {
            @Override
            public void setResult(Collection<Endpoint> result) {
              for (Endpoint w : result) {
                if (!mEndpoints.contains(w) && w.getTestStatus() == TestStatus.PASSED) {
                mEndpoints.add(w);
                }
              }
            }
          });
          break;

        case '4':
          out.println();
          writeEndpointList(out);
          break;

        case '5':
          out.println();
          writeEndpointList(out);
          out.println();
          out.print("Which URL would you like to delete?  ");

          try {
            userInput = ConsoleHelper.readLine(in);
            // Numbers are 1-based, as writeEndpointList prints them: entering 2 removes index 1,
            // and 0 or any number past the last entry is refused.
            int index = Integer.valueOf(userInput).intValue() - 1;
            if (0 <= index && index < mEndpoints.size()) {
              mEndpoints.remove(index);
              out.println("The URL has been deleted.");
            } else {
              out.println("There is no URL " + userInput);
            }
          } catch (NumberFormatException e) {
            CAT.ignoreException("User entered a bad number", e);
            out.println(userInput + " is not a valid URL number.");
          }
          break;

        case '0':
          // An empty list, or one with an entry that has not PASSED, needs confirmation. The
          // prompt repeats until isValidYesNoInput accepts the reply, a blank reply counts as yes,
          // and answering no shows the menu again.
          if (mEndpoints.isEmpty()) {
            do {
              out.println();
              out.print("There are no management server URLs configured.  Are you sure you want to continue? [Y/N] (default: Y):  ");
            } while (!ConsoleHelper.isValidYesNoInput(userInput = ConsoleHelper.readLine(in)));

            finished = userInput.length() == 0 || ConsoleHelper.isYesResponse(userInput);
          } else if (!allEndpointsAreOk(mEndpoints)) {
            do {
              out.println();
              out.print("You have some untested/broken management server URLs configured.  "
                        + "Are you sure you want to continue? [Y/N] (default: Y):  ");
            } while (!ConsoleHelper.isValidYesNoInput(userInput = ConsoleHelper.readLine(in)));

            finished = userInput.length() == 0 || ConsoleHelper.isYesResponse(userInput);
          } else {
            finished = true;
          }
          break;
        default:
          // No-op, menu loops again until a valid response is specified
      }
      out.println();
    }
    return true;
  }

  private void writeEndpointList(PrintStream out) {
    out.println("Currently configured URLs:");
    for (int i = 0; i < mEndpoints.size(); ++i) {
      Endpoint e = mEndpoints.get(i);

      switch (e.getTestStatus()) {
        case FAILED:
          out.print("x");
          break;
        case PASSED:
          out.print(" ");
          break;
        default:
          out.print("!");
          break;
      }
      out.print(" [" + (i + 1) + "]  " + e);
      if (e.getTestMessage() != null) {
        out.println(" (" + e.getTestMessage() + ")");
      } else {
        out.println();
      }
    }
    out.println();
    out.println("!:  not yet tested");
    out.println("x:  failed connectivity test");
  }

  /**
   * When mDetectHA is still set, neither interface has run an HA search, so one runs here with no
   * output. The final list, in order, is then stored in the Configuration.
   */
  @Override
  public void applyChanges(Configuration cfg, WizardStepContext context) {
    if (mDetectHA) {
      CAT.log("autodetecting");
      ArrayList<Endpoint> untested = new ArrayList<Endpoint>();
      AsyncProgress<Collection<Endpoint>> untestedProgress = new SilentProgress(untested);
      autodetectEndpoints(mEndpoints, untestedProgress);

      ArrayList<Endpoint> tested = new ArrayList<Endpoint>();
      AsyncProgress<Collection<Endpoint>> testedProgress = new SilentProgress(tested);
      // autodetectEndpoints has already tested what it found before passing it to untested; this
      // pass tests the same objects again.
      testEndpoints(untested, testedProgress);

      // Newly found entries that did not end FAILED are appended. Entries already in mEndpoints
      // are kept whatever their status.
      for (Iterator<Endpoint> iter = tested.iterator(); iter.hasNext(); ) {
        Endpoint endpoint = iter.next();
        if (endpoint.getTestStatus() == TestStatus.FAILED) {
          iter.remove();
        } else if (!mEndpoints.contains(endpoint)) {
          mEndpoints.add(endpoint);
        }
      }
    }

    // save the results to the configuration
    List<ParsedHttpUpstream> upstreams = CollectionUtils.newArrayList();
    // Endpoint is a ParsedHttpUpstream, so the entries are stored as they are, without conversion.
    for (Endpoint wrapper : mEndpoints) {
      upstreams.add(wrapper);
    }
    cfg.setHttpUpstreams(upstreams);
  }

  /**
   * AsyncProgress that shows nothing and collects each setResult call into the given collection.
   * It drops cancel listeners, so it never reports a cancel, and a search run through it always
   * goes on to the test pass.
   */
  private static class SilentProgress implements AsyncProgress<Collection<Endpoint>> {
    private final Collection<Endpoint> mResult;

    public SilentProgress(Collection<Endpoint> result) {
      mResult = result;
    }

    @Override public void startTask(String description, int steps) { }
    @Override public void incrementTask(int steps) { }
    @Override public void finish() { }

    /**
     * Appends rather than replaces, so results from several setResult calls add up.
     */
    @Override
    public void setResult(Collection<Endpoint> result) {
      mResult.addAll(result);
    }

    @Override public void addCancelListener(AsyncProgressListener l) { }
    @Override public void removeCancelListener(AsyncProgressListener l) { }
  }

  /**
   * Runs one FindTask per seed on a new cached thread pool and waits at most AUTODETECT_TIMEOUT
   * seconds; invokeAll cancels any task still running by then. Progress gets one step per seed,
   * and testEndpoints then starts a second task with one step per detected endpoint.
   */
  private void autodetectEndpoints(Collection<Endpoint> endpoints, AsyncProgress<Collection<Endpoint>> progress) {
    ExecutorService svc = Executors.newCachedThreadPool();
    CancelListener listener = new CancelListener(svc);
    progress.addCancelListener(listener);
    progress.startTask("Searching for HA peers...", endpoints.size());
    // Shared by all tasks, which add to it at the same time. Peers reported by several seeds are
    // merged as far as the endpoints' equals and hashCode treat them as equal.
    Set<Endpoint> detectedEndpoints = Collections.synchronizedSet(new HashSet<Endpoint>());

    List<Callable<Void>> tasks = CollectionUtils.newArrayList();
    for (Endpoint endpoint : endpoints) {
      tasks.add(new FindTask(progress, endpoint, detectedEndpoints));
    }
    // An interrupt ends the wait early, and the code carries on with whatever the tasks have
    // recorded so far.
    try {
      svc.invokeAll(tasks, AUTODETECT_TIMEOUT, TIMEOUT_UNITS);
    } catch (InterruptedException e) {
      CAT.ignoreException("Interrupted waiting for tasks to be run", e);
    }
    svc.shutdown();
    progress.removeCancelListener(listener);

    // After a cancel, the detected endpoints are handed back untested. Otherwise testEndpoints
    // tests them and calls setResult itself, so setResult is called exactly once on either path.
    if (listener.isCancelled()) {
      // cancelled: report what was found without testing it
      progress.setResult(detectedEndpoints);
    } else {
      testEndpoints(detectedEndpoints, progress);
    }
  }

  /**
   * Runs one ValidateTask per endpoint on a new cached thread pool and waits at most TEST_TIMEOUT
   * seconds for all of them together. Results are written into the endpoint objects, so the same
   * collection is passed to setResult. An endpoint whose task has not finished by then still shows
   * its earlier status.
   */
  private void testEndpoints(Collection<Endpoint> endpoints, AsyncProgress<Collection<Endpoint>> progress) {
    CAT.log("testingEndpoints", new Object[] { Integer.valueOf(endpoints.size()) });
    ExecutorService svc = Executors.newCachedThreadPool();
    CancelListener listener = new CancelListener(svc);
    progress.addCancelListener(listener);
    // One progress step per endpoint; each task adds its step when it ends.
    progress.startTask("Testing connectivity...", endpoints.size());

    List<Callable<Void>> tasks = CollectionUtils.newArrayList();
    for (Endpoint endpoint : endpoints) {
      tasks.add(new ValidateTask(progress, endpoint));
    }

    try {
      svc.invokeAll(tasks, TEST_TIMEOUT, TIMEOUT_UNITS);
    } catch (InterruptedException e) {
      CAT.ignoreException("Interrupted waiting for test tasks to finish", e);
    }
    svc.shutdown();
    progress.removeCancelListener(listener);
    progress.setResult(endpoints);
    CAT.log("testingEndpointsComplete");
  }

  /**
   * Attached to the progress for one pass. A user cancel stops the pool with shutdownNow, which
   * interrupts running tasks and returns those not yet started, and records the cancel for
   * autodetectEndpoints to check.
   */
  private static final class CancelListener implements AsyncProgressListener {

    private final ExecutorService mExecutorService;
    private boolean mIsCancelled = false;

    public CancelListener(ExecutorService svc) {
      mExecutorService = svc;
    }

    @Override
    public void cancelled() {
      mIsCancelled = true;
      List<Runnable> cancelled = mExecutorService.shutdownNow();
      CAT.log("testCancelled", new Object[] { Integer.valueOf(cancelled.size()) });
    }

    public boolean isCancelled() {
      return mIsCancelled;
    }
  }

  /**
   * Probes one endpoint by requesting the agent list from it, and records PASSED or FAILED, plus a
   * message on failure, in the endpoint itself.
   */
  private static final class ValidateTask implements Callable<Void> {

    private final AsyncProgress<Collection<Endpoint>> mProgress;
    private final Endpoint mEndpoint;

    public ValidateTask(AsyncProgress<Collection<Endpoint>> progress, Endpoint endpoint) {
      mProgress = progress;
      mEndpoint = endpoint;
    }

    @Override
    @FindbugsSuppressWarnings(
        value = "QSFT_FORBIDDEN_REFERENCE",
        justification = "Pass exception message text to user in UI code")
    public Void call() throws IllegalAccessException, InstantiationException {
      HttpUpstreamServer server = new HttpUpstreamServer(mEndpoint);
      // FAILED is the default, so any exception not caught below also leaves the endpoint FAILED.
      // The finally block writes the status and advances progress on every path.
      TestStatus status = TestStatus.FAILED;

      try {
        CAT.log("testingEndpoint", new Object[] { mEndpoint });
        server.getAgentList();
        CAT.log("endpointTestSuccess", new Object[] { mEndpoint });
        status = TestStatus.PASSED;
      }
      // A deactivated server was still reached, so it counts as a pass
      catch (ServiceUnavailableHttpException e) {
        CAT.ignoreException("Succesfully connected to a deactivated FglAM client", e);
        status = TestStatus.PASSED;
      }
      catch (HttpProtocolException ex) {
        // The message shown to the user comes from the cause of the protocol error, not from the
        // error itself.
        CAT.log("endpointTestFailure", new Object[] { mEndpoint }, ex);
        mEndpoint.setTestMessage(ex.getCause().getMessage());
      }
      catch (CommunicationException e) {
        CAT.log("endpointTestFailure", new Object[] { mEndpoint }, e);
        mEndpoint.setTestMessage(e.getMessage());
      } finally {
        mEndpoint.setTestStatus(status);
        mProgress.incrementTask(1);
      }
      return void.class.newInstance();
    }
  }

  /**
   * Asks one seed endpoint for its server configuration, then adds the seed and every primary and
   * standby endpoint it reports to the shared set.
   */
  private static final class FindTask implements Callable<Void> {

    private final AsyncProgress<Collection<Endpoint>> mProgress;
    private final Endpoint mEndpoint;
    private final Set<Endpoint> mDetectedEndpoints;

    public FindTask(AsyncProgress<Collection<Endpoint>> progress,
                    Endpoint endpoint,
                    Set<Endpoint> detectedEndpoints) {
      mProgress = progress;
      mEndpoint = endpoint;
      mDetectedEndpoints = detectedEndpoints;
    }

    @Override
    public Void call() throws IllegalAccessException, InstantiationException {
      HttpUpstreamServer server = new HttpUpstreamServer(mEndpoint);
      // add the endpoint before testing it
      mDetectedEndpoints.add(mEndpoint);
      // Because the seed is added first, an unreachable seed is still returned and tested later.
      TestStatus status = TestStatus.FAILED;
      try {
        // The seed is marked PASSED once the configuration has been fetched, whether or not it
        // reports any peers. A CommunicationException leaves it FAILED.
        IServerConfiguration config = server.getServerConfiguration();
        mDetectedEndpoints.addAll(endpointsToUpstreams(config.getPrimaryEndpoint()));
        mDetectedEndpoints.addAll(endpointsToUpstreams(config.getStandbyEndpoint()));
        status = TestStatus.PASSED;
      } catch (CommunicationException e) {
        // already logged by the UI!
        CAT.ignoreException("Communication failure will be logged by the UI", e);
      } finally {
        mEndpoint.setTestStatus(status);
        mProgress.incrementTask(1);
      }
      return void.class.newInstance();
    }

    private Collection<Endpoint> endpointsToUpstreams(Collection<? extends IServerEndpoint> endpoints) {
      List<Endpoint> upstreams = CollectionUtils.newArrayList();
      for (IServerEndpoint endpoint : endpoints) {
        String protocol = endpoint.getProtocol().toString();
        String host = endpoint.getHost();
        int port = endpoint.getPort();
        try {
          // resolve the host, so "localhost" gets converted to the computer's hostname
          InetAddress addr = InetAddress.getByName(host);
          host = addr.getCanonicalHostName();
        } catch (UnknownHostException ex) {
          CAT.ignoreException("Cannot get hostname for " + host + ", will use default", ex);
        }

        // Always preserve the protocol from the original endpoint
        if ( !protocol.equalsIgnoreCase(mEndpoint.getURL().getProtocol()) ) {
          // skip endpoints whose protocol differs from the original endpoint's
          continue;
        }

        URL url;
        try {
          // An empty file part gives a URL with no path, the same form as the default URL.
          url = new URL(protocol, host, port, "");
        } catch (MalformedURLException e) {
          CAT.errorUnexpected("Bad URL from server endpoint", e);
          continue;
        }

        // Everything except the URL comes from the seed: local address, proxy and its credentials,
        // NTLM domain, SSL options, compression, chunking and both timeouts.
        ParsedHttpUpstream upstream = new ParsedHttpUpstream(url,
                                                             mEndpoint.getLocalAddress(),
                                                             mEndpoint.getProxyURL(),
                                                             mEndpoint.getProxyUser(),
                                                             PasswordUtil.encryptPassword(mEndpoint.getProxyPassword()),
                                                             mEndpoint.getNTLMDomain(),
                                                             Boolean.valueOf(mEndpoint.isSelfSignedSSLAllowed()),
                                                             mEndpoint.getSSLCertCommonName(),
                                                             Boolean.valueOf(mEndpoint.isCompressed()),
                                                             Boolean.valueOf(mEndpoint.isChunked()),
                                                             Integer.valueOf(mEndpoint.getSoTimeout()),
                                                             Integer.valueOf(mEndpoint.getConnectionTimeout()),
                                                             null);
        // The new Endpoint starts as UNTESTED; testing peers is left to the later test pass.
        upstreams.add(new Endpoint(upstream));
      }
      return upstreams;
    }
  }
}
