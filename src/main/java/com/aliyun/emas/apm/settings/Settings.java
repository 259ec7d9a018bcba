/*
 * Event rules by id; the LinkedHashMap keeps them in insertion order.
 */
package com.aliyun.emas.apm.settings;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The event rules of the settings service, by event id. */
public class Settings {
    private final Map<String, EventRule> eventRules = new LinkedHashMap<>();

    /**
     * The same id again replaces the rule; an id never put reads as null.
     */
    public void putEventRule(String eventId, EventRule rule) {
        eventRules.put(eventId, rule);
    }

    public EventRule getEventRule(String eventId) {
        return eventRules.get(eventId);
    }

    public Map<String, EventRule> getEventRules() {
        // A live read-only view, not a copy.
        return Collections.unmodifiableMap(eventRules);
    }
}
