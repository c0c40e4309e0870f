/*
 * Replaces a class of a library that is not part of this source: one component of a
 * cartridge, a typed group of files of which one is deployed.
 */
package com.raldaro.nitro.service.cartridge.api;

import java.util.ArrayList;
import java.util.List;

/**
 * A component of a cartridge: an identity, a type (for example "Monitoring Policy" or
 * "Installers"), the files it carries and the one of them that is deployed.
 */
public class Component {

    private final Identity mIdentity;
    private final String mType;
    private final List<CartFile> mItems = new ArrayList<CartFile>();
    private CartFile mDeploymentItem;

    public Component(Identity identity, String type) {
        mIdentity = identity;
        mType = type;
    }

    public Identity getIdentity() {
        return mIdentity;
    }

    public String getType() {
        return mType;
    }

    /** @return the files of this component; the list can be added to */
    public List<CartFile> getItems() {
        return mItems;
    }

    /** @param item the file that is deployed; it must also be one of {@link #getItems()} */
    public void setDeploymentItem(CartFile item) {
        mDeploymentItem = item;
    }

    public CartFile getDeploymentItem() {
        return mDeploymentItem;
    }
}
