/*
 * Gives a single check that treats a null collection the same as one with no elements.
 */
package com.caltatro.abpassistant.common.utils;

import java.util.Collection;

/**
 * Collection 帮助类
 */
public class CollectionUtils {

    public static boolean isNullOrEmpty(Collection collection){
        return collection == null || collection.isEmpty();
    }

}
