package com.renvenix.diagnose.module.diagnose.model;

import java.io.Serializable;
import java.util.Map;

/**
 * A map that can travel in a bundle.
 */
public class SerializableMap implements Serializable {
    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
