/*
 * Immutable id and nickname for a crash report, stored as given, null included, and returned
 * unchanged by the User interface's getters.
 */
package com.aliyun.emas.apm.crash.internal.model;

/** The app's user. */
public final class UserImpl implements CrashAnalysisReport.User {
    private final String id;
    private final String nick;

    public UserImpl(String id, String nick) {
        this.id = id;
        this.nick = nick;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getNick() {
        return nick;
    }
}
