/*
 * Replaces a class of a library that is not part of this source: the description of a
 * cartridge, the archive in which a server receives add-on components.
 */
package com.raldaro.nitro.service.cartridge.api;

import java.util.ArrayList;
import java.util.List;

/**
 * A cartridge: an identity, the minimum server version it needs, whether it is a final
 * (release) build, and its components. {@link CartridgeBuilder} writes it as an archive.
 */
public class Cartridge {

    private final Identity mIdentity;
    private final List<Component> mComponents = new ArrayList<Component>();
    private String mServerVersion;
    private boolean mFinal;

    public Cartridge(Identity identity) {
        mIdentity = identity;
    }

    public Identity getIdentity() {
        return mIdentity;
    }

    /** @param version the lowest server version the cartridge can be deployed on */
    public void setFoglightVersion(String version) {
        mServerVersion = version;
    }

    public String getServerVersion() {
        return mServerVersion;
    }

    /** @param isFinal true for a release build, false for a development build */
    public void setFinalFlag(boolean isFinal) {
        mFinal = isFinal;
    }

    public boolean getFinalFlag() {
        return mFinal;
    }

    /** @return the components; the list can be added to */
    public List<Component> getComponentList() {
        return mComponents;
    }
}
