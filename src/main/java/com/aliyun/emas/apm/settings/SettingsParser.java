/*
 * Turns the service's object into a Settings: each top-level key is an event id whose value must
 * be an object, and the transform registered for that id, or a default with no overrides, builds
 * its rule. The transform table is static and concurrent, so a registration from any thread
 * applies to every later parse.
 */
package com.aliyun.emas.apm.settings;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the settings service's data: one object per event id, {"enable": bool, "sampleRate": n, …}.
 * An event's transform builds its rule from that object; enable and sampleRate are read here.
 */
public final class SettingsParser {
    private static final EventRuleTransform DEFAULT_TRANSFORM = new EventRuleTransform() {
    };
    private static final Map<String, EventRuleTransform> transforms = new ConcurrentHashMap<>();

    private SettingsParser() {
    }

    public static void setTransform(String eventId, EventRuleTransform transform) {
        // ConcurrentHashMap accepts no null key or value, so a null id or transform throws
        // NullPointerException; a second call for the same id replaces the first.
        transforms.put(eventId, transform);
    }

    /** Null data gives null settings. */
    public static Settings parse(JSONObject data) throws JSONException {
        if (data == null) {
            return null;
        }
        Settings settings = new Settings();
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String eventId = keys.next();
            JSONObject ruleData = data.getJSONObject(eventId);
            EventRuleTransform transform = transforms.get(eventId);
            EventRule rule = (transform != null ? transform : DEFAULT_TRANSFORM).transformRule(ruleData);
            // Set after the transform runs, so these three fields always override whatever the
            // transform put in them.
            rule.setName(eventId);
            // getBoolean throws JSONException when "enable" is missing or unreadable as a boolean,
            // which aborts the whole parse, not just this event. Example: {"x": {"enable": true}}
            // yields rule x, enabled, rate 1.0.
            rule.setEnable(ruleData.getBoolean("enable"));
            rule.setSampleRate(ruleData.optDouble("sampleRate", 1.0));
            settings.putEventRule(eventId, rule);
        }
        return settings;
    }
}
