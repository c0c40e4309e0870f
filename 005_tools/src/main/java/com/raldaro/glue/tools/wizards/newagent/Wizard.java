/*
 * Wizard finds NewAgentPlugin implementations with ServiceLoader in the install "plugins"
 * directory. The core jar is searched first in its own class loader, then the other jars are
 * searched in a second loader. run() adds one wizard step for each plugin that requires input, and
 * all steps share a single AgentInfo. Once the user completes the wizard, run() applies the steps'
 * changes, calls finish on the remaining plugins and shows a summary. loadPlugins must be called
 * first, because run only iterates what it collected.
 */
package com.raldaro.glue.tools.wizards.newagent;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.GlueHome;
import com.raldaro.glue.core.ui.FallbackResourceBundle;
import com.raldaro.glue.core.ui.WizardFactory;
import com.raldaro.glue.core.ui.WizardUI;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.ServiceLoader;

import org.stringtemplate.v4.STErrorListener;
import org.stringtemplate.v4.misc.STMessage;

/**
 * New agent wizard that loads plugins to generate a new agent project
 */
class Wizard {
  private static final LogCategory CAT = LogCategory.getInstance(Wizard.class);

  private static final String CORE_PLUGIN_NAME = "new-agent-plugin.jar";

  /**
   * Filled by loadPlugins in load order: core providers first, then the other jars' providers. run
   * walks it twice, so this order decides both the step order and the order of finish calls for
   * plugins without input.
   */
  private final List<NewAgentPlugin> mPlugins = new ArrayList<NewAgentPlugin>();

  /**
   * Loads plugins from the plugin dir ($GLUE_HOME/plugins).
   *
   * @throws IOException
   */
  public void loadPlugins() throws IOException {
    File pluginDir = GlueHome.getInstallFile("plugins");
    if (!pluginDir.isDirectory()) {
      throw new IOException("Required plugin directory " + pluginDir + " is missing");
    }

    File corePlugin = new File(pluginDir, CORE_PLUGIN_NAME);
    // load all the jars except for the core plugin
    File[] files = pluginDir.listFiles(new FileFilter() {
      @Override
      public boolean accept(File pathname) {
        // The core jar is skipped here because it gets its own class loader below. Without this
        // check its providers would be added twice. Names ending exactly in ".jar" or ".JAR" are
        // accepted, but a mixed-case suffix such as ".Jar" is not.
        if (pathname.getName().equals(CORE_PLUGIN_NAME)) {
          return false;
        } else if (pathname.getName().endsWith(".jar")) {
          return true;
        } else if (pathname.getName().endsWith(".JAR")) {
          return true;
        } else {
          return false;
        }
      }
    });

    if(!corePlugin.exists()) {
      throw new IOException("Could not locate required core plugin " + CORE_PLUGIN_NAME + " in " +pluginDir );
    }

    URL[] corePluginURL  = new URL[1];
    corePluginURL[0] = corePlugin.toURI().toURL();
    // There are two different classloaders here: one for the core plugin and
    // one for the remaining jars in the plugin dir.
    URLClassLoader plugins = buildClassloader(corePluginURL);
    // ServiceLoader finds providers through the META-INF/services entries visible to this loader
    // and instantiates them lazily as the iterator advances.
    ServiceLoader<NewAgentPlugin> loader = ServiceLoader.load(NewAgentPlugin.class, plugins);
    Iterator<NewAgentPlugin> coreIterator = loader.iterator();
    while (coreIterator.hasNext()) {
      NewAgentPlugin p = coreIterator.next();
      CAT.debug("Adding (core) new agent wizard plugin " + p.getName());
      mPlugins.add(p);
    }

    URL[] urls = new URL[files.length];
    for (int i = 0; i < files.length; i++) {
      try {
        urls[i] = files[i].toURI().toURL();
        CAT.debug("Adding plugin jar: " + urls[i]);
      } catch (MalformedURLException e) {
        CAT.errorUnexpected("Could not convert filename '" + files[i] + "' to a URL. Skipping it.",
                            e);
      }
    }

    plugins = buildClassloader(urls);
    loader = ServiceLoader.load(NewAgentPlugin.class, plugins);
    Iterator<NewAgentPlugin> jarIterator = loader.iterator();
    while (jarIterator.hasNext()) {
      NewAgentPlugin p = jarIterator.next();
      CAT.debug("Adding new agent wizard plugin " + p.getName());
      mPlugins.add(p);
    }

    // The check covers both loaders together, so the wizard fails only when neither the core jar
    // nor any other jar provides a plugin.
    if (mPlugins.size() == 0) {
      throw new IOException("No new agent plugin providers found in any jar file in " + pluginDir);
    }
  }

