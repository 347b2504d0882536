/*
 * Runtime-retained annotation holding one required name and optional alternate names, empty by
 * default.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AlternateNames {
  public String[] alternate() default {};
  public String value();
}
