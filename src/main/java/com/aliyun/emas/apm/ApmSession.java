/*
 * Gives each start of the APM one id, taken from UUIDUtils when Apm.start creates the session and
 * fixed from then on.
 */
package com.aliyun.emas.apm;

import com.aliyun.emas.apm.util.UUIDUtils;

/** The session of this start of the APM. */
public final class ApmSession {
    private final String sessionId = UUIDUtils.getUUID();

    public String getSessionId() {
        return sessionId;
    }
}
