/*
 * Builds the sequence of wizard steps for installing or reconfiguring the agent. The choice of
 * steps depends on the install mode in params, the saved configuration cfg and the operating
 * system. Steps are added in this order, from welcome to summary, and several are seeded with
 * values worked out here, such as the display name and the upstream list.
 */
package com.raldaro.glue.core.config;

import com.raldaro.common.launcher.WindowsService;
import com.raldaro.common.util.SysInfo;
import com.raldaro.glue.core.config.steps.AIXIPv6Step;
import com.raldaro.glue.core.config.steps.ConfigureDisplayNameStep;
import com.raldaro.glue.core.config.steps.DisplaySummaryStep;
import com.raldaro.glue.core.config.steps.FindSecureLauncherStep;
import com.raldaro.glue.core.config.steps.FindServerEndpointsStep;
import com.raldaro.glue.core.config.steps.GetInstallDirStep;
import com.raldaro.glue.core.config.steps.InstallUnixServiceStep;
import com.raldaro.glue.core.config.steps.InstallWindowsServiceStep;
import com.raldaro.glue.core.config.steps.MigrateSpidStep;
import com.raldaro.glue.core.config.steps.ResetHostIDStep;
import com.raldaro.glue.core.config.steps.WelcomeStep;
import com.raldaro.glue.core.ui.WizardUI;

import java.io.IOException;
import java.util.ArrayList;

public class PulseNetConfigurationUIFactory extends ConfigurationUIFactory 
{
	@Override
	public void createUI(WizardUI<Configuration> uiController, ConfigurationParameters params, Configuration cfg) 
		throws IOException 
	{
		uiController.addStep(new WelcomeStep());
		if (hasAIXIPv6Problems())
		{
			uiController.addStep(new AIXIPv6Step());
		}
		if (params.isInstall()) 
		{
		    uiController.addStep(new GetInstallDirStep(params.getInstallDir(), isPulseNetBrand()));
		}
        // The display name falls back in three tiers: the name passed in params, then the saved
        // name together with its warn flag, then a computed name with warning forced on; an empty
        // string counts as missing at each tier.
        String hostDisplayName = params.getHostDisplayName();
        boolean warnOnDifference = false;
        if (hostDisplayName == null || hostDisplayName.length() == 0)
        {
            hostDisplayName = cfg.getHostDisplayName();
            warnOnDifference = cfg.isWarnOnDifference();
        }
        if (hostDisplayName == null || hostDisplayName.length() == 0)
        {
            hostDisplayName = ParsedGlueConfig.calculateHostDisplayName();
            warnOnDifference = true;
        }
        uiController.addStep(new ConfigureDisplayNameStep(hostDisplayName, warnOnDifference));
        // Resetting the host ID is offered only outside install mode.
        if (!params.isInstall()) 
        {
		    uiController.addStep(new ResetHostIDStep(params.isResetHostId()));
		}
        // An install starts from no upstreams, and otherwise the saved ones are the base.
        ArrayList<ParsedHttpUpstream> upstreams = new ArrayList<ParsedHttpUpstream>();
        if (!params.isInstall()) 
        {
            // add existing upstreams
            upstreams.addAll(cfg.getHttpUpstreams());
        }
        // remove deleted, then add new
        upstreams.removeAll(params.getDeletedUpstreams());
        // Deletions match through ParsedHttpUpstream.equals, and additions come last, so an
        // upstream that is both deleted and added, or added while delete-all is set, is still
        // present.
        if (params.deleteAllUpstreams()) 
        {
            upstreams.clear();
        }
        upstreams.addAll(params.getAddedUpstreams());
		uiController.addStep(new FindServerEndpointsStep(upstreams, params.getDetectHA()));
		// Unix gets the secure launcher and service steps, Windows only a service step, and any
		// other system gets neither.
		if (SysInfo.isUnix()) 
		{
            String pathToLauncher = null;
            if (!params.isInstall())
            {
                pathToLauncher = cfg.getSecureLauncher();
            }
			uiController.addStep(new FindSecureLauncherStep(pathToLauncher));
			uiController.addStep(new InstallUnixServiceStep(params.isInstallServiceDefault()));
		} 
		else if (SysInfo.isWindows()) 
		{
		    // The Windows service option is preselected when params ask for it or a service is
		    // already installed.
		    boolean installByDefault = params.isInstallServiceDefault() || WindowsService.isServiceInstalled();
			uiController.addStep(new InstallWindowsServiceStep(installByDefault));
		}
		if (params.isInstall()) 
		{
			String spidDir = params.getSpidDir();
			uiController.addStep(new MigrateSpidStep(spidDir));
		}
		// The second argument is true when params gave no install directory.
		uiController.addStep(new DisplaySummaryStep(params.isInstall(), params.getInstallDir() == null));
	}
}
