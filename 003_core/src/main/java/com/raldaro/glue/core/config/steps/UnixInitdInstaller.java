package com.raldaro.glue.core.config.steps;

import com.raldaro.common.io.NativeFile;
import com.raldaro.common.launcher.ProcessInfo;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.common.util.ProcessExec;
import com.raldaro.common.util.SysInfo;
import com.raldaro.glue.core.config.steps.distros.AIXDistro;
import com.raldaro.glue.core.config.steps.distros.HPUXDistro;
import com.raldaro.glue.core.config.steps.distros.LinuxCentOSDistro;
import com.raldaro.glue.core.config.steps.distros.LinuxGenericDistro;
import com.raldaro.glue.core.config.steps.distros.LinuxOULDistro;
import com.raldaro.glue.core.config.steps.distros.LinuxRedHatDistro;
import com.raldaro.glue.core.config.steps.distros.LinuxSuSeDistro;
import com.raldaro.glue.core.config.steps.distros.SolarisDistro;
import com.raldaro.glue.core.config.steps.distros.UnknownDistro;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;

/**
 * A class that helps install, configure, and uninstall the initd script on UNIX machines.
 * <p>
 * This assumes that the agent manager has already been copied to the final location.
 * <p>
 * When installing, a distribution is followed to set up the initd scripts to start and stop when appropriate.
 */
class UnixInitdInstaller {

    private static final LogCategory CAT = LogCategory.getInstance(UnixInitdInstaller.class);

    /**
     * The name of the fglam init.d script.
     */
    public static final String INITD_SCRIPT_NAME = "fglam";

    /**
     * List of distributions that are (possibly) supported by this installation process.
     */
    private List<UnixDistro> mAllDistributions = new ArrayList<UnixDistro>(7);

    /**
     * Index of the current, active distribution.
     */
    private int mCurrentDistIndex;

    /**
     * List of run levels that should be activated.
     */
    private List<Integer> mRunLevels;

    /**
     * The user under which the agent manager will perform its work.
     */
    private String mUser;

    /**
     * Constructor. Will load all distributions and set up the list of possibilities, while also trying to guess
     * what type of distribution exists on the system.
     */
    UnixInitdInstaller() {
        // Need a list of all distributions, since we'll be trying to utilize one to get started.
        buildDistributions();

        // We do not want all levels on by default. We generally don't want 1 or 6.
        mRunLevels = new ArrayList<Integer>(4);

        // Default to levels 2, 3, and 5, where supported by the current distribution.
        if (isRunLevelSupported(2))
            addRunLevel(2);
        if (isRunLevelSupported(3))
            addRunLevel(3);
        if (isRunLevelSupported(5))
            addRunLevel(5);

        // Also, we must have a user to run the software!
        mUser = System.getProperty("user.name");
    }

    /**
     * Returns the active distribution.
     * 
     * @return The active distribution.
     */
    public UnixDistro getDistribution() {
        // Throws if mCurrentDistIndex is out of range; buildDistributions always leaves it at a
        // valid index, but setDistribution only guards it with an assert, which is off unless
        // assertions are enabled.
        return mAllDistributions.get(mCurrentDistIndex);
    }

    /**
     * Sets the distribution that is to be used for installation.
     * 
     * @param index
     *        The index of the distribution that should be used.
     */
    public void setDistribution(int index) {
        assert (index < mAllDistributions.size());
        mCurrentDistIndex = index;
    }

    /**
     * Returns the user who is responsible for running the agent manager.
     * 
     * @return The user.
     */
    public String getUser() {
        return mUser;
    }

    /**
     * Modifies the user who is responsible for running the agent manager.
     * 
     * @param user
     *        The user who should start and stop the agent manager.
     */
    public void setUser(String user) {
        mUser = user;
    }

    /**
     * Returns an array of all possible distributions.
     * 
     * @return An array of all possible distributions.
     */
    public UnixDistro[] getAllDistributions() {
        return mAllDistributions.toArray(new UnixDistro[mAllDistributions.size()]);
    }

