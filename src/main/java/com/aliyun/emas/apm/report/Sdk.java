/*
 * Immutable name and version, with a two-key JSON form.
 */
package com.aliyun.emas.apm.report;

import org.json.JSONException;
import org.json.JSONObject;

/** The SDK part that made a report. */
public class Sdk {
    private final String name;
    private final String version;

    public Sdk(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    /**
     * A null name or version drops that key, since org.json's put removes a key whose value is
     * null.
     */
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("name", name).put("version", version);
    }
}
