package com.caltatro.abpassistant.common.utils.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 该注解对该变量在转换为json的时候是透明的，意思是把该变量的json字段值置空， json就会把这个字段忽略掉
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonTransparent {

}