    /**
     * Adds the specified run level to the list of active levels.
     * 
     * @param level
     *        The run level that should be added. Range of 2 to 5 as a maximum.
     */
    public void addRunLevel(final int level) {
        assert (level > 1 && level <= 5);
        mRunLevels.add(level);
    }

    /**
     * Removes the specified run level from the list of active levels!
     * 
     * @param level
     *        The run level that should be removed. Range of 2 to 5 as a maximum.
     */
    public void removeRunLevel(final int level) {
        assert (level > 1 && level <= 5);
        mRunLevels.remove(Integer.valueOf(level));
    }

    /**
     * Whether or not the run level is in the list of active run levels.
     * 
     * @param level
     *        The run level to check; range of 2 to 5.
     * @return Whether or not the run level is active.
     */
    public boolean isRunlevelActive(final int level) {
        assert (level > 1 && level <= 5);
        return mRunLevels.contains(level);
    }

    /**
     * Returns the list of active run levels.
     * 
     * @return The list of active run levels.
     */
    public Integer[] getRunLevels() {
        return mRunLevels.toArray(new Integer[mRunLevels.size()]);
    }

    /**
     * Returns the result of whether or not the requested run level is supported on the current operating system.
     * <p>
     * This is determined by whether the directory that would contain the run level's start symlink exists.
     * <p>
     * Will return true for a "generic" distribution.
     * 
     * @param level
     *        The run level to validate is supported by the current hypothetical hierarchy of the operating system.
     * @return Whether or not the requested run level is supported on the current operating system.
     */
    public boolean isRunLevelSupported(final int level) {
        // All run levels are supported for the generic distribution!
        if (getDistribution().isGeneric())
            return true;

        // The file name is a placeholder; only its parent, the run level's start directory, is
        // checked. A level counts as supported when that directory already exists on this machine.
        File f = new File(getDistribution().getRunLevelStartSymlink(level, "somefile"));
        if (f.getParentFile().isDirectory())
            return true;
        return false;
    }

    /**
     * Generates the appropriate init.d script from the template and returns the file that is generated.<p>
     * The script is generated in the specified directory.
     * 
     * @param stateDir
     *        The directory containing the state files that this installation can generate.
     * @param installDir
     *        The dir where the software is or will be installed.
     * @return The script that starts and stops the init.d process, as defined at runtime. Still needs some work to hook
     *         into the init.d scheme!
     */
    File generateInitdScript(File stateDir, File installDir) throws IOException {
        // Each token maps to a value; a run level that is not active becomes an empty string, so
        // the template sees "" rather than the digit.
        String[][] replacements = {
                { "@fglam.home@", getShellSafePath(installDir.getAbsoluteFile()) },
                { "@run.as.user@", getUser() },
                { "@launcher@", getDistribution().getLauncher() }, // A distribution value, but used by the initd
                // script!
                { "@comment@", getDistribution().getInitdComment() },
                { "@runlevel.2@", mRunLevels.contains(2) ? "2" : "" },
                { "@runlevel.3@", mRunLevels.contains(3) ? "3" : "" }, { "@runlevel.4@", mRunLevels.contains(4) ? "4" : "" },
                { "@runlevel.5@", mRunLevels.contains(5) ? "5" : "" },
        };
        return generateScript("fglam-init-script.sh", stateDir, replacements);
    }

