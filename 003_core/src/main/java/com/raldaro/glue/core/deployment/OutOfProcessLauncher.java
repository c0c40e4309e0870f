package com.raldaro.glue.core.deployment;

import com.raldaro.common.launcher.message.Message;
import com.raldaro.common.launcher.message.MessageHandler;
import com.raldaro.common.launcher.message.MessageListener;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.common.util.HostUtils;
import com.raldaro.common.util.PlatformName;
import com.raldaro.common.util.SysInfo;
import com.raldaro.glue.common.GlueHome;
import com.raldaro.glue.common.comms.HostStatus;
import com.raldaro.glue.common.config.GlueConfigurationFactory;
import com.raldaro.glue.common.config.schema.current.GlueConfiguration;
import com.raldaro.glue.common.config.schema.current.HttpUpstream;
import com.raldaro.glue.common.util.GlueConfig;
import com.raldaro.glue.common.util.MBeanUtils;
import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;
import com.raldaro.glue.core.FilesystemStateFileLookup;
import com.raldaro.glue.core.Glue;
import com.raldaro.glue.core.MessageTypes;
import com.raldaro.glue.core.agent.AgentPackage;
import com.raldaro.glue.core.credentials.CredentialManager;
import com.raldaro.glue.core.resources.ResourceManager;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.SchemaFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;

