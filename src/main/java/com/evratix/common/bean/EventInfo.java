package com.evratix.common.bean;

/**
 * An event of a diagnosis session: its type and the command.
 */
public class EventInfo {
    private String type;
    private String command;

    public void setType(String type) {
        this.type = type;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}
