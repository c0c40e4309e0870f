/*
 * Fills a wizard controller with the configure steps used when no brand marker file is found. It
 * adds a welcome step, then install-only license and directory steps with an AIX IPv6 step between
 * them when that problem is detected. A display name step follows, then a host ID reset step when
 * not installing and an endpoint step seeded with a merged upstream list. The platform's launcher
 * and service steps, SPID migration on install, and a summary step come last. The existing
 * configuration supplies the display name in every run, but the upstreams and launcher path only
 * when not installing.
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

public class DefaultConfigurationUIFactory extends ConfigurationUIFactory {
    /**
     * Creates the UI for the service configure program.
     * 
     * @param params
     *            command-line parameters which tune the configuration process.
     */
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
            // Only ask for the installation directory if we're
            // actually installing. Otherwise, don't worry
            // about it.
            uiController.addStep(new GetInstallDirStep(params.getInstallDir(), isPulseNetBrand()));
        }
        String hostDisplayName = params.getHostDisplayName();
        boolean warnOnDifference = false;
        // Example: with no display name on the command line and none stored, the name comes from
        // ParsedGlueConfig.calculateHostDisplayName() and warnOnDifference is true; a name given
        // on the command line keeps warnOnDifference false.
        if (hostDisplayName == null || hostDisplayName.length() == 0) {
            hostDisplayName = cfg.getHostDisplayName();
            warnOnDifference = cfg.isWarnOnDifference();
        }
        if (hostDisplayName == null || hostDisplayName.length() == 0) {
            hostDisplayName = ParsedGlueConfig.calculateHostDisplayName();
            warnOnDifference = true;
        }
        ConfigureDisplayNameStep cdnStep = new ConfigureDisplayNameStep(hostDisplayName, warnOnDifference);
        uiController.addStep(cdnStep);
        if (!params.isInstall()) {
            uiController.addStep(new ResetHostIDStep(params.isResetHostId()));
        }

        ArrayList<ParsedHttpUpstream> upstreams = new ArrayList<ParsedHttpUpstream> ();
        // Stored upstreams are reused only on reconfigure, so an install sees just the
        // command-line additions.
        if (!params.isInstall()) {
            upstreams.addAll(cfg.getHttpUpstreams());
        }
        // remove any upstreams that were listed in the command line
        upstreams.removeAll(params.getDeletedUpstreams());
        // clear the upstream list if the command line included the "deleteallfms" parameter
        if (params.deleteAllUpstreams()) {
            upstreams.clear();
        }
        // Additions are appended after deletion and clearing. For example, with stored [A, B],
        // deleting A and adding A gives [B, A].
        upstreams.addAll(params.getAddedUpstreams());
        uiController.addStep(new FindServerEndpointsStep(upstreams, params.getDetectHA()));

        // On a platform that is neither Unix nor Windows, no launcher or service step is added.
        if (SysInfo.isUnix()) {
            // On install there is no stored launcher, so the step receives null.
            String pathToLauncher = null;
            if (!params.isInstall()) {
                pathToLauncher = cfg.getSecureLauncher();
            }
            uiController.addStep(new FindSecureLauncherStep(pathToLauncher));
            uiController.addStep(new InstallUnixServiceStep(params.isInstallServiceDefault()));
        } else if (SysInfo.isWindows()) {
            // Installation is preselected for a new install without the noservice option, or
            // whenever a Windows service is already installed.
            boolean installByDefault = params.isInstallServiceDefault() || WindowsService.isServiceInstalled();
            uiController.addStep(new InstallWindowsServiceStep(installByDefault));
        }

        if (params.isInstall()) {
            String spidDir = params.getSpidDir();
            uiController.addStep(new MigrateSpidStep(spidDir));
        }

        // The second argument tells the summary whether no install directory was passed on the
        // command line.
        uiController.addStep(new DisplaySummaryStep(params.isInstall(), params.getInstallDir() == null));
    }
}
