/*
 * Holds host and operating-system topology values and normalizes them once, in the private
 * constructor, from a nested Builder. Strings are trimmed, the system ID is lower-cased, and the
 * OS type and architecture are mapped to canonical names. If a name is not recognised, the raw
 * trimmed value is kept. Collectors fill a Builder with raw values and call build(). The resulting
 * object only returns the stored values through getters and toString.
 */
package com.raldaro.glue.core.services.systeminfo;

import com.raldaro.common.util.PlatformName;
import com.raldaro.common.util.StringUtil;
import com.raldaro.glue.api.services.CommonTopologyInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.Immutable;

/**
 * Immutable implementation of {@link CommonTopologyInfo} with normalized values.
 */
@Immutable
public class CommonTopologyInfoImpl implements CommonTopologyInfo {
    /**
     * Maps lower-case platform keys to display names. The constructor checks both the keys and the
     * values of this map.
     */
    private static final Map<String, String> TYPE_MAPPINGS = initTypeMappings();

    private final String mHostName;
    private final String mSystemId;
    private final String mHostPrimaryIPAddress;

    private final String mOsVersion;
    private final String mOsArch;
    private final String mOsName;
    private final String mOsType;
    private final String mOsBuild;
    private final String mSPackMajor;
    private final String mSPackMinor;

    private CommonTopologyInfoImpl(Builder builder) {
        mHostName = StringUtil.safeTrim(builder.mHostName);

        // Locale.ENGLISH keeps lower-casing independent of the default locale; for example, a
        // Turkish locale would map 'I' to a dotless i. A null ID stays null.
        if (builder.mId != null) // must lower case id
            mSystemId = builder.mId.toLowerCase(Locale.ENGLISH).trim();
        else
            mSystemId = null;

        //Operating system type may be "Linux", "AIX" and etc.
        String osType = StringUtil.safeTrim(builder.mOsType);
        if (osType != null) {
            // A type that is already a display value such as "AIX" skips the PlatformName lookup.
            // For other types, an "unknown" lookup result brings back the raw trimmed input, so
            // unrecognised types are kept rather than lost.
            if (!TYPE_MAPPINGS.containsValue(osType)) {
                osType = PlatformName.getOSName(osType, false);
                if ("unknown".equals(osType))
                    osType = StringUtil.safeTrim(builder.mOsType);
            }

            // After the lookup, a name that is a map key, such as "solaris", is replaced by its
            // display value, "Sun". A name that matches no key passes through unchanged.
            if (TYPE_MAPPINGS.containsKey(osType))
                osType = TYPE_MAPPINGS.get(osType);
        }

        mOsType = osType;

        //Normalize the architecture name, keeping the raw value if it is unknown
        String osArch = StringUtil.safeTrim(builder.mOsArch);
        if (osArch != null) {
            // Same lookup-with-fallback as the type, but there is no mapping table, so the
            // PlatformName result or the raw trimmed value is final.
            osArch = PlatformName.getArchName(osArch, false);
            if ("unknown".equals(osArch))
                osArch = StringUtil.safeTrim(builder.mOsArch);
        }

        mOsArch = osArch;
        // The remaining fields are trimmed only, with no mapping.
        mOsName = StringUtil.safeTrim(builder.mOsName);

        mOsVersion = StringUtil.safeTrim(builder.mOsVersion);
        mOsBuild = StringUtil.safeTrim(builder.mOsBuild);
        mSPackMajor = StringUtil.safeTrim(builder.mSPackMajor);
        mSPackMinor = StringUtil.safeTrim(builder.mSPackMinor);

        mHostPrimaryIPAddress = StringUtil.safeTrim(builder.mPrimaryIPAddress);
    }

    @Override
    public String getHostName() {
        return mHostName;
    }

    @Override
    public String getHostSystemID() {
        return mSystemId;
    }

    @Override
    public String getHostPrimaryIPAddress() {
        return mHostPrimaryIPAddress;
    }

