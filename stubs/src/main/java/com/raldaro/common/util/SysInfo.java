/*
 * Replaces a class of a library that is not part of this source: facts about the operating
 * system, the machine and the Java VM this program runs in.
 */
package com.raldaro.common.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * System information.
 */
public final class SysInfo {

    /** OS family codes returned by {@link #getOSFamily(String)}. */
    public static final int OS_FAMILY_UNKNOWN = 0;
    public static final int OS_FAMILY_WINDOWS = 1;
    public static final int OS_FAMILY_LINUX = 2;
    public static final int OS_FAMILY_HPUX = 3;
    public static final int OS_FAMILY_MACOS = 4;
    public static final int OS_FAMILY_OTHER_UNIX = 5;
    public static final int OS_FAMILY_AIX = 6;
    public static final int OS_FAMILY_SOLARIS = 7;

    /** VM vendor codes returned by {@link #getVMVendor()}. */
    public static final int VM_VENDOR_OTHER = 0;
    public static final int VM_VENDOR_SUN = 1;
    public static final int VM_VENDOR_IBM = 2;

    private static final String OS_NAME = System.getProperty("os.name", "");

    private SysInfo() {
    }

    /**
     * Returns the family code of an operating system name: {@link #OS_FAMILY_WINDOWS} (1),
     * {@link #OS_FAMILY_LINUX} (2), {@link #OS_FAMILY_HPUX} (3), {@link #OS_FAMILY_MACOS} (4),
     * {@link #OS_FAMILY_OTHER_UNIX} (5), {@link #OS_FAMILY_AIX} (6), {@link #OS_FAMILY_SOLARIS}
     * (7) or {@link #OS_FAMILY_UNKNOWN} (0).
     */
    public static int getOSFamily(String osName) {
        if (osName == null) {
            return OS_FAMILY_UNKNOWN;
        }
        String n = osName.trim().toLowerCase(Locale.ENGLISH);
        if (n.startsWith("windows")) return OS_FAMILY_WINDOWS;
        if (n.startsWith("linux")) return OS_FAMILY_LINUX;
        if (n.startsWith("hp-ux") || n.startsWith("hpux")) return OS_FAMILY_HPUX;
        if (n.startsWith("mac")) return OS_FAMILY_MACOS;
        if (n.startsWith("aix")) return OS_FAMILY_AIX;
        if (n.startsWith("sunos") || n.startsWith("solaris")) return OS_FAMILY_SOLARIS;
        if (n.contains("bsd") || n.startsWith("irix") || n.startsWith("unix") || n.startsWith("digital unix")
                || n.startsWith("osf1") || n.startsWith("sco")) {
            return OS_FAMILY_OTHER_UNIX;
        }
        return OS_FAMILY_UNKNOWN;
    }

    public static boolean isWindows() {
        return getOSFamily(OS_NAME) == OS_FAMILY_WINDOWS;
    }

    /** @return true on every system that is not Windows */
    public static boolean isUnix() {
        return !isWindows();
    }

    public static boolean isLinux() {
        return getOSFamily(OS_NAME) == OS_FAMILY_LINUX;
    }

    public static boolean isAIX() {
        return getOSFamily(OS_NAME) == OS_FAMILY_AIX;
    }

    public static boolean isSolaris() {
        return getOSFamily(OS_NAME) == OS_FAMILY_SOLARIS;
    }

    public static boolean isHPUX() {
        return getOSFamily(OS_NAME) == OS_FAMILY_HPUX;
    }

    /** @return the {@code os.version} of this system */
    public static String getOSVersion() {
        return System.getProperty("os.version");
    }

    /** @return the version of the running Java VM ({@code java.version}) */
    public static String getJavaVersion() {
        return System.getProperty("java.version");
    }

    /**
     * @return {@link #VM_VENDOR_IBM} (2) for an IBM or OpenJ9 VM, {@link #VM_VENDOR_SUN} (1) for
     *         a HotSpot VM, else {@link #VM_VENDOR_OTHER} (0)
     */
    public static int getVMVendor() {
        String vendor = (System.getProperty("java.vm.vendor", "") + " " + System.getProperty("java.vm.name", ""))
                .toLowerCase(Locale.ENGLISH);
        if (vendor.contains("ibm") || vendor.contains("j9")) {
            return VM_VENDOR_IBM;
        }
        if (vendor.contains("hotspot") || vendor.contains("sun") || vendor.contains("oracle")
                || vendor.contains("openjdk")) {
            return VM_VENDOR_SUN;
        }
        return VM_VENDOR_OTHER;
    }

