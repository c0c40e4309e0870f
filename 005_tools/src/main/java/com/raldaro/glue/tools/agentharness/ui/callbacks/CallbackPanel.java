/*
 * Builds one panel per agent callback: a titled box with a label and an editor for each parameter,
 * and an Invoke button below. Construction walks the callback's parameter list, picks an editor by
 * type, and keeps the editors in paramUI in list order. It also tracks the widest label so a
 * parent can align label columns across panels. Invoke hands the inner listener to a shared thread
 * pool, which reads each editor's value in order, stops at the first null, and otherwise calls the
 * callback by name on the node's agent instance.
 */
package com.raldaro.glue.tools.agentharness.ui.callbacks;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.tools.agentharness.ui.mainframe.UIWrappedAgentInstance;
import com.raldaro.glue.tools.agentharness.ui.support.ExceptionReporter;
import com.raldaro.glue.tools.agentharness.ui.support.JPGridLayout;
import com.raldaro.glue.tools.agentharness.ui.support.PreferredHeightPanel;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentCallback;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentCallbackParameterType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Param;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;

public class CallbackPanel extends PreferredHeightPanel
{
   private static final LogCategory CAT = LogCategory.getInstance(CallbackPanel.class);

   /**
    * Executor used to schedule call back invocations
    */
   private static final ExecutorService EXECUTOR_SERVICE =
         Executors.newCachedThreadPool(new MainThreadGroupPoolThreadFactory("CallbackInvoke"));

   /**
    * Editors in the same order as the callback's parameters; run reads them by index to build the
    * argument array, so this order decides which value fills which argument position.
    */
   private List<IParamUI> paramUI;
   private List<JLabel> firstColumnLabels;
   /**
    * Widest label preferred width seen so far; for example, labels 40, 65 and 52 wide give 65. It
    * stays 0 when the callback has no parameters of a handled type.
    */
   private int firstColWidthMax = 0;

   public CallbackPanel(DefaultMutableTreeNode node, AgentCallback callback)
   {
      setLayout(new BorderLayout());
      paramUI = new ArrayList<IParamUI>();
      firstColumnLabels = new ArrayList<JLabel>();
      createUI(node, callback);
   }

