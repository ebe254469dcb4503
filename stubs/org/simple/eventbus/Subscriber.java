package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for AndroidEventBus's {@code @Subscriber} (org.simple.eventbus is not on Maven Central):
 * marks a one-argument method that {@link EventBus#post(Object, String)} calls for its tag.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    /**
     * There is no thread mode here, unlike AndroidEventBus.
     */
    String tag() default "";
}
