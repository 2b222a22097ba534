package com.evratix.common.bean;

/**
 * An entry of the diagnosis log: its type and content.
 */
public class LogInfo {
    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