public class OutOfProcessLauncher implements OutOfProcessLauncherMBean,
    MessageListener
{
  private static final LogCategory CAT = LogCategory
      .getInstance(OutOfProcessLauncher.class);

  public static final String MASTER_HOST_ID_PROPERTY = "quest.glue.process.master";

  public static final String PACKAGE_NAME_PROPERTY = "quest.glue.process.package";

  public static final String DEPLOYMENT_ROOT_PROPERTY = "quest.glue.process.deployment.root";

  public static final String TIMEOUT_PROPERTY = "quest.glue.process.timeout";

  public static final String AGENT_LIB_DIR_ARG = "--internal-oop-agent-lib";

  public static final String GLUE_NATIVE_LAUNCHER_NAME = "AgentManager";

  private static final String LEGACY_CONFIG_PATH = "config/vm.config";

  private static final String CLIENT_CONFIG_PATH = "config/client.config";

  private static final String JVMARGS_CONFIG_PATH = "config/baseline.jvmargs.config";

  private final GlueConfig mConfig;

  private final HostStatus mStatus;

  private final String mGlueExec = SysInfo.isUnix() ? "fglam" : "fglam.exe";

  private static final ExecutorService EXECUTOR_SERVICE = new OutOfProcessLauncherExecutor(
      new MainThreadGroupPoolThreadFactory("OutOfProcessLauncher"));

  private final File mStateDir;

  private final AgentPackage mPackage;

  private final String mAddress;

  private final int mPort;

  private final File mVMConfig;

  private final CredentialManager mCredentials;

  // VM arguments gathered from the master.
  // For the sub-process, these are written as the 'vmparameter' entries of its
  // jvmargs config
  private final List<String> mVMConfigParameters;

  // Command line arguments from the master
  private final List<String> mCmdLnArgs;

  private ProcessMonitor mMonitor;

  private KeepAlive mKeepAlive;

  private IHost mHost;

  private int mTimeout = 60000 * 3;

  private int mRestartDelay = 2000;

  public OutOfProcessLauncher(AgentPackage pkg, GlueConfig config,
      HostStatus status, String address, int port, File stateDir,
      CredentialManager creds, List<String> vmArgs, List<String> args)
      throws IOException
  {
    mPackage = pkg;
    mConfig = config;
    mStatus = status;
    mAddress = address;
    mPort = port;
    mCredentials = creds;
    mVMConfigParameters = new ArrayList<String>(vmArgs);

    // disable jvmargs overload in runtime override mode:
    if (!ResourceManager.isRuntimeOverrideEnabled())
    {
      mVMConfigParameters.addAll(mPackage.getJvmArgs());
    }
    mCmdLnArgs = args;

    mStateDir = new File(stateDir, pkg.getName());
    mVMConfig = new File(mStateDir, JVMARGS_CONFIG_PATH);

    final String envTimeout = System.getProperty(TIMEOUT_PROPERTY, null);
    if (envTimeout != null)
    {
      try
      {
        mTimeout = Integer.valueOf(envTimeout);
      }
      catch (final NumberFormatException ex)
      {
        CAT.ignoreException("Value set for " + TIMEOUT_PROPERTY
            + " is not a number. Defaulting timeout to " + mTimeout, ex);
      }
    }
    initStateDir();
  }

  /**
   * for JMX
   */
  public String getMBeanName()
  {
    return "type=OutOfProcess,name="
        + MBeanUtils.convertValueToObjectNameCompilance(this.getName());
  }

  public IHost getHost()
  {
    return mHost;
  }

  /**
   * [JMX] Get a unique name for the out-of-process agent
   * 
   * @return Unique name of the agent
   */
  @Override
  public String getName()
  {
    return mPackage.getName();
  }

  @Override
  public File getStateDir()
  {
    return mStateDir;
  }

  /**
   * [JMX] Get the timeout value, in ms
   * 
   * @return Timeout value, in ms
   */
  @Override
  public int getTimeout()
  {
    return mTimeout;
  }

  /**
   * [JMX] Set the timeout value, in ms
   * 
   * @param aTimeout
   *          Timeout value to set
   */
  @Override
  public void setTimeout(int aTimeout)
  {
    mTimeout = aTimeout;
  }

  /**
   * [JMX] Get the amount of time that must elapse before the out-of-process
   * agent may be restarted, in ms
   * 
   * @return Minimum time that must elapse before restart is allowed, in ms
   */
  @Override
  public int getRestartDelay()
  {
    return mRestartDelay;
  }

  /**
   * [JMX] Allows the monitor to restart the instance while no errors have
   * occurred
   * 
   * @param delay
   *          Minimum time that must elapse before restart is allowed, in ms
   */
  @Override
  public void setRestartDelay(int delay)
  {
    mRestartDelay = delay;

    // Disabling keep-alive. In this state we will not restart an existing
    // instance if it shuts down, but a stopped instance can be started
    // via the JMX startup operation.
    if (mRestartDelay < 0)
    {
      CAT.log("restartDelayDisabled", new Object[] { getName() });
      cancelKeepAlive();
    }
    else
    {
      // re-up the keep alive monitor; if the delay was just lowered then let
      // the process re-start sooner rather than later
      synchronized (this)
      {
        if (mKeepAlive != null)
        {
          mKeepAlive.monitor();
        }
      }
    }
  }

  /**
   * [JMX] Get the Platform Process Identifier (PID) of the out-of-process
   * agent's executable instance. The PID is changed each time the out-of-process
   * agent is restarted
   * 
   * @return Platform Process Identifier (PID); returns -1 if out-of-process
   *         agent is not currently running
   */
  @Override
  public synchronized int getPID()
  {
    int pid = -1;
    if (mMonitor != null)
    {
      pid = mMonitor.getPID();
    }
    return pid;
  }

  /**
   * [JMX] Indicates whether the out-of-process agent process is running
   * 
   * @return True if the out-of-process agent process is running; otherwise,
   *         false
   */
  @Override
  public synchronized boolean isRunning()
  {
    // returns true when the out-of-process instance process has been launched
    // AND it has connected
    return isProcessActive() && mMonitor.isConnected();
  }

  /**
   * Launches the out-of-process agent process instance
   * 
   * @throws IOException
   *           if launch of the out-of-process agent process fails
   */
  @Override
  public synchronized void startup() throws IOException
  {
    if (!isProcessActive())
    {
      MessageHandler.addListener(this);
      ProcessMonitor monitor = start();
      if (!monitor.isConnected())
      {
        CAT.log("startFailed", new Object[] { getName(), getStateDir() });

        try
        {
          if (monitor.isRunning())
          {
            ProcessMonitor shutdown = stop();
            if (!shutdown.hasExited(getTimeout()))
            {
              CAT.log("timedOut", shutdown.getProcessName());
              shutdown.destroy();
            }
          }
        }
        finally
        {
          if (monitor.isRunning())
          {
            monitor.destroy();
          }
          MessageHandler.removeListener(this);
        }
        throw new IOException("Failed to validate startup of Out-of-Process "
            + "Agent Package " + getName()
            + ". Process has been shutdown.");
      }
      mMonitor = monitor;
      initKeepAlive();

      CAT.log("startComplete", new Object[] { mMonitor.getProcessName(),
          getPID() });
    }
  }

  private synchronized ProcessMonitor start() throws IOException
  {
    final List<String> args = getDefaultArgs();

    args.add(0,
        "-D" + MASTER_HOST_ID_PROPERTY + "=" + mConfig.getHostID());
    args.add(1, "-D" + PACKAGE_NAME_PROPERTY + "=" + getName());
    args.add(2,
        "-D" + DEPLOYMENT_ROOT_PROPERTY + "="
            + mPackage.getHomeDir().getCanonicalPath());

    if (System.getProperty("quest.glue.disable.performancemonitor") != null)
    {
      args.add(3, "-Dquest.glue.disable.performancemonitor");
    }

    if (mPackage.getLibDir().exists())
    {
      String path = mPackage.getLibDir().getCanonicalPath();
      StringBuilder buf = new StringBuilder(path.length() * 2);

      // In addition to adding the declared lib directory to the path for the
      // child JVM process, add the platform native directory as well.
      buf.append(path).append(File.pathSeparatorChar);
      buf.append(path).append(File.separatorChar).append(
          PlatformName.getPlatformName());

      args.add(OutOfProcessLauncher.AGENT_LIB_DIR_ARG);
      args.add(buf.toString());
    }
    ProcessMonitor monitor = launchGlue(getName(), args);
    if (monitor.isConnected())
    {
      return monitor;
    }

    // Retry launch if necessary.
    if (monitor.isRunning())
    {
      // Running but not connected
      CAT.log("startFailed", new Object[] { getName(), mStateDir.getPath() });
      monitor = handleFailedStartupRelaunch(args);
    }
    else
    {
      // Process already gone without connecting
      CAT.log("zombieProcess", new Object[] { getName(), mStateDir.getPath() });
      monitor = handleFailedStartupRelaunch(args);
    }
    return monitor;
  }

  private synchronized ProcessMonitor handleFailedStartupRelaunch(
      List<String> args) throws IOException
  {
    // do not remove listener
    // use the shutdown call to halt the instance process
    ProcessMonitor shutdown = stop();
    CAT.log("stopStartup1", new Object[] { getName(), mStateDir.getPath() });

    if (!shutdown.hasExited(getTimeout()))
    {
      // Shutdown did not complete in time; destroy it and try once more
      shutdown.destroy();
      CAT.log("stopStartup2", new Object[] { getName(), mStateDir.getPath() });
      shutdown = stop();
    }

    if (!shutdown.hasExited(getTimeout()))
    {
      // Second shutdown failed; warn sysadmin there may still be rogue
      // processes
      shutdown.destroy();
      CAT.log("zombieBrains", new Object[] { shutdown.getProcessName(),
          mStateDir.getPath() });
    }

    // Relaunch - return the replacement monitor
    CAT.log("relaunch", getName());
    return launchGlue(getName(), args);
  }

  /**
   * Shuts down this out-of-process instance
   */
  @Override
  public synchronized void shutdown()
  {
    MessageHandler.removeListener(this);
    cancelKeepAlive();

    if (isProcessActive())
    {
      CAT.log("stopping", new Object[] { mMonitor.getProcessName(), getPID() });
      ProcessMonitor shutdown = null;

      try
      {
        shutdown = stop();
  
        if (shutdown.hasExited(getTimeout()) && mMonitor.hasExited(getTimeout()))
        {
          unregisterMonitors();
        }
        else
        {
          if (shutdown.isRunning())
          {
            CAT.log("timedOut", shutdown.getProcessName());
            shutdown.destroy();
          }
  
          CAT.log("secondStop", new Object[] { mMonitor.getProcessName(),
              mMonitor.getPID() });
          shutdown = stop();
          if (shutdown.hasExited(getTimeout())
              && mMonitor.hasExited(getTimeout()))
          {
            unregisterMonitors();
          }
          else
          {
            // Damn, stop still not working. Failure of the out-of-process agent
            // package process layer to halt. Note that there may still be some
            // rogue child processes that need hunting down manually.
            CAT.log("failedShutdown", new Object[] { mMonitor.getProcessName(),
                mMonitor.getPID() });
            if (shutdown.isRunning())
            {
              shutdown.destroy();
            }
          }
        }
      }
      catch (IOException e)
      {
        CAT.log("failedShutdown", new Object[] { mMonitor.getProcessName(),
            mMonitor.getPID() }, e);
        if (shutdown != null && shutdown.isRunning())
        {
          shutdown.destroy();
        }
      }
      finally
      {
        if (isProcessActive())
        {
          mMonitor.destroy();
          unregisterMonitors();
        }
      }
    }
  }

  private synchronized ProcessMonitor stop() throws IOException
  {
    List<String> args = getDefaultArgs();

    // This shutdown instance is not blocking. At the end of this call, there is
    // no guarantee that the process will have exited, so calling this method
    // should always be followed up by a call to hasExited(long)
    String name = getName() + "-shutdown";
    args.add("--stop");
    args.add("--wait");
    return launchGlue(name, args);
  }

  private synchronized ProcessMonitor launchGlue(String displayName,
      List<String> args) throws IOException
  {
    CAT.log("starting", displayName);
    ProcessBuilder builder = getBuilder();
    builder.command().addAll(args);

    // merge the child's error output into its standard output
    builder.redirectErrorStream(true);

    /*
     * Display the full command line when debugging
     */
    if (CAT.isDebugEnabled())
    {
      StringBuilder command = new StringBuilder();
      command.append("command line: [");
      for (String arg : builder.command())
      {
        command.append(arg).append(' ');
      }
      command.append(']');

      CAT.log("debugging", command.toString());
    }

    GlueProcess process = new GlueProcess(builder, mStatus, mHost, displayName,
        mTimeout);
    ProcessMonitor monitor = new ProcessMonitor(process);

    EXECUTOR_SERVICE.execute(monitor);
    return monitor;
  }

  private boolean isProcessActive()
  {
    return mMonitor != null && mMonitor.isRunning();
  }

  ProcessMonitor getMonitor()
  {
    synchronized (this)
    {
      return mMonitor;
    }
  }

  void initKeepAlive()
  {
    if (mKeepAlive == null && getRestartDelay() >= 0)
    {
      CAT.log("scheduledKA", new Object[] { getName(), getRestartDelay() });
      mKeepAlive = new KeepAlive(this);
      mKeepAlive.monitor();
    }
  }

  synchronized void cancelKeepAlive()
  {
    if (mKeepAlive != null)
    {
      mKeepAlive.cancel();
      mKeepAlive.mTimer.cancel();
      mKeepAlive = null;
    }
  }

  private void unregisterMonitors()
  {
    mMonitor = null;
  }

  private void initStateDir() throws IOException
  {
    if (mStateDir.exists())
    {
      configStateDir();
    }
    else
    {
      String name = getName() + "-state-setup";

      CAT.log("init", name);

      List<String> args = getDefaultArgs();
      args.add("--create-state");

      ProcessMonitor state = launchGlue(name, args);
      if (state.hasExited(getTimeout()))
      {
        configStateDir();
        CAT.log("initComplete", name);
      }
      else
      {
        CAT.log("timedOut", name);
        state.destroy();

        throw new IOException(
            "Failed to initialize Out-of-Process state directory: "
                + mStateDir.getPath());
      }
    }
  }

  private void configStateDir() throws IOException
  {
    if (mCredentials != null)
    {
      mCredentials.copyCredentialKeystore(mStateDir);
    }

    File master_agent_files = new File(GlueHome.getStateDir(),
        "certificates");

    String[] list = master_agent_files.list();
    if (list != null)
    {
      List<String> certificates = new ArrayList<String>(list.length);
      for (String cf : list)
      {
        certificates.add("certificates/" + cf);
      }
      Glue.copyStateFiles(mStateDir, new FilesystemStateFileLookup(GlueHome
          .getStateDir()), certificates.toArray(new String[certificates.size()]));
    }

    initConfig();
  }

  private void initConfig() throws IOException
  {
    File config = new File(mStateDir, "config/fglam.config.xml");

    if (!config.exists())
    {
      // fatal, this is our configuration
      throw new IOException("Could not locate " + config.getPath()
          + ". Initialization failed.");
    }

    GlueConfigurationFactory factory = new GlueConfigurationFactory();

    GlueConfiguration content = null;
    try
    {
      content = factory.unmarshal(config, false);
    }
    catch (JAXBException ex)
    {
      IOException ioe = new IOException("Could not load out-of-process config");
      ioe.initCause(ex);
      throw ioe;
    }

    // Ensure unique hostIds for out-of-process agent instances
    if (content.getHostId().getId().equals(Glue.NULL_HOSTID))
    {
    	content.getHostId().setId(UUID.randomUUID());
    }

    // Ensure identical display names for out-of-process agent instances
    content.getHostDisplayName().setName(mConfig.getHostDisplayName());

    // reset the upstreams, only need one mobile site that points back to this
    // master's mobile site instance.
    List<HttpUpstream> upstreams = content.getHttpUpstreams().getHttpUpstream();
    upstreams.clear();
    HttpUpstream ups = new HttpUpstream();
    ups.setUrl("http://" + mAddress + ":" + mPort);
    upstreams.add(ups);

    // Write back out xml file
    try
    {
      factory.marshal(content, config);
    }
    catch (JAXBException ex)
    {
      IOException ioe = new IOException("Could not write out-of-process config");
      ioe.initCause(ex);
      throw ioe;
    }
    catch (XMLStreamException ex)
    {
      IOException ioe = new IOException("Could not write out-of-process config");
      ioe.initCause(ex);
      throw ioe;
    }

    // describe the out-of-process host
    mHost = SchemaFactory.getInstance().createIHost();
    
    mHost.setRawHostname(HostUtils.getBestHostName());
    mHost.setDisplayName(content.getHostDisplayName().getName());

    mHost.setId(content.getHostId().getId());
    mHost.setEpoch(System.currentTimeMillis());
    mHost.setType("fglam");
    mHost.setOopMasterId(mConfig.getHostID());
    mHost.setBuild("5.6.10-201309231246-312109-302");
    mHost.setVersion("5.6.10");
    mHost.setOsName(PlatformName.getOSName());
    mHost.setOsArch(PlatformName.getArchName());
    mHost.setOsVersion(SysInfo.getOSVersion());
    mHost.setCpuCount(SysInfo.getCPUCount());

    // make sure the OOP client.config file matches the master process
    {
      File oopClientConfig = new File(mStateDir, CLIENT_CONFIG_PATH);
      File masterClientConfig = new File(mStateDir.getParentFile()
          .getParentFile(), CLIENT_CONFIG_PATH);
      CAT.log("copyMasterClientConfig", new Object[] { mPackage.getName(),
          masterClientConfig, oopClientConfig });
      CommonFileUtil.copyFile(masterClientConfig, oopClientConfig);
    }

    // setup vmparameters for the oop agent. the topmost section is a comment
    // block explaining that this file will be rewritten. below that should be
    // an ordered list of vmparameter.# items. The last step is replacing the
    // config!
    {
      // get rid of the old style vm config
      File old_config = new File(mStateDir, LEGACY_CONFIG_PATH);
      if (old_config.exists())
      {
        CommonFileUtil.deleteWithWarning(old_config);
      }

      // 1) Write this as "new", it gets copied into the real config at the
      // end of this function
      // 2) Copy the non-vmparameter lines of the master's jvmargs config
      // 3) Dump in the supplied session arguments to the vmparameters
      CAT.log("addJvmArg", new Object[] { mVMConfig.getPath(), getName() });
      File new_jvm_args = new File(mStateDir, JVMARGS_CONFIG_PATH + ".new");
      BufferedWriter writer = new BufferedWriter(new FileWriter(new_jvm_args));
      BufferedReader reader = new BufferedReader(new InputStreamReader(
          new FileInputStream(new File(mStateDir.getParentFile()
              .getParentFile(), JVMARGS_CONFIG_PATH))));

      try
      {
        // write top set of comments
        writer.write("######");
        writer.newLine();
        writer.write("# DO NOT EDIT!!");
        writer.newLine();
        writer.write("#");
        writer.newLine();
        writer.write("# AUTO-GENERATED FROM AGENT.MANIFEST DEFINED IN AGENT PACKAGE");
        writer.newLine();
        writer.write("# ");
        writer.write(mPackage.getHomeDir().getPath());
        writer.newLine();
        writer.write("#");
        writer.newLine();
        writer.write("# ANY CHANGES MADE WILL BE LOST");
        writer.newLine();
        writer.write("######");
        writer.newLine();
        writer.newLine();
        String line;
        final Pattern vmParamPattern = Pattern.compile("^\\s*+vmparameter.*");
        // copy every line that is not a vmparameter entry
        while ((line = reader.readLine()) != null)
        {
          if (vmParamPattern.matcher(line).matches())
          {
            // toss this section, we'll rewrite it.
            continue;
          }

          writer.write(line);
          writer.newLine();
        }

        // now write out the vm parameter section from the collected arguments
        int nextVmArg = 0;
        for (String arg : mVMConfigParameters)
        {
          // heap sizes declared by the master are not passed on
          if (arg.matches("-Xm(s|x)\\d*+.*"))
          {
            CAT.debug("dropping heap settings declared by the master");
            continue;
          }
          writer.write("vmparameter." + nextVmArg);
          writer.write(" = \"");
          writer.write(arg);
          writer.write("\";");
          writer.newLine();
          nextVmArg++;
        }

        writer.flush();

        CommonFileUtil.copyFile(new_jvm_args, mVMConfig);
      }
      finally
      {
        CommonFileUtil.close(reader);
        CommonFileUtil.close(writer);
        
        // always remove the temporary file
        CommonFileUtil.deleteWithWarning(new_jvm_args);
      }
    }
  }

  private ProcessBuilder getBuilder() throws IOException
  {
    ProcessBuilder builder = new ProcessBuilder();
    builder.command().add(
        GlueHome.getGlueRoot().getCanonicalPath() + File.separator + "bin"
            + File.separator + mGlueExec);

    return builder;
  }

  private List<String> getDefaultArgs() throws IOException
  {
    List<String> args = CollectionUtils.newArrayList();
    args.add("--javavm");
    args.add(System.getProperty("java.home"));
    args.add("--location");
    args.add(mStateDir.getCanonicalPath());
    args.add("--ignore-logoff");
    args.add("--internal-this-is-oop");

    for (String arg : mCmdLnArgs)
    {
      args.add(arg);
    }
    return args;
  }

  private static class ProcessMonitor implements Runnable
  {
    private final GlueProcess mProcess;

    public ProcessMonitor(GlueProcess process)
    {
      mProcess = process;
    }

    public String getProcessName()
    {
      return mProcess.getName();
    }

    public long getTimeout()
    {
      return mProcess.getTimeout();
    }

    public int getPID()
    {
      return mProcess.getPID();
    }

    @Override
    public void run()
    {
      int exitCode = mProcess.getExitCode();
      CAT.log("exit", new Object[] { mProcess.getName(), exitCode });
    }

    public void destroy()
    {
      mProcess.destroy();
    }

    public boolean isRunning()
    {
      return !mProcess.hasStopped();
    }

    /**
     * Waits for the process to exit
     * 
     * @return <code>true</code> if the process exited during timeout,
     *         <code>false</code> otherwise
     */
    public boolean hasExited(long timeout)
    {
      if (timeout >= 0)
      {
        return mProcess.waitForExit(timeout);
      }
      return mProcess.hasStopped();
    }

    /**
     * Waits for the process to connect
     * 
     * @return <code>true</code> if the process connected before the timeout,
     *         <code>false</code> otherwise
     */
    public boolean isConnected()
    {
      return mProcess.waitForConnect();
    }

    /**
     * Waits for the process to disconnect
     * 
     * @return <code>true</code> if the process disconnected before the timeout,
     *         <code>false</code> otherwise
     */
    public boolean isDisconnected()
    {
      return mProcess.waitForDisconnect();
    }
  }

  private static class KeepAlive
  {
    private final OutOfProcessLauncher mLauncher;

    private final Timer mTimer;

    private TimerTask mTask;

    public KeepAlive(OutOfProcessLauncher launcher)
    {
      mLauncher = launcher;
      mTimer = new Timer("Oop-" + mLauncher.getName() + "-KeepAliveTimer");
    }

    /**
     * Monitors the launcher and restarts the out-of-process instance if it
     * fails after the launch
     */
    public void monitor()
    {
      // clear old keep alive runnable
      cancel();

      mTask = new TimerTask()
      {
        @Override
        public void run()
        {
          try
          {
            mLauncher.startup();
            ProcessMonitor monitor = mLauncher.getMonitor();

            if (monitor != null)
            {
              monitor.hasExited(0);
            }
          }
          catch (Exception e)
          {
            CAT.errorUnexpected("An error occurred while starting "
                + mLauncher.getName(), e);
          }
        }
      };

      // wait 30 seconds before the first attempt, then repeat at the restart
      // delay
      mTimer.schedule(mTask, 30000, mLauncher.getRestartDelay());
    }

    public void cancel()
    {
      if (mTask != null)
      {
        mTask.cancel();
        mTask = null;

        CAT
            .debug("Cancelled keep-alive timer for process instance "
                + mLauncher.getName());
      }
    }
  }

  public synchronized Message handleMessage(Message incoming, boolean barf)
  {
    if (isProcessActive())
    {
      if (incoming.getType() == 5)
      {
        Message to_oop = new Message(incoming.getType(), incoming.getRawData());
        try
        {
          Message from_oop = MessageHandler.sendMessage(
              GLUE_NATIVE_LAUNCHER_NAME, mStateDir.getAbsolutePath(), to_oop);
          if (from_oop == null)
          {
            CAT.log("didNotSentMessageToOOP", new Object[] { to_oop.getType(),
                mStateDir.getAbsolutePath() });
          }
          else if (from_oop.getType() == 2)
          {
            CAT.log("sentMessageToOOPOK", new Object[] { to_oop.getType(),
                from_oop.getDataAsString(), mStateDir.getAbsolutePath() });
          }
          else
          {
            CAT.log("sentMessageToOOPError", new Object[] { to_oop.getType(),
                from_oop.getDataAsString(), mStateDir.getAbsolutePath() });
          }
        }
        catch (IOException e)
        {
          CAT.log("couldNotForwardLauncherMessage", new Object[] {
              to_oop.getType(), mStateDir.getAbsolutePath() }, e);
        }
      }
      else if (incoming.getType() == MessageTypes.OOP_RESTART_REQUEST.getType())
      {
        String arg = incoming.getDataAsString();
        if (arg != null && arg.equals(getName()))
        {
          CAT.log("restartOOPInstanceByRequest", new Object[] { getName() });

          // Stop the out-of-process agent instance, then start
          // it again...
          shutdown();
          try
          {
            startup();
          }
          catch (IOException e)
          {
            CAT.log("failedToRestart", new Object[] { getName() }, e);
          }
        }
      }
    }
    return null;
  }

  public synchronized void requestSupportBundle() throws IOException
  {
    int requestCode = 6;
    byte[] requestBytes = "Support bundle request from master FglAM".getBytes();
    Message request = new Message(requestCode, requestBytes);

    String stateLocation = mStateDir.getAbsolutePath();
    String appName = GLUE_NATIVE_LAUNCHER_NAME;
    Message response = MessageHandler.sendMessage(appName, stateLocation, request);

    if (response == null)
    {
      throw new IOException("No response to support bundle request from "
          + getName());
    }

    if(response.getType()!= 2)
    {
      throw new IOException(response.getDataAsString());
    }
    
  }

  private static class OutOfProcessLauncherExecutor extends ThreadPoolExecutor
  {
    private static final String DELIMITER = "::[oopn]";

    public OutOfProcessLauncherExecutor(ThreadFactory factory)
    {
      super(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
          new SynchronousQueue<Runnable>(), factory);
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r)
    {
      super.beforeExecute(t, r);
      if (r instanceof ProcessMonitor)
      {
        // Put the process name on the thread name so we can see who's who
        ProcessMonitor monitor = (ProcessMonitor) r;
        String threadName = removeAppendedPackageName(t.getName());
        t.setName(appendPackageName(threadName, monitor.getProcessName()));
      }
    }

    private String removeAppendedPackageName(String appendedName)
    {
      int nameIndex = appendedName.indexOf(DELIMITER);
      if (nameIndex != -1)
      {
        return appendedName.substring(0, nameIndex);
      }
      return appendedName;
    }

    private String appendPackageName(String threadName, String processName)
    {
      StringBuffer buffer = new StringBuffer(threadName);
      buffer.append(DELIMITER).append(processName);
      return buffer.toString();
    }
  }
}
