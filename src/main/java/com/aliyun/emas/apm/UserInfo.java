/*
 * Keeps the current user id and nick in volatile static fields, so a value set through Apm on one
 * thread is seen by reports built on another; only this package can set them.
 */
package com.aliyun.emas.apm;

/** The app's user as last set, sent with every report. */
public final class UserInfo {
    private static volatile String userId;
    private static volatile String userNick;

    private UserInfo() {
    }

    public static String getUserId() {
        return userId;
    }

    static void setUserId(String id) {
        userId = id;
    }

    public static String getUserNick() {
        return userNick;
    }

    static void setUserNick(String nick) {
        userNick = nick;
    }
}
