package com.raldaro.glue.api.services;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks what the service factory fills in when it creates or injects an object: a constructor
 * whose parameters are services (at most one per class), or a field that is set to a service
 * when it is null. A field or parameter of type {@link LogService.Logger} gets a logger named
 * after the class.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.CONSTRUCTOR, ElementType.FIELD})
public @interface Inject {

}
