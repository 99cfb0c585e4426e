/*
 * Runtime-retained Bean Validation constraint that can go on fields, methods and other
 * annotations. It carries a Key that names which kind of record a value is checked against.
 */
package rennetec.android.com.rideshare.sharedjava.validation.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * validatedBy is empty, so the annotation itself binds no validator class.
 */
@Documented
@Constraint(validatedBy = {})
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface IsExist {

    String message() default "{me.pinbike.sharedjava.model}";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};

    // A use site that gives no key gets NULL.
    Key key() default Key.NULL;

    enum Key {
        NULL,
        ACCESS_KEY,
        BIKE,
        RATING,
        USER,
        TRIP,
        ORGANIZATION,
    }

}
