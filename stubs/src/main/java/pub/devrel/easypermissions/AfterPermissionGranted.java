// Stand-in for EasyPermissions 2.x (pub.devrel.easypermissions; not served by any registry here): the annotation only; the stand-in grants through the callbacks and runs no annotated method.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