    /**
     * Generates an installation script to help put the init.d script into the appropriate places, via the distribution
     * that is utilized.
     * 
     * @param stateDir
     *        The directory containing the state files that this installation can generate.
     * @param installDir
     *        The dir where the software is or will be installed.
     * @param initdScript
     *        The init.d script that the installer should put in place.
     * @return The installation script that should be run, helping to place everything in the
     *         appropriate places.
     */
    File generateInitdInstaller(File stateDir, File installDir, File initdScript) throws IOException {
        UnixDistro distro = getDistribution();

        // Name used for the run level start and stop symlinks.
        String scriptName = "quest-" + INITD_SCRIPT_NAME;

        // Start and stop symlink paths are filled in only for active levels, so for example with
        // levels 2, 3 and 5 the @start.4@ and @stop.4@ tokens become empty.
        String[][] replacements = {
                { "@fglam.home@", getShellSafePath( installDir.getAbsoluteFile()) },
                { "@initd.script@", getShellSafePath(initdScript.getAbsoluteFile()) },
                { "@run.as.user@", getUser() },
                { "@etc.dir@", distro.getLocation() },
                { "@start.2@", mRunLevels.contains(2) ? distro.getRunLevelStartSymlink(2, scriptName) : "" },
                { "@stop.2@", mRunLevels.contains(2) ? distro.getRunLevelStopSymlink(2, scriptName) : "" },
                { "@runlevel.2@", mRunLevels.contains(2) ? "2" : "" },
                { "@start.3@", mRunLevels.contains(3) ? distro.getRunLevelStartSymlink(3, scriptName) : "" },
                { "@stop.3@", mRunLevels.contains(3) ? distro.getRunLevelStopSymlink(3, scriptName) : "" },
                { "@runlevel.3@", mRunLevels.contains(3) ? "3" : "" },
                { "@start.4@", mRunLevels.contains(4) ? distro.getRunLevelStartSymlink(4, scriptName) : "" },
                { "@stop.4@", mRunLevels.contains(4) ? distro.getRunLevelStopSymlink(4, scriptName) : "" },
                { "@runlevel.4@", mRunLevels.contains(4) ? "4" : "" },
                { "@start.5@", mRunLevels.contains(5) ? distro.getRunLevelStartSymlink(5, scriptName) : "" },
                { "@stop.5@", mRunLevels.contains(5) ? distro.getRunLevelStopSymlink(5, scriptName) : "" },
                { "@runlevel.5@", mRunLevels.contains(5) ? "5" : "" }, };
        return generateScript("fglam-init-script-installer.sh", stateDir, replacements);
    }

    /**
     * Returns the absolute path of the file with every shell meta character escaped by a backslash.
     */
    static String getShellSafePath(@Nonnull File input) {
        String path = input.getAbsolutePath();
        for (int i = 0; i < META_CHARS.length; i++) {
            // Each meta character is quoted so that characters such as "*" or "(" match literally.
            // The backslash comes first in META_CHARS, so backslashes added for later characters
            // are not escaped a second time.
            Pattern p = Pattern.compile("(" + Pattern.quote(META_CHARS[i]) + ")");
            Matcher m = p.matcher(path);
            if (m.find()) {
                // "\\\\$1" puts one literal backslash before the matched group; for example
                // "/opt/my app" becomes "/opt/my\ app".
                path = m.replaceAll("\\\\$1");
            }
        }
        return path;
    }

    /**
     * Installs the specified init.d script to the correct locations on the system, so that it can actually be started.
     * 
     * @param initdScript
     *        The init.d script that should be installed.
     * @throws IOException
     *         If not running as root or the installer script fails.
     */
    void installInitdScript(File initdScript) throws IOException {
        runInitdInstaller("install", initdScript);
    }

    /**
     * Uninstalls the specified init.d script from the correct locations on the system, so that it can no longer be
     * started at system startup.
     * 
     * @param initdScript
     *        The init.d script that should be uninstalled.
     */
    void uninstallInitdScript(File initdScript) throws IOException {
        runInitdInstaller("remove", initdScript);
    }

