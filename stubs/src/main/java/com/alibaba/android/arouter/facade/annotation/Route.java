// Stand-in for Route of ARouter (com.alibaba.android.arouter), written from the app's calls.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class (activity, fragment or IProvider) as the target of a route path. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Route {
    /**
     * Only path is declared here; ARouter's own Route also offers group, name, extras and
     * priority.
     */
    String path();
}
