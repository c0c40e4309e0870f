package com.raldaro.glue.api.samples;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a topology property as part of the identity of the object that holds it: objects with
 * the same identity properties are the same object.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface IsIdentity {

}
