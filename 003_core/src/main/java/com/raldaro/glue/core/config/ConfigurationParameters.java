/*
 * Parses the configure program's command-line tokens into flags, paths, a display name and lists
 * of upstreams to add or delete, and exposes them through read-only getters. The constructor does
 * all parsing in one left-to-right pass, then sets the GUI interface type if neither silent nor
 * headless was seen, so every getter reflects that single pass. The static stripConfigParams works
 * separately on a list of raw arguments. It matches each option with a leading "--" and ignores
 * case, dropping the recognized options and their values so the remaining arguments can be handed
 * on.
 */
package com.raldaro.glue.core.config;

import com.raldaro.common.util.CollectionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ConfigurationParameters {
    /**
     * Parameter for HTTP upstreams. A list of download locations for HTTP
     * images.
     */
    private static final String HTTP_UPSTREAM_PARAM = "fms";
    /**
     * Parameter for silent install.
     */
    private static final String SILENT_PARAM = "silent";

    /**
     * Parameter for install directory.
     */
    private static final String INSTALLDIR_PARAM = "installdir";
    /**
     * Parameter for headless install.
     */
    private static final String HEADLESS_PARAM = "headless";

    /**
     * Parameter for install configuration. Determines if the configure
     * operation is an install.
     */
    private static final String INSTALL_PARAM = "internal-install";

    private static final String RESETHOSTID_PARAM = "reset-host-id";

    private static final String NOSERVICE_PARAM = "noservice";

    private static final String DISPLAY_NAME_PARAM = "host-display-name";

    private static final String SPIDDIR_PARAM = "spid";

    private static final String DETECTHA_PARAM = "detectha";

    private static final String DELETEFMS_PARAM = "deletefms";

    private static final String DELETEALLFMS_PARAM ="deleteallfms";

    /**
     * Selects which wizard front end is built; SILENT wins over HEADLESS, and GUI is only a
     * fallback set after parsing.
     */
    enum InterfaceType {
        SILENT, HEADLESS, GUI
    }
    private boolean mIsInstall;
    private boolean mIsResetHostId;
    /**
     * True unless the noservice option is given; it only takes effect through
     * isInstallServiceDefault, which also requires an install.
     */
    private boolean mInstallService = true;
    /**
     * Stays null during parsing so the headless check can tell whether silent was already seen;
     * the constructor replaces null with GUI before returning.
     */
    private InterfaceType mInterfaceType = null;
    private List<ParsedHttpUpstream> mAddedUpstreams = CollectionUtils.newArrayList();
    private List<ParsedHttpUpstream> mDeletedUpstreams = CollectionUtils.newArrayList();

    private String mInstallDir;
    private String mHostDisplayName = null;
    private String mSpidDir = null;
    private boolean mDetectHA = false;
    private boolean mDeleteAllUpstreams = false;


    public ConfigurationParameters(String[] commandLine) throws IOException {
        // Options are matched exactly and case-sensitively against the bare names, without the
        // "--" prefix that stripConfigParams expects. An option that takes a value reads it with
        // ++i, so it must be followed by its value, and the next loop step moves past that value.
        for(int i=0;i<commandLine.length;i++) {
            if (commandLine[i].equals(HTTP_UPSTREAM_PARAM)) {
                mAddedUpstreams.add(new ParsedHttpUpstream(commandLine[++i]));
            }
            if (commandLine[i].equals(DELETEFMS_PARAM)) {
                mDeletedUpstreams.add(new ParsedHttpUpstream(commandLine[++i]));
            }
            if (commandLine[i].equals(DELETEALLFMS_PARAM)){
                mDeleteAllUpstreams = true;
            } else if (commandLine[i].equals(SILENT_PARAM)) {
                mInterfaceType = InterfaceType.SILENT;
            } else if (commandLine[i].equals(INSTALLDIR_PARAM)) {
                mInstallDir = commandLine[++i];
            } else if (commandLine[i].equals(HEADLESS_PARAM) && mInterfaceType == null) {
                mInterfaceType = InterfaceType.HEADLESS;
            } else if (commandLine[i].equals(INSTALL_PARAM)) {
                mIsInstall = true;
            } else if (commandLine[i].equals(DETECTHA_PARAM)) {
                mDetectHA = true; /* false is default */
            } else if (commandLine[i].equals(RESETHOSTID_PARAM)) {
                mIsResetHostId = true;
            } else if (commandLine[i].equals(NOSERVICE_PARAM)) {
                mInstallService = false;
            } else if (commandLine[i].equals(DISPLAY_NAME_PARAM)) {
                mHostDisplayName = commandLine[++i];
            } else if (commandLine[i].equals(SPIDDIR_PARAM)) {
                mSpidDir = commandLine[++i];
            }
        }
        if (mInterfaceType == null) {
            mInterfaceType = InterfaceType.GUI;
        }
    }

    /**
     * Remove the configuration params from the list of command-line arguments.
     */
    public static List<String> stripConfigParams(List<String> commandLine) {
        // Works on a copy, so the caller's list is left unchanged; removal goes through the
        // iterator so the list can be changed while it is being walked.
        ArrayList<String> out = new ArrayList<String>(commandLine);
        Iterator<String> iter = out.iterator();
        while(iter.hasNext()) {
            String s = iter.next();
            if (rawParamEquals(HTTP_UPSTREAM_PARAM, s)  ||
                rawParamEquals(INSTALLDIR_PARAM, s)     ||
                rawParamEquals(SPIDDIR_PARAM, s)        ||
                rawParamEquals(DELETEFMS_PARAM, s)      ||
                rawParamEquals(DISPLAY_NAME_PARAM, s))
            {
                // Value-taking options are removed together with the element after them, e.g.
                // ["--fms", "h1", "--silent", "run"] becomes ["run"]; when such an option is the
                // last element, only the option itself is removed.
                iter.remove();
                if (iter.hasNext()) {
                    iter.next();
                    iter.remove();
                }
            } else if (rawParamEquals(SILENT_PARAM, s) ||
                       rawParamEquals(DETECTHA_PARAM, s) ||
                       rawParamEquals(DELETEALLFMS_PARAM, s) ||
                       rawParamEquals(HEADLESS_PARAM, s)     ||
                       rawParamEquals(INSTALL_PARAM, s)      ||
                       rawParamEquals(RESETHOSTID_PARAM, s)  ||
                       rawParamEquals(NOSERVICE_PARAM, s)) {
                iter.remove();
            } else if (rawParamEquals("configure", s)) {
                iter.remove();
            }
        }
        return out;
    }

    /**
     * Prefixes the bare name with "--" and compares ignoring case, so "--SILENT" and "--silent"
     * both match SILENT_PARAM.
     */
    private static boolean rawParamEquals(String paramName, String commandLineOption) {
         return commandLineOption.equalsIgnoreCase("--" + paramName);
    }


    public boolean deleteAllUpstreams() {
        return mDeleteAllUpstreams;
    }
    public boolean isSilentConfig() {
        return mInterfaceType == InterfaceType.SILENT;
    }

    public boolean isHeadlessConfig() {
        return mInterfaceType == InterfaceType.HEADLESS;
    }
    public String getInstallDir() {
        return mInstallDir;
    }
    public String getSpidDir() {
        return mSpidDir;
    }

    public boolean isResetHostId() {
        return mIsResetHostId;
    }

    /**
     * True only for an install run without the noservice option; the service steps use it as their
     * preselected answer.
     */
    public boolean isInstallServiceDefault() {
        return mInstallService && isInstall();
    }
    /**
     * Returns unmodifiable views, so callers cannot change the parsed lists.
     */
    public List<ParsedHttpUpstream> getAddedUpstreams() {
        return Collections.unmodifiableList(mAddedUpstreams);
    }
    public List<ParsedHttpUpstream> getDeletedUpstreams() {
        return Collections.unmodifiableList(mDeletedUpstreams);
    }
    public boolean isInstall() {
        return mIsInstall;
    }

    public String getHostDisplayName() {
        return mHostDisplayName;
    }

	public boolean getDetectHA() {
		return mDetectHA;
	}
}
