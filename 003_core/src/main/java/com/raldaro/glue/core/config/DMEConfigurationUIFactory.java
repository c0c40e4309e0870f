/*
 * Adds the configure wizard's steps for the DME brand, in the same order and under the same
 * conditions as the default factory. Install-only steps (license, install directory, SPID
 * migration) and the update-only host ID reset step are chosen from params.isInstall(). The
 * display name and the upstream list are merged from the command line and the current
 * configuration before their steps are built. Service steps depend on whether the platform is Unix
 * or Windows, and the summary step is always added last.
 */
package com.raldaro.glue.core.config;

import com.raldaro.common.launcher.WindowsService;
import com.raldaro.common.util.SysInfo;
import com.raldaro.glue.core.config.steps.AIXIPv6Step;
import com.raldaro.glue.core.config.steps.AcceptLicenseStep;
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

public class DMEConfigurationUIFactory extends ConfigurationUIFactory {
    @Override
    public void createUI(WizardUI<Configuration> uiController, ConfigurationParameters params,
        Configuration cfg) throws IOException {
        uiController.addStep(new WelcomeStep());
        if (params.isInstall()) {
            uiController.addStep(new AcceptLicenseStep());
        }
        if (hasAIXIPv6Problems()) {
            uiController.addStep(new AIXIPv6Step());
        }
        if (params.isInstall()) {
            uiController.addStep(new GetInstallDirStep(params.getInstallDir(), isPulseNetBrand()));
        }
        // The display name comes from the command line first, then from the stored configuration
        // with that configuration's own warn flag, and finally from a computed name, for which a
        // warning is always requested.
        String hostDisplayName = params.getHostDisplayName();
        boolean warnOnDifference = false;
        if (hostDisplayName == null || hostDisplayName.length() == 0) {
            hostDisplayName = cfg.getHostDisplayName();
            warnOnDifference = cfg.isWarnOnDifference();
        }
        if (hostDisplayName == null || hostDisplayName.length() == 0) {
            hostDisplayName = ParsedGlueConfig.calculateHostDisplayName();
            warnOnDifference = true;
        }
        ConfigureDisplayNameStep cdnStep = new ConfigureDisplayNameStep(hostDisplayName,
            warnOnDifference);
        uiController.addStep(cdnStep);
        if (!params.isInstall()) {
            uiController.addStep(new ResetHostIDStep(params.isResetHostId()));
        }
        // An install starts from an empty upstream list, while a reconfigure starts from the
        // stored upstreams. Deletions are applied next, a delete-all then clears whatever is left,
        // and additions are appended last, so delete-all plus one added upstream leaves only that
        // upstream.
        ArrayList<ParsedHttpUpstream> upstreams = new ArrayList<ParsedHttpUpstream> ();
        if (!params.isInstall()) {
            upstreams.addAll(cfg.getHttpUpstreams());
        }
        upstreams.removeAll(params.getDeletedUpstreams());
        if (params.deleteAllUpstreams()) {
            upstreams.clear();
        }
        upstreams.addAll(params.getAddedUpstreams());
        uiController.addStep(new FindServerEndpointsStep(upstreams, params.getDetectHA()));

        if (SysInfo.isUnix()) {
            // The launcher path stays null on install, so the step starts with no known launcher.
            String pathToLauncher = null;
            if (!params.isInstall()) {
                pathToLauncher = cfg.getSecureLauncher();
            }
            uiController.addStep(new FindSecureLauncherStep(pathToLauncher));
            uiController.addStep(new InstallUnixServiceStep(params.isInstallServiceDefault()));
        } else if (SysInfo.isWindows()) {
            // On Windows, an already installed service also preselects installation, even on a
            // reconfigure where isInstallServiceDefault is false.
            boolean installByDefault = params.isInstallServiceDefault() ||
                                       WindowsService.isServiceInstalled();
            uiController.addStep(new InstallWindowsServiceStep(installByDefault));
        }

        if (params.isInstall()) {
            String spidDir = params.getSpidDir();
            uiController.addStep(new MigrateSpidStep(spidDir));
        }
        uiController.addStep(new DisplaySummaryStep(params.isInstall(), params.getInstallDir() == null));
    }
}
