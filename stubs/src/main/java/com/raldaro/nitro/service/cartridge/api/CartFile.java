/*
 * Replaces a class of a library that is not part of this source: a file carried in a
 * cartridge component.
 */
package com.raldaro.nitro.service.cartridge.api;

import java.io.File;

/**
 * A file that a component carries: its name inside the cartridge and the path it is read from
 * when the cartridge is built.
 */
public class CartFile {

    private final String mName;
    private final String mPath;

    /**
     * @param name the file's name in the cartridge
     * @param path where the file is read from when the cartridge is built
     */
    public CartFile(String name, String path) {
        mName = name;
        mPath = path;
    }

    public String getName() {
        return mName;
    }

    public String getPath() {
        return mPath;
    }

    public File getFile() {
        return new File(mPath);
    }

    @Override
    public String toString() {
        return mName + " (" + mPath + ")";
    }
}
