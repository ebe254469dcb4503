/*
 * Runtime annotation that holds the JSON key a field maps to; runtime retention lets reflection
 * read the key.
 */
package com.caltatro.abpassistant.common.utils.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 让字段名与Json的key值进行绑定，可以动态的更改key值。 注意： 
 * 1.必须设置字段名
 * 2.一个变量只对一个字段名生效，无法绑定多个
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonField {
    String value();
}