    /** @return true if this VM is a 64-bit VM */
    public static boolean is64Bit() {
        String model = System.getProperty("sun.arch.data.model");
        if (model == null) {
            model = System.getProperty("com.ibm.vm.bitmode");
        }
        if (model != null) {
            return "64".equals(model.trim());
        }
        return System.getProperty("os.arch", "").endsWith("64");
    }

    /** @return true if this VM is a 32-bit VM */
    public static boolean is32Bit() {
        return !is64Bit();
    }

    /** @return the number of processors available to this VM */
    public static int getCPUCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * @return the total physical memory of the machine in megabytes, or the maximum heap if the
     *         VM does not tell it
     */
    public static long getTotalPhysicalMemory() {
        OperatingSystemMXBean os = ManagementFactory.getOperatingSystemMXBean();
        long bytes = -1;
        if (os instanceof com.sun.management.OperatingSystemMXBean) {
            bytes = ((com.sun.management.OperatingSystemMXBean) os).getTotalMemorySize();
        }
        if (bytes <= 0) {
            bytes = Runtime.getRuntime().maxMemory();
        }
        return bytes / (1024L * 1024L);
    }

    /** @return the name of this host, "localhost" if it cannot be found */
    public static String getHostName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            String env = System.getenv(isWindows() ? "COMPUTERNAME" : "HOSTNAME");
            return env != null && env.length() > 0 ? env : "localhost";
        }
    }

    /** @return the environment of this process, sorted by name */
    public static Map<String, String> getEnvironmentMap() {
        return new TreeMap<String, String>(System.getenv());
    }

    /**
     * @return the Linux distribution's name and version, from /etc/os-release or the older
     *         /etc/*-release files; on other systems the OS name and version
     */
    public static String getOSDistribution() {
        if (isLinux()) {
            String pretty = readKey(new File("/etc/os-release"), "PRETTY_NAME");
            if (pretty != null) {
                return pretty;
            }
            String[] files = { "/etc/SuSE-release", "/etc/redhat-release", "/etc/centos-release",
                "/etc/debian_version", "/etc/lsb-release" };
            for (String f : files) {
                String line = firstLine(new File(f));
                if (line != null) {
                    return line;
                }
            }
        }
        return OS_NAME + " " + getOSVersion();
    }

    /**
     * @return a several-line description of the system and the VM for logs
     */
    public static String getVerboseSysInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("OS: ").append(OS_NAME).append(' ').append(getOSVersion())
          .append(" (").append(System.getProperty("os.arch")).append(")\n");
        if (isLinux()) {
            sb.append("Distribution: ").append(getOSDistribution()).append('\n');
        }
        sb.append("Host: ").append(getHostName()).append('\n');
        sb.append("CPUs: ").append(getCPUCount()).append('\n');
        sb.append("Physical memory: ").append(getTotalPhysicalMemory()).append(" MB\n");
        sb.append("Java: ").append(getJavaVersion()).append(" (").append(System.getProperty("java.vendor"))
          .append(")\n");
        sb.append("VM: ").append(System.getProperty("java.vm.name")).append(' ')
          .append(System.getProperty("java.vm.version")).append(is64Bit() ? " 64-bit" : " 32-bit").append('\n');
        Runtime rt = Runtime.getRuntime();
        sb.append("Heap: max ").append(rt.maxMemory() / (1024L * 1024L)).append(" MB, total ")
          .append(rt.totalMemory() / (1024L * 1024L)).append(" MB, free ")
          .append(rt.freeMemory() / (1024L * 1024L)).append(" MB\n");
        sb.append("VM arguments: ").append(ManagementFactory.getRuntimeMXBean().getInputArguments());
        return sb.toString();
    }

    private static String readKey(File f, String key) {
        if (!f.isFile()) {
            return null;
        }
        try (BufferedReader r = new BufferedReader(new FileReader(f))) {
            String line;
            while ((line = r.readLine()) != null) {
                if (line.startsWith(key + "=")) {
                    String v = line.substring(key.length() + 1).trim();
                    if (v.length() >= 2 && (v.charAt(0) == '"' || v.charAt(0) == '\'')) {
                        v = v.substring(1, v.length() - 1);
                    }
                    return v;
                }
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    private static String firstLine(File f) {
        if (!f.isFile()) {
            return null;
        }
        try (BufferedReader r = new BufferedReader(new FileReader(f))) {
            String line = r.readLine();
            return line == null ? null : line.trim();
        } catch (IOException e) {
            return null;
        }
    }
}
