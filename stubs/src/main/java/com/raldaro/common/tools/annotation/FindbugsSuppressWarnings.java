// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.tools.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks code on which the named bug patterns are not to be reported by the static checker. Kept in
 * the class files so the checker can read it.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER,
         ElementType.CONSTRUCTOR, ElementType.LOCAL_VARIABLE, ElementType.PACKAGE})
public @interface FindbugsSuppressWarnings
{
    /** The bug pattern names (or prefixes) that are suppressed. */
    String[] value() default {};

    /** Why the warnings do not apply. */
    String justification() default "";
}