   private void createUI(DefaultMutableTreeNode node, AgentCallback callback)
   {
      // An empty 10-pixel top margin separates stacked panels and sits outside a titled border
      // that shows the callback's name.
      setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 0,
                                                                                   0, 0),
                                                   BorderFactory.createTitledBorder(callback.getName())));

      JPanel parametersPanel = new JPanel();
      parametersPanel.setLayout(new JPGridLayout(0, 2, 15, 0));
      add(parametersPanel, BorderLayout.CENTER);

      List<Param> params = callback.getParam();
      for (Param param : params)
      {
         int firstColWidth = 0;

         // A parameter of any other type gets no label, no editor in paramUI and width 0, so it
         // contributes no value to the invoked argument array.
         if (param.getType() == AgentCallbackParameterType.BOOLEAN)
            firstColWidth = createBooleanParamUI(param, parametersPanel);
         else if (param.getType() == AgentCallbackParameterType.STRING)
            firstColWidth = createStringParamUI(param, parametersPanel);
         else if (param.getType() == AgentCallbackParameterType.INT)
            firstColWidth = createIntegerParamUI(param, parametersPanel);
         else if (param.getType() == AgentCallbackParameterType.LONG)
            firstColWidth = createLongParamUI(param, parametersPanel);
         else if (param.getType() == AgentCallbackParameterType.DOUBLE)
            firstColWidth = createFloatParamUI(param, parametersPanel);

         firstColWidthMax = Math.max(firstColWidthMax, firstColWidth);
      }

      JPanel buttonPanel = new JPanel();
      buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

      JButton invokeButton = new JButton("Invoke");
      buttonPanel.add(invokeButton);
      // The listener captures the node and callback now; parameter values are read only when the
      // button is clicked.
      invokeButton.addActionListener(new CallbackActionListener(node, callback));

      add(buttonPanel, BorderLayout.SOUTH);
   }

   public List<IParamUI> getParamUI()
   {
      return paramUI;
   }

   public int getFirstColWidth()
   {
      return firstColWidthMax;
   }

   public void setFirstColumnWidth(int width)
   {
      // Replaces only the width of each label's preferred size and keeps its height;
      // CallbacksPanel calls this with the widest value across all panels so the label columns
      // line up.
      for (JLabel label : firstColumnLabels)
      {
         label.setPreferredSize(new Dimension(width, label.getPreferredSize().height));
      }
   }

   /**
    * @param param
    * @param parent
    * @return the width this param occupies in the first column
    */
   private int createBooleanParamUI(Param param, JPanel parent)
   {
      JLabel label = new JLabel(param.getName());
      parent.add(label);
      BooleanParamUI ui = new BooleanParamUI(param);
      parent.add(ui);
      paramUI.add(ui);
      // So we can set the first columns to the same width.
      firstColumnLabels.add(label);
      // This width is read before any call to setFirstColumnWidth, so it is the label's natural
      // width rather than an aligned one.
      return label.getPreferredSize().width;
   }

   /**
    * Same label-then-editor pattern as the boolean case; the two adds must stay in this order so
    * each label is placed before its editor in the parameters panel.
    */
   private int createIntegerParamUI(Param param, JPanel parent)
   {
      JLabel label = new JLabel(param.getName());
      parent.add(label);
      IntegerParamUI ui = new IntegerParamUI(param);
      parent.add(ui);
      paramUI.add(ui);
      firstColumnLabels.add(label);
      return label.getPreferredSize().width;
   }

   private int createLongParamUI(Param param, JPanel parent)
   {
      JLabel label = new JLabel(param.getName());
      parent.add(label);
      LongParamUI ui = new LongParamUI(param);
      parent.add(ui);
      paramUI.add(ui);
      firstColumnLabels.add(label);
      return label.getPreferredSize().width;
   }

   private int createFloatParamUI(Param param, JPanel parent)
   {
      JLabel label = new JLabel(param.getName());
      parent.add(label);
      DoubleParamUI ui = new DoubleParamUI(param);
      parent.add(ui);
      paramUI.add(ui);
      firstColumnLabels.add(label);
      return label.getPreferredSize().width;
   }

   private int createStringParamUI(Param param, JPanel parent)
   {
      JLabel label = new JLabel(param.getName());
      parent.add(label);
      StringParamUI ui = new StringParamUI(param);
      parent.add(ui);
      paramUI.add(ui);
      firstColumnLabels.add(label);
      return label.getPreferredSize().width;
   }

   /**
    * Populates the parameters and invokes the callback on the agent.
    * <p/>
    * The invocation runs on a separate thread.
    */
   private class CallbackActionListener implements ActionListener, Runnable
   {
      private final DefaultMutableTreeNode mNode;
      private final AgentCallback           mCallback;

      /**
       * Simple construction, sets the fields as the action needs them.
       * 
       * @param node
       * @param callback
       */
      public CallbackActionListener(DefaultMutableTreeNode node,
                                    AgentCallback callback)
      {
         mNode = node;
         mCallback = callback;
      }

      /**
       * Submits the {@link CallbackActionListener} instance (ourself) to the callback invocation thread.
       */
      @Override
      public void actionPerformed(ActionEvent ev)
      {
         // Returns at once so the Swing event thread is not held by the call; the cached pool adds
         // threads as needed, so several clicks can run at the same time.
         EXECUTOR_SERVICE.submit(this);
      }

      /**
       * Invokes the callback on the side.
       */
      public void run()
      {
         // The agent instance is looked up from the node on every invocation rather than stored in
         // the listener.
         AgentInstance instance =
               ((UIWrappedAgentInstance) mNode.getUserObject()).getInstance();

         Object[] params = new Object[paramUI.size()];
         for (int i = 0; i < params.length; i++)
         {
            params[i] = paramUI.get(i).getValue();
            // A null means an editor rejected its text and has already shown an error dialog; the
            // whole invocation is then dropped, with no call made and no later editor read. For
            // example, values 42 then null stop at the second editor.
            if (params[i] == null)
               return;
         }

         try
         {
            // Arguments are passed positionally with the callback name, for example the name plus
            // [Boolean.TRUE, "abc", 42].
            instance.invokeCallback(mCallback.getName(), params);
         }
         catch (Exception e)
         {
            // Any exception from the call is logged as handled and shown in a dialog anchored on
            // this panel, so the pool thread finishes normally.
            CAT.ignoreException("Handled Exception", e);
            ExceptionReporter.report(CallbackPanel.this,
                                     e,
                                     "Error Invoking Callback");
         }
      }
   }
}
