/*
 * Base for credential validators that carry string tags, copied into a new list at construction so
 * later changes to the caller's collection are not seen; getTags returns a read-only view.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.glue.core.services.CoreCredentialValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

abstract public class AbstractConnectionTest implements CoreCredentialValidator {

    private final ArrayList<String> mTags;

    protected AbstractConnectionTest(Collection<String> tags) {
        mTags = new ArrayList<>(tags);
    }

    protected AbstractConnectionTest(String... tags) {
        this(Arrays.asList(tags));
    }

    public Collection<String> getTags() {
        return Collections.unmodifiableList(mTags);
    }
}