    /**
     * Generates the appropriate startup script from the specified template, using the replacements that dictate the
     * content.
     * <p>
     * The script is generated in the specified directory.
     * 
     * @param templateName
     *        The name of the template that will be used as the basis.
     * @param stateDir
     *        The directory containing the state files that this installation can generate.
     * @param replacements
     *        The values to filter from the template; must be in the form <code>[][] = {{"@source@", "replace"}, ...}</code>, i.e.,
     *        "@run.as.user@", "sampleuser".
     * @return The filtered script that is generated from the specified template.
     */
    private File generateScript(String templateName, File stateDir, String[][] replacements) throws IOException {
        // Buffered reader lets us read a single line at a time.
        String REL_TEMPLATE_DIR = "/com/raldaro/glue/core/config/steps/";
        // The template is read from the classpath; the path is absolute, so it does not depend on
        // this class's package.
        InputStream templateStream = getClass().getResourceAsStream(REL_TEMPLATE_DIR + templateName);
        if (templateStream == null)
            throw new IOException("Could not find the template version of the init.d script (" + templateName + ").");
        InputStreamReader templateStreamReader = new InputStreamReader(templateStream);
        BufferedReader reader = new BufferedReader(templateStreamReader);

        // File to be generated for a true init.d installation.
        File output = new File(stateDir, templateName);

        FilteredOutputWriter writer = null;
        try {
            // Replacements must be registered before the first write, because FilteredOutputWriter
            // applies only those it holds at the time each line is written.
            writer = new FilteredOutputWriter(output);
            for (int i = 0; i < replacements.length; i++) {
                writer.addReplacement(replacements[i][0], replacements[i][1]);
            }

            // Simply go through the script and replace values that we know AND have at-the-ready!
            String line;
            while ((line = reader.readLine()) != null) {
                writer.write(line);
                // The newline is written on its own call, so a token split across lines is never
                // matched; each token has to sit within a single line.
                writer.write("\n"); // Unix line endings.
            }
        } finally {
            // Both streams are closed even when reading or writing fails, so a failure never
            // leaves a half-written file open.
            CommonFileUtil.close(reader);
            CommonFileUtil.close(writer);
        }

        // rwxr-xr-x
        NativeFile nf = new NativeFile(output);
        // The script is later run by /bin/sh, but it is also made executable so it can be started
        // directly.
        nf.setPermissions(0755);

        return output;
    }

    /**
     * Runs the installer script using the desired argument (<code>"install"</code> will install the script,
     * while the <code>"remove"</code> option will remove it).
     */
    private void runInitdInstaller (String arg, File installerScript) throws IOException {
        // Is the current owner of the process also root?
        boolean isRoot = ProcessInfo.isRoot();

        // Really should throw some kind of exception so that the software is aware of it and can handle it
        // accordingly.
        if (!isRoot) {
            // Installing and removing both need root because the script writes under the
            // distribution's system directories.
            throw new IOException("Cannot install or remove init.d script when not running as root.");
        }

        ProcessExec proc = new ProcessExec(arg + " init.d script", new String[] {"/bin/sh", installerScript.getAbsolutePath(), arg}, false);
        // Returns before the script has necessarily finished; the loop below waits for completion
        // and checks the exit code.
        proc.run();

        // Only allow notifications after the process has completed!
        synchronized (proc) {
            // Not sure if the process can throw an InterruptedException *and* still return successful from the above procedure!
            while (!proc.isFinished()) {
                // An interruption does not abort the wait; the loop keeps going until the process
                // reports that it has finished.
                try {
                    // Wait for the process to finish executing, for real this time!
                    int result = proc.waitFor();
                    // Make sure it finished appropriately.
                    if (result != 0 ) {
                        // Any non-zero exit status is reported as an IOException, which stops the
                        // install or remove.
                        throw new IOException("init.d installer script " + arg + " did not terminate sucessfully.");
                    }
                } catch (InterruptedException e) {
                    CAT.ignoreException("Still waiting for script " + arg + " to finish", e);
                }
            }
        }
    }

