/*
 * Runtime-retained annotation holding a required Class and a nullSafe flag that defaults to true.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ClassBinding {
  public Class value();
  public boolean nullSafe() default true;
}
