/*
 * Builds a scrolling column of panels for one agent: a combo box for the shared default debug
 * level, one for this agent's own level, a read-only list of added debug levels, a field and
 * button that cap how many log rows are kept, and a table of recent log messages. The global and
 * override models are static, so every panel shares them. The agent box is registered with the
 * global model, and changing the agent's level makes the override list reread. The table shows the
 * model of the agent's UI log appender, with wrapped HTML tooltips on its text cells.
 */
package com.raldaro.glue.tools.agentharness.ui.logging;

import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.tools.agentharness.agent.AgentInstanceRunnerImpl;
import com.raldaro.glue.tools.agentharness.ui.support.PreferredHeightPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Panel for viewing and manipulating logging levels and debug information.
 */
public class LoggingPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    private final AgentInstance mInstance;
    /**
     * Each name's position is the debug level it selects, so the models use indexes 0 to 3.
     */
    private static final String[] DEBUG_NAMES = new String[]{"0 - Disabled", "1 - Standard Debug Info",
        "2 - Excessive Debug Info", "3 - Ludicrous Debug Info"};
    /**
     * Static, so every panel shows and changes the same default level.
     */
    private static final GlobalDebugComboBoxModel sGlobalModel = new GlobalDebugComboBoxModel(DEBUG_NAMES);
    private static final RawDebugListModel sRawModel = new RawDebugListModel();
    /**
     * Last size entered through the Set button. It starts at 10, which matches the field text and
     * LogTableModel's own default.
     */
    private int mLogMsgSize = 10;
    private AgentInstanceRunnerImpl mImpl;

    /**
     * Constructs the Logging panel.
     *
     * @param agentInstance Agent instance providing log messages to the Logging panel.
     */
    public LoggingPanel(AgentInstance agentInstance) {
        mInstance = agentInstance;
        setLayout(new BorderLayout());

        JPanel valuePanel = new JPanel();
        valuePanel.setLayout(new BoxLayout(valuePanel, BoxLayout.Y_AXIS));
        // createUI stacks its panels top to bottom in valuePanel, and the whole column then
        // scrolls as one.
        createUI(valuePanel);

        add(new JScrollPane(valuePanel), BorderLayout.CENTER);
    }


    private void createUI(JPanel parent) {
        {
            PreferredHeightPanel globalPanel = new PreferredHeightPanel();
            parent.add(globalPanel);
            globalPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
            globalPanel.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createEmptyBorder(10, 0, 0, 0), BorderFactory.createTitledBorder("Global Debug Level")));
            JComboBox globalLevels = new JComboBox(sGlobalModel);
            globalPanel.add(globalLevels);
            globalPanel.add(new JLabel("The default log debug level for the Agent Harness and all agent instances"));
        }

        {
            PreferredHeightPanel agentPanel = new PreferredHeightPanel();
            parent.add(agentPanel);
            agentPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
            agentPanel.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createEmptyBorder(10, 0, 0, 0), BorderFactory.createTitledBorder("Agent Debug Level")));
            JComboBox agentLevels = new JComboBox(new AgentDebugComboBoxModel(mInstance, DEBUG_NAMES));
            // After each selection the override list fires a change event, so it rereads the added
            // debug levels.
            agentLevels.addActionListener(new ActionListener() {
                /* (non-JavaDoc)
                 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
                 */
                public void actionPerformed(ActionEvent e) {
                    sRawModel.listUpdated();
                }

            });
            agentPanel.add(agentLevels);
            // The global model holds this box weakly and marks it invalid whenever the default
            // level changes.
            sGlobalModel.addAgentCombobox(agentLevels);
            agentPanel.add(new JLabel("The current log debug level for this agent instance"));
            agentLevels.setToolTipText("Mirrors the global debug level unless a\nvalue for the agent has been explicitly set.");
        }

        {
            PreferredHeightPanel rawPanel = new PreferredHeightPanel();
            parent.add(rawPanel);
            rawPanel.setLayout(new GridLayout(1, 1));
            rawPanel.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createEmptyBorder(4, 0, 0, 0), BorderFactory.createTitledBorder("Debug Level Overrides")));
            JList list = new JList(sRawModel);
            // Disabled, so the list only displays the levels.
            list.setEnabled(false);
            rawPanel.add(new JScrollPane(list));
        }

        {
            PreferredHeightPanel agentLogSizePanel = new PreferredHeightPanel();
            parent.add(agentLogSizePanel);
            agentLogSizePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
            agentLogSizePanel.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createEmptyBorder(1, 0, 0, 0), BorderFactory.createTitledBorder("Agent Log Messages")));

            // The cast is needed to reach the UI log appender. The assert checks the type only
            // when assertions are enabled; otherwise the cast itself throws ClassCastException on
            // another type.
            assert(mInstance instanceof AgentInstanceRunnerImpl);
            mImpl = (AgentInstanceRunnerImpl) mInstance;

            JLabel label = new JLabel("Enter number of log messages to display:");
            agentLogSizePanel.add(label);

            final JTextField field = new JTextField();
            field.setEditable(true);
            field.setColumns(3);
            // Matches the starting value of mLogMsgSize.
            field.setText("10");
            agentLogSizePanel.add(field);

            JButton button = new JButton("Set");
            button.setHorizontalAlignment(SwingConstants.RIGHT);
            agentLogSizePanel.add(button);
            button.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                   // Text that is not an integer makes parseInt throw NumberFormatException.
                   // LogTableModel.setTableSize ignores sizes that are not positive and otherwise
                   // trims the oldest rows.
                   mLogMsgSize = Integer.parseInt(field.getText());
                   mImpl.getUILogAppender().setTableSize(mLogMsgSize);
                }

            });
        }

        {

            PreferredHeightPanel agentLogPanel = new PreferredHeightPanel();
            parent.add(agentLogPanel);
            agentLogPanel.setLayout(new GridLayout(1, 1));
            agentLogPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
            // The table shares the model that the appender fills, so rows appear as messages are
            // logged.
            JTable table = new JTable(mImpl.getUILogAppender().getModel());
            table.setEnabled(false);
            // The timestamp, message and throwable columns get the custom renderer; level and
            // category keep the default one.
            table.getColumnModel().getColumn(0).setCellRenderer(new CustomCellRenderer());
            table.getColumnModel().getColumn(3).setCellRenderer(new CustomCellRenderer());
            table.getColumnModel().getColumn(4).setCellRenderer(new CustomCellRenderer());
            agentLogPanel.add(new JScrollPane(table));
        }
    }

    /**
     * This class will make it so that our log messages will show up correctly in the Harness.
     */
    public class CustomCellRenderer extends DefaultTableCellRenderer {
       /**
        * Formats Date cells to the millisecond. Each renderer has its own formatter.
        */
       private final SimpleDateFormat formatString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
       public Component getTableCellRendererComponent(
               JTable table,
               Object value,
               boolean isSelected,
               boolean hasFocus,
               int row,
               int column) {
           // Dates and nulls keep an empty tooltip. Any other value becomes its own tooltip text.
           String tooltipText = "";
           if (value != null) {
               if (value instanceof Date) {
                   value = formatString.format(value);
               }
               else {
                   tooltipText = value.toString();
               }
           }
           // The html wrapper makes the <br/> breaks that wordWrap inserts show as line breaks.
           setToolTipText("<html>" + wordWrap(tooltipText) + "</html>");
           return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
       }
    }

    /**
     * Breaks s into lines of about 60 columns by inserting <br/>. The tokenizer returns the
     * delimiters too: tabs count up to the next multiple of 8, a newline resets the column, and
     * every other token, spaces and carriage returns included, goes through appendWord.
     */
    private String wordWrap(String s) {
       StringBuffer sb = new StringBuffer(s.length() * 2);
       StringTokenizer st = new StringTokenizer(s, " \t\n\r", true);
       int columnLength = 60;
       int col = 0;
       while (st.hasMoreTokens()) {
           String word = st.nextToken();
           int wordLength = word.length();
           if ("\t".equals(word)) {
               // For example, a tab at column 5 takes 3 columns and ends at 8. At column 56 it
               // would take 8 and reach 64, so a break is written in place of the tab.
               wordLength = 8 - col % 8;
               if (col + wordLength >= columnLength) {
                   sb.append("<br/>");
                   col = 0;
                   continue;
               }
               sb.append('\t');
               col += wordLength;
           }
           else if ("\n".equals(word)) {
               // The newline is kept but adds no width.
               sb.append('\n');
               col = 0;
           }
           else {
               col = appendWord(word, wordLength, col, sb);
           }
       }
       return sb.toString();
    }

    /**
     * Appends word at column col and returns the new column. A word that fits within 60 columns is
     * appended as is; a longer one is split at dots, cut, or moved to the next line.
     */
    private int appendWord(String word, int wordLength, int col, StringBuffer sb) {
       int columnLength = 60;
       if (col + wordLength > columnLength) {
           int dotIndex = word.indexOf('.');
           // A dot that is neither first nor last lets the word break after each dot. For example,
           // alpha.beta.Gamma becomes alpha., beta. and Gamma, each placed by a recursive call.
           // Every piece ends in its only dot or has none, so the recursion stops.
           if (dotIndex > 0 && dotIndex < word.length() - 1) {
               int start = 0;
               for (int i = dotIndex; i < word.length(); i++) {
                   if (word.charAt(i) != '.') {
                       continue;
                   }
                   String subWord = word.substring(start, i + 1);
                   col = appendWord(subWord, subWord.length(), col, sb);
                   start = i + 1;
               }
               String lastWord = word.substring(start);
               if (lastWord.length() > 0) {
                   col = appendWord(lastWord, lastWord.length(), col, sb);
               }
               return col;
           }
           // Cuts the word only when more than 6 columns remain and more than 6 would spill over.
           // For example, a 30-character word at column 40 puts 20 characters here, then a break,
           // then the other 10, ending at column 10. The remainder is not measured again.
           if (columnLength - col > columnLength / 10 &&
                   wordLength - (columnLength - col) > columnLength / 10) {
               sb.append(word.substring(0, columnLength - col));
               word = word.substring(columnLength - col);
               wordLength = word.length();
           }
           // Otherwise the whole word moves to a new line.
           sb.append("<br/>");
           col = 0;
           // A space that would start the new line is dropped.
           if (" ".equals(word) || "\t".equals(word)) {
               return col;
           }
       }
       sb.append(word);
       col += wordLength;
       return col;
   }

}
