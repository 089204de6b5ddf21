/*
 * Method annotation kept at run time, so the network layer can read its header strings by
 * reflection when building a request.
 */
package com.melritec.core.network.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Extra request headers, each "name:value". */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Headers {
    String[] value();
}
