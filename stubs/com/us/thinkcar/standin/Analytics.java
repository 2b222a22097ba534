/*
 * Stand-in for the statistics / analytics service: records what it is given, in order.
 */
package com.us.thinkcar.standin;

import java.util.ArrayList;
import java.util.List;

public final class Analytics {
    public static final List<Object[]> RECORDS = new ArrayList<>();

    private Analytics() {
    }

    public static synchronized void record(String key, Object details) {
        RECORDS.add(new Object[]{key, details});
    }

    /** The keys recorded so far. */
    public static synchronized List<String> keys() {
        List<String> keys = new ArrayList<>();
        for (Object[] record : RECORDS) {
            keys.add((String) record[0]);
        }
        return keys;
    }
}
