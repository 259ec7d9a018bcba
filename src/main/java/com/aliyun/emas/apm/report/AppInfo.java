/*
 * Immutable app description that serialises itself into a report's JSON.
 */
package com.aliyun.emas.apm.report;

import org.json.JSONException;
import org.json.JSONObject;

/** The reporting app: package, version name and code, channel (may be null). */
public class AppInfo {
    private final String name;
    private final String version;
    private final int build;
    private final String channel;

    public AppInfo(String name, String version, int build, String channel) {
        this.name = name;
        this.version = version;
        this.build = build;
        this.channel = channel;
    }

    /**
     * org.json's put removes a key whose value is null, so a null channel yields no "channel" key
     * at all; build is always written as a number.
     */
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("name", name).put("version", version).put("build", build)
                .put("channel", channel);
    }
}
