/* Stand-in for OkGo (not served): the state of one download, by tag. */
package com.lzy.okgo.model;

public class Progress {
    public static final int FINISH = 5;
    public final String tag;
    public int status;

    public Progress(String tag, int status) {
        this.tag = tag;
        this.status = status;
    }
}