  /**
   * Runs the wizard.
   */
  public int run() {
    int result = 0;

    // This one AgentInfo is handed to every StepAdapter and every finish call, so input stored by
    // an earlier step is visible to later plugins.
    AgentInfo info = new AgentInfo(new ErrorLogger());

    ResourceBundle bundle;
    try {
      String name = getClass().getPackage().getName();
      // The bundle base name is the package plus ".UIResources", for example
      // com.raldaro.glue.tools.wizards.newagent.UIResources.
      bundle = ResourceBundle.getBundle(name + ".UIResources");
    } catch (MissingResourceException e) {
      CAT.errorUnexpected("Could not find resource bundle, using fallback", e);
      bundle = new FallbackResourceBundle();
    }

    WizardUI<AgentInfo> wizard = WizardFactory.getUI(bundle, false, true);

    for (NewAgentPlugin p : mPlugins) {
      if (p.requiresInput()) {
        CAT.debug("Adding plugin " + p.getName() + " to the wizard");
        wizard.addStep(new StepAdapter(p, info));
      }
    }

    // A cancelled or incomplete wizard returns 1 at once, without applying changes or showing a
    // summary.
    if (!wizard.getUserInput()) {
      CAT.debug("New agent wizard was not completed or was cancelled");
      return 1;
    }

    CAT.config("startingGeneration", info);
    try {
      wizard.applyChanges(info);

      // Call each plugin that doesn't have interactive steps
      for (NewAgentPlugin p : mPlugins) {
        if (!p.requiresInput()) {
          CAT.debug("Calling non-ui plugin " + p.getName());
          // Each non-interactive plugin gets the summary item registered under its own name.
          p.finish(info, wizard.getSummaryItem(p.getName()));
        }
      }

      // 0 means generation succeeded; a cancel returns 1 above.
      result = 0;
    } catch (Throwable t) {
      // ThreadDeath is rethrown so that stopping the thread still works. Any other Throwable,
      // including Errors, is logged, sets the result to 1, and the summary is still shown.
      if (t instanceof ThreadDeath) {
        throw (ThreadDeath)t;
      }
      CAT.errorUnexpected("Unknown error during agent file generation", t);
      result = 1;
    }

    wizard.showSummary();

    return result;
  }

  /**
   * The URLClassLoader is created inside doPrivileged. Because run() declares only
   * MalformedURLException, the wrapped cause is cast back to that type and rethrown.
   */
  private URLClassLoader buildClassloader (final URL[] urls) throws MalformedURLException {
    URLClassLoader loader = null;
    try {
      loader = AccessController.doPrivileged(new PrivilegedExceptionAction<URLClassLoader>() {
        @Override
        public URLClassLoader run() throws MalformedURLException {
          return new URLClassLoader(urls);
        }
      });
    } catch (PrivilegedActionException e) {
      //This is a bit of a hack to let us handle the checked MalformedURLException exception
      CAT.ignoreException("Exception cause is being rethrown", e);
      throw (MalformedURLException)e.getException();
    }
    return loader;
  }

  /**
   * Given to AgentInfo. It logs each StringTemplate error kind under its own message key, with the
   * STMessage as the single argument.
   */
  private static final class ErrorLogger implements STErrorListener {
    @Override
    public void compileTimeError(STMessage msg) {
      CAT.log("compileTimeError", new Object[] { msg });
    }

    @Override
    public void runTimeError(STMessage msg) {
      CAT.log("runtimeError", new Object[] { msg });
    }

    @Override
    public void IOError(STMessage msg) {
      CAT.log("IOError", new Object[] { msg });
    }

    @Override
    public void internalError(STMessage msg) {
      CAT.log("internalError", new Object[] { msg });
    }
  }
}
