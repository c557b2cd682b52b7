// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.openapi.common.custom.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApiController {
    String value();

    String desc() default "";
}
