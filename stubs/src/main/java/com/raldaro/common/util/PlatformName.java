/*
 * Replaces a class of a library that is not part of this source: canonical names for
 * operating systems and CPU architectures.
 */
package com.raldaro.common.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Maps the many spellings of operating system and architecture names (Java's {@code os.name}
 * and {@code os.arch}, {@code uname} output, WMI names) to one canonical lower-case name each.
 * Names that cannot be mapped become {@link #UNKNOWN}.
 */
public final class PlatformName {

    /** The name returned for an operating system or architecture that cannot be mapped. */
    public static final String UNKNOWN = "unknown";

    private static final List<String> OS_NAMES = Collections.unmodifiableList(Arrays.asList(
            "windows", "linux", "solaris", "hpux", "aix"));

    private static final List<String> ARCH_NAMES = Collections.unmodifiableList(Arrays.asList(
            "ia32", "x86_64", "ia64", "sparc", "sparc64", "powerpc", "parisc", "s390", "arm", "aarch64"));

    private PlatformName() {
    }

    /**
     * @return the canonical operating system names, in a fixed order
     */
    public static List<String> getCanonicalOSNames() {
        return OS_NAMES;
    }

    /**
     * @return the canonical architecture names, in a fixed order
     */
    public static List<String> getCanonicalArchNames() {
        return ARCH_NAMES;
    }

    /**
     * @return the canonical name of the operating system this JVM runs on
     */
    public static String getOSName() {
        return getOSName(System.getProperty("os.name"), false);
    }

    /**
     * Maps an operating system name to its canonical name.
     *
     * @param name any spelling, for example "Linux", "SunOS", "Windows Server 2008", "HP-UX"
     * @param strict if true an unrecognized name throws IllegalArgumentException, otherwise it
     *        yields {@link #UNKNOWN}
     * @return the canonical name
     */
    public static String getOSName(String name, boolean strict) {
        String n = normalize(name);
        String result = UNKNOWN;
        if (n.startsWith("windows") || n.startsWith("win32") || n.startsWith("win64") || n.equals("win")) {
            result = "windows";
        } else if (n.startsWith("linux")) {
            result = "linux";
        } else if (n.startsWith("sunos") || n.startsWith("solaris") || n.equals("sun")) {
            result = "solaris";
        } else if (n.startsWith("hpux") || n.startsWith("hp-ux") || n.startsWith("hp_ux")) {
            result = "hpux";
        } else if (n.startsWith("aix")) {
            result = "aix";
        }
        if (strict && UNKNOWN.equals(result)) {
            throw new IllegalArgumentException("Unrecognized operating system name: " + name);
        }
        return result;
    }

    /**
     * @return the canonical name of the architecture this JVM runs on
     */
    public static String getArchName() {
        return getArchName(System.getProperty("os.arch"), false);
    }

    /**
     * Maps an architecture name to its canonical name; an unrecognized name yields
     * {@link #UNKNOWN}.
     */
    public static String getArchName(String name) {
        return getArchName(name, false);
    }

    /**
     * Maps an architecture name to its canonical name.
     *
     * @param name any spelling, for example "x86", "i686", "amd64", "x64", "sparcv9", "ppc64", "parisc"
     * @param strict if true an unrecognized name throws IllegalArgumentException, otherwise it
     *        yields {@link #UNKNOWN}
     * @return the canonical name
     */
    public static String getArchName(String name, boolean strict) {
        String n = normalize(name);
        String result = UNKNOWN;
        if (n.equals("x86_64") || n.equals("amd64") || n.equals("x64") || n.equals("em64t")
                || n.equals("x86-64") || n.equals("intel64")) {
            result = "x86_64";
        } else if (n.equals("ia32") || n.equals("x86") || n.equals("i386") || n.equals("i486")
                || n.equals("i586") || n.equals("i686") || n.equals("i86pc") || n.equals("x86_32")) {
            result = "ia32";
        } else if (n.startsWith("ia64") || n.equals("itanium")) {
            result = "ia64";
        } else if (n.startsWith("sparc") || n.startsWith("sun4")) {
            result = "sparc";
        } else if (n.startsWith("ppc") || n.startsWith("powerpc") || n.equals("power") || n.equals("chrp")) {
            result = "powerpc";
        } else if (n.startsWith("pa-risc") || n.startsWith("parisc") || n.startsWith("pa_risc")
                || n.startsWith("hppa") || n.startsWith("9000/")) {
            result = "parisc";
        } else if (n.startsWith("s390") || n.equals("zarch")) {
            result = "s390";
        } else if (n.equals("aarch64") || n.equals("arm64")) {
            result = "aarch64";
        } else if (n.startsWith("arm")) {
            result = "arm";
        }
        if (strict && UNKNOWN.equals(result)) {
            throw new IllegalArgumentException("Unrecognized architecture name: " + name);
        }
        return result;
    }

    /**
     * Returns the name of this platform's operating system family for display and for
     * programmatic use, without the CPU architecture: "Windows", "Linux", "Solaris", "HP-UX" or
     * "AIX", or the {@code os.name} property for any other system.
     */
    public static String getPlatformName() {
        String os = getOSName();
        if ("windows".equals(os)) return "Windows";
        if ("linux".equals(os)) return "Linux";
        if ("solaris".equals(os)) return "Solaris";
        if ("hpux".equals(os)) return "HP-UX";
        if ("aix".equals(os)) return "AIX";
        return System.getProperty("os.name");
    }

    private static String normalize(String name) {
        return name == null ? "" : name.trim().toLowerCase(Locale.ENGLISH);
    }
}
