// Stand-in for Sophix's SophixEntry (com.taobao.sophix): put on a nested class of the SophixApplication
// subclass, it names the Application class that really runs the app.
package com.taobao.sophix;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SophixEntry {
    Class<?> value();
}