    @Override
    public String getOperatingSystemType() {
        return mOsType;
    }

    @Override
    public String getOperatingSystemName() {
        return mOsName;
    }

    @Override
    public String getOperatingSystemArchitecture() {
        return mOsArch;
    }

    @Override
    public String getOperatingSystemVersion() {
        return mOsVersion;
    }

    @Override
    public String getOperatingSystemBuildNumber() {
        return mOsBuild;
    }

    @Override
    public String getOperatingSystemServicePackMajor() {
        return mSPackMajor;
    }

    @Override
    public String getOperatingSystemServicePackMinor() {
        return mSPackMinor;
    }

    /**
     * Builds a multi-line dump with one "Group.key=value" line for each field, and null fields
     * print as "null".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Common Topology Values [")
                .append("\n")
                .append("  Host.name=").append(mHostName)
                .append("\n")
                .append("  Host.primaryIPAddress=").append(mHostPrimaryIPAddress)
                .append("\n")
                .append("  Host.systemId=").append(mSystemId)
                .append("\n")
                .append("  OperatingSystem.name=").append(mOsName)
                .append("\n")
                .append("  OperatingSystem.type=").append(mOsType)
                .append("\n")
                .append("  OperatingSystem.version=").append(mOsVersion)
                .append("\n")
                .append("  OperatingSystem.architecture=").append(mOsArch)
                .append("\n")
                .append("  OperatingSystem.buildNumber=").append(mOsBuild)
                .append("\n")
                .append("  OperatingSystem.servicePackMajor=").append(mSPackMajor)
                .append("\n")
                .append("  OperatingSystem.servicePackMinor=").append(mSPackMinor)
                .append("\n")
                .append("]");
        return builder.toString();
    }

    /**
     * Mutable collector of raw values. Each setter stores its argument unchecked and returns this
     * for chaining, and nothing is validated until build(). The constructor only reads these
     * fields, so build() can be called again and gives a new, independently normalized instance
     * each time.
     */
    static final class Builder {

        private String mHostName;
        /**
         * Raw system ID; it is lower-cased and trimmed only at build time.
         */
        private String mId;
        private String mOsType;
        private String mOsName;
        private String mOsArch;
        private String mOsVersion;
        private String mOsBuild;
        private String mSPackMajor;
        private String mSPackMinor;
        private String mPrimaryIPAddress;

        public Builder() {
        }

        public Builder setHostName(String name) {
            mHostName = name;
            return this;
        }

        public Builder setSystemId(String id) {
            mId = id;
            return this;
        }

        public Builder setOsType(String type) {
            mOsType = type;
            return this;
        }

        public Builder setOsName(String name) {
            mOsName = name;
            return this;
        }

        public Builder setOsArch(String arch) {
            mOsArch = arch;
            return this;
        }

        public Builder setOsVersion(String version) {
            mOsVersion = version;
            return this;
        }

        public Builder setOsBuild(String build) {
            mOsBuild = build;
            return this;
        }

        public Builder setServicePackMajor(String pack) {
            mSPackMajor = pack;
            return this;
        }

        public Builder setServicePackMinor(String pack) {
            mSPackMinor = pack;
            return this;
        }

        public Builder setHostPrimaryIPAddress(String primaryIPAddress) {
            mPrimaryIPAddress = primaryIPAddress;
            return this;
        }

        @Nonnull
        public CommonTopologyInfo build() {
            return new CommonTopologyInfoImpl(this);
        }
    }

    /**
     * Wrapped as unmodifiable so the shared static map cannot be changed after class
     * initialization.
     */
    private static Map<String, String> initTypeMappings() {
        HashMap<String, String> typeMappings = new HashMap<String, String>();
        typeMappings.put("linux", "Linux");
        typeMappings.put("solaris", "Sun");
        typeMappings.put("aix", "AIX");
        typeMappings.put("hpux", "HPUX");
        typeMappings.put("windows", "Windows");
        return Collections.unmodifiableMap(typeMappings);
    }
}
