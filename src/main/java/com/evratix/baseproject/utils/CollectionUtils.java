/*
 * Null-tolerant emptiness check for collections.
 */
package com.evratix.baseproject.utils;

import java.util.Collection;

public class CollectionUtils {
    /** Null or without elements. */
    public static boolean isEmpty(Collection<?> collection) {
        // Checking null first keeps isEmpty from being called on a null reference.
        return collection == null || collection.isEmpty();
    }
}
