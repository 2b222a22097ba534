package com.evratix.thinksnsplus.data.beans;

/**
 * The community's topic of the day.
 */
public class DailyTopicInfo {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
