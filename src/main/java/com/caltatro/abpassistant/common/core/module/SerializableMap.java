package com.caltatro.abpassistant.common.core.module;

import java.io.Serializable;
import java.util.Map;

/**
 * A form's values, to pass in a Bundle.
 */
public class SerializableMap implements Serializable {

    /**
     * The map passed in must itself be serializable, as HashMap is.
     */
    private Map<String, String> map;

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
