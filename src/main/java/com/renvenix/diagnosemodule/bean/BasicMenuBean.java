/*
 * Menu entry whose id is fixed at construction while the title can be replaced later; being
 * Serializable, it can be put into a bundle or intent.
 */
package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;

/**
 * One entry of a diagnosis menu.
 */
public class BasicMenuBean implements Serializable {
    private String id;
    private String title;

    public BasicMenuBean(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
