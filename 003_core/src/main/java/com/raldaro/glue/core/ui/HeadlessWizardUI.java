/*
 * Console front end of the wizard, reading from System.in and writing to System.out. getUserInput
 * prints a heading per step and moves forward or back through the steps until the last one is
 * passed, treating any IOException as cancellation. applyChanges prints a banner before the shared
 * work, summary items echo summaries and errors as they are recorded, and showSummary lists any
 * collected errors at the end.
 */
package com.raldaro.glue.core.ui;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;
import com.raldaro.glue.core.ui.progress.ProgressDelegate;
import com.raldaro.glue.core.ui.progress.ProgressText;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Executes installation in headless mode
 */
class HeadlessWizardUI<T> extends WizardUI<T>
{
    private static final LogCategory CAT = LogCategory.getInstance(HeadlessWizardUI.class);

    private final ResourceBundle mBundle;

    public HeadlessWizardUI(ResourceBundle bundle)
    {
        mBundle = bundle;
    }

    @Override
    @FindbugsSuppressWarnings(value = "QSFT_FORBIDDEN_REFERENCE", justification = "command line installer must read from System.in")
    public boolean getUserInput()
    {
        // A new reader over System.in is made on each call and shared by all steps of that call.
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        PrintStream out = System.out;

        try
        {
            WizardStep<T> step;
            List<WizardStep<T>> steps = getSteps();
            // Each step returns true to go forward and false to go back. Going back from the first
            // step stays on the first step.
            for(int currentStep = 0; currentStep < steps.size(); currentStep = Math.max(0, currentStep + (step.getUserInput(in, out) ? 1 : -1)))
            {
                step = steps.get(currentStep);
                out.println();
                out.println();
                out.println();
                out.println(step.getLabel());
                out.println("===============================================================================");
            }
            // The loop can only end by passing the last step, so reaching here always means every
            // step was completed.
            return true;
        }
        catch(IOException e)
        {
            // Covers end of input as well, since ConsoleHelper.readLine turns a closed stream into
            // an IOException; the wizard then reports that it was not completed.
            CAT.ignoreException("IO exceptions cancel the wizard", e);
            return false;
        }
    }

    @Override
    @FindbugsSuppressWarnings(value = "QSFT_FORBIDDEN_REFERENCE", justification = "command line installer must write to System.out")
    public void applyChanges(T cfg)
    {
        System.out.println();
        System.out.println();
        System.out.println("Beginning work ...");
        System.out.println("===============================================================================");
        super.applyChanges(cfg);
    }

    @Override
    @FindbugsSuppressWarnings(value = "QSFT_FORBIDDEN_REFERENCE", justification = "command line installer must write to System.out")
    public void showSummary()
    {
        List<SummaryItem.Error> errors = getErrors();
        // Nothing is printed when there are no errors.
        if(!errors.isEmpty())
        {
            System.out.println(mBundle.getString("errorsEncountered") + ":");
            for(SummaryItem.Error error : errors)
            {
                System.out.println("ERROR: " + error.getText());
            }

            System.out.println();
        }
    }

    @Override
    @FindbugsSuppressWarnings(value = "QSFT_FORBIDDEN_REFERENCE", justification = "command line installer must write to System.out")
    protected SummaryItem createSummaryItem(String label)
    {
        PrintStream out = System.out;
        return new HeadlessSummaryItem(label, out);
    }

    private static class HeadlessSummaryItem extends SummaryItem
    {
        private final PrintStream mOut;

        public HeadlessSummaryItem(String label, PrintStream out)
        {
            super(label);
            mOut = out;
        }

        @Override
        public void addSummary(String text)
        {
            // The text is recorded by the superclass first and also printed at once, so console
            // users see progress as it happens.
            super.addSummary(text);
            mOut.println();
            mOut.println(text);
        }

        @Override
        public void addError(String message, Throwable throwable)
        {
            super.addError(message, throwable);
            mOut.println();
            mOut.println(message);
        }

        @Override
        public <V> void execute(String label, ProgressDelegate<V> delegate)
        {
            // setResult passes the result straight on to delegate.finished.
            ProgressText<V> progress = new ProgressText<V>(mOut)
                    {
                        @Override
                        public void setResult(V result)
                        {
                            delegate.finished(result);
                        }
                    };

            // Invoked directly from execute with the text progress writer, whereas the graphical
            // version shows a ProgressDialog instead.
            delegate.run(progress);
        }
    }
}
