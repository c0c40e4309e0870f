/*
 * Replaces a class of a library that is not part of this source: the identity (name,
 * version, build, author) of a cartridge or of one of its components.
 */
package com.raldaro.nitro.service.cartridge.api;

/**
 * Name, version, build id and author of a cartridge or a component.
 */
public class Identity {

    private final String mName;
    private final String mVersion;
    private final String mBuildId;
    private final String mAuthor;

    public Identity(String name, String version, String buildId, String author) {
        if (name == null || name.trim().length() == 0) {
            throw new IllegalArgumentException("An identity needs a name");
        }
        mName = name;
        mVersion = version;
        mBuildId = buildId;
        mAuthor = author;
    }

    public String getName() {
        return mName;
    }

    public String getVersion() {
        return mVersion;
    }

    public String getBuildId() {
        return mBuildId;
    }

    public String getAuthor() {
        return mAuthor;
    }

    @Override
    public String toString() {
        return mName + " " + mVersion + " (build " + mBuildId + ")";
    }
}
