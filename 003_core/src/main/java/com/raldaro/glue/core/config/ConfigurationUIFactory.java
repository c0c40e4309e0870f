/*
 * Builds the configure wizard by choosing a brand-specific factory, loading the UI resource bundle
 * and creating a wizard controller, then letting the chosen factory add its steps. The brand is
 * decided by marker files under the brand directory of the root returned by
 * GlueHome.getGlueRoot(). The static helpers are shared with the subclasses, which use them to
 * decide which steps to add.
 */
package com.raldaro.glue.core.config;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.SysInfo;
import com.raldaro.glue.common.GlueHome;
import com.raldaro.glue.core.ui.FallbackResourceBundle;
import com.raldaro.glue.core.ui.WizardFactory;
import com.raldaro.glue.core.ui.WizardUI;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Creates configuration steps based on environment.
 */
public abstract class ConfigurationUIFactory {
    private static final LogCategory CAT = LogCategory.getInstance(ConfigurationUIFactory.class);

    /**
     * Creates the UI for the service configure program.
     * 
     * @param params
     *            command-line parameters which tune the configuration process.
     * @return the UI for this configuration program.
     */
    public static WizardUI<Configuration> createUI(ConfigurationParameters params,
        Configuration cfg) throws IOException {

        ConfigurationUIFactory impl;
        // PulseNet is checked first, so if both marker files exist the PulseNet factory is used;
        // with neither, the default factory is used.
        if (isPulseNetBrand()) {
            impl = new PulseNetConfigurationUIFactory();
        } else if (isDMEBrand()) {
            impl = new DMEConfigurationUIFactory();
        } else {
            impl = new DefaultConfigurationUIFactory();
        }

        ResourceBundle bundle;
        try {
            String name = ConfigurationUIFactory.class.getPackage().getName();
            // Looks up the bundle named after this package, i.e.
            // com.raldaro.glue.core.config.UIResources; if it is missing, a fallback bundle is
            // used so the wizard can still be built.
            bundle = ResourceBundle.getBundle(name + ".UIResources");
        } catch (MissingResourceException e) {
            CAT.errorUnexpected("Could not find resource bundle, using fallback", e);
            bundle = new FallbackResourceBundle();
        }

        // The controller is created before any step exists, and the chosen factory fills it in
        // place before it is returned.
        WizardUI<Configuration> uiController = WizardFactory.getUI(bundle,
            params.isSilentConfig(), params.isHeadlessConfig());
        impl.createUI(uiController, params, cfg);
        return uiController;
    }

    public abstract void createUI(WizardUI<Configuration> uiController,
        ConfigurationParameters params, Configuration cfg) throws IOException;

    /**
     * Reports a problem only on AIX, only when the java.net.preferIPv4Stack system property is not
     * "true", and only when the local host name cannot be resolved. The lookup failure is logged
     * and ignored rather than thrown.
     */
    protected static boolean hasAIXIPv6Problems() {
        if (!SysInfo.isAIX()) {
            return false;
        }
        if (Boolean.getBoolean("java.net.preferIPv4Stack")) {
            return false;
        } else {
            boolean result = false;
            try {
                InetAddress.getLocalHost();
            } catch (UnknownHostException uhe) {
                result = true;
                CAT.ignoreException("Just checking to see if the local host can be resolved", uhe);
            }
            return result;
        }
    }

    public static boolean isPulseNetBrand() {
        return brandFileExists("pulsenet");
    }

    public static boolean isDMEBrand() {
        return brandFileExists("dme");
    }

    /**
     * Returns true only when the brand directory exists and holds a regular file named after the
     * brand plus ".brand", e.g. dme.brand for the DME check.
     */
    private static boolean brandFileExists(String brand) {
        boolean isPulseNet = false;
        File rootDirectory = GlueHome.getGlueRoot();
        File brandDirectory = new File(rootDirectory, "brand");
        if (brandDirectory.isDirectory()) {
            File brandFile = new File(brandDirectory, brand + ".brand");
            isPulseNet = brandFile.isFile();
        }

        return isPulseNet;
    }
}