    /**
     * Populates the list of distributions and performs the initial attempt at figuring out the appropriate distribution
     * for the current system.
     */
    private void buildDistributions() {
        // -1 means no distribution has been detected yet.
        mCurrentDistIndex = -1;

        // index must stay equal to the position of the distribution just added, so every add is
        // followed by index++.
        int index = 0; // Represents the index of the current distribution.

        // Solaris does not have a ton of flavors, so make it simple ...
        if (SysInfo.isSolaris()) {
            // Wrap up the simpler case for Solaris and just return after adding the one distribution.
            mCurrentDistIndex = index;
            // On Solaris, AIX and HP-UX the list holds a single entry, so index 0 is the only
            // valid distribution.
            mAllDistributions.add(new SolarisDistro());
            return;
        }
        
        if (SysInfo.isAIX()) {
            mAllDistributions.add(new AIXDistro());
            mCurrentDistIndex = index;
            return;
        }
        
        if (SysInfo.isHPUX()) {
            mAllDistributions.add(new HPUXDistro());
            mCurrentDistIndex = index;
            return;
        }

        // Get the distribution text, which will give us something to work with!
        String distroText = SysInfo.getOSDistribution();

        // Red Hat Distributions
        mAllDistributions.add(new LinuxRedHatDistro());
        // When several names match the distribution text, the later check wins, because each match
        // overwrites mCurrentDistIndex.
        if (SysInfo.isLinux() && 
                (distroText.toLowerCase(Locale.ENGLISH).indexOf("redhat") != -1 || distroText.toLowerCase(Locale.ENGLISH).indexOf("red hat") != -1)) {
            mCurrentDistIndex = index;
        }
        index++;

        // SuSE Distributions
        mAllDistributions.add(new LinuxSuSeDistro());
        if (SysInfo.isLinux() && distroText.toLowerCase(Locale.ENGLISH).indexOf("suse") != -1) {
            mCurrentDistIndex = index;
        }
        index++;

        // CentOS
        mAllDistributions.add(new LinuxCentOSDistro());
        if (SysInfo.isLinux() && distroText.toLowerCase(Locale.ENGLISH).indexOf("centos") != -1) {
            mCurrentDistIndex = index;
        }
        index++;
        
        // OUL Distributions
        mAllDistributions.add(new LinuxOULDistro());
        // The OUL distribution is never picked automatically; it can only be chosen through
        // setDistribution.
        index++;

        // Generic Distributions
        mAllDistributions.add(new LinuxGenericDistro());
        // Generic is the fallback for any Linux system that no named check matched.
        if (SysInfo.isLinux() && mCurrentDistIndex == -1)
            mCurrentDistIndex = index;
        index++;

        // Unknown, completely; used when nothing else matched.
        mAllDistributions.add(new UnknownDistro());
        // On any other system, UnknownDistro becomes the choice, so the index never stays at -1.
        if (mCurrentDistIndex == -1)
            mCurrentDistIndex = index;
    }

    /**
     * Extends the FileWriter class to make an easy, replacement-based filter.
     */
    private static final class FilteredOutputWriter extends FileWriter {
        /**
         * The value from the template at index 0, with the specified value at index 1.
         */
        private final List<String[]> mReplacements = CollectionUtils.newArrayList();

        public FilteredOutputWriter(File file) throws IOException {
            super(file);
        }

        public void addReplacement(String from, String to) {
            mReplacements.add(new String[] { from, to });
        }

        /**
         * reps[0] is used as a regular expression, not as literal text; the tokens used here
         * contain "." and "@", and the "." matches any character. The replacement is quoted, so
         * "$" and "\" in values are kept literally.
         */
        @Override
        public void write(String str) throws IOException {
            // Apply every registered replacement to the written text.
            for (String[] reps : mReplacements)
                if (str.indexOf(reps[0]) != -1) {
                    // To appropriately anticipate nulls, default to ""!
                    str = str.replaceAll(reps[0], reps[1] == null ? "" : Matcher.quoteReplacement(reps[1]));
                }
            
            super.write(str);
        }
    }
    
    public boolean isAlreadyInstalled() {
        UnixDistro distro = mAllDistributions.get(mCurrentDistIndex);
        // Only the presence of the script in the distribution's location is checked; the run level
        // symlinks are not checked.
        if (new File(distro.getLocation(), INITD_SCRIPT_NAME).exists()) {
            return true;
        }
        return false;
    }

    /**
     * The backslash must stay first; see getShellSafePath. The space is included so that paths
     * containing blanks stay a single shell word.
     */
    public static final String[] META_CHARS = {"\\","&",";","`","'","\"","|","*","?","~","<",">","^","(",")","[","]","{","}","\n","\r","!", " "};
}
