// Stands in for Play services' Status: a call's status code, message and (field c) its resolution.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

/**
 * Unlike Play services' Status, this stub has no getStatusCode, getResolution or isSuccess, only
 * public fields.
 */
public final class Status {
    public final int statusCode;
    public final String message;
    public final PendingIntent c;

    public Status(int statusCode) {
        this(statusCode, null, null);
    }

    public Status(int statusCode, String message) {
        this(statusCode, message, null);
    }

    public Status(int statusCode, String message, PendingIntent resolution) {
        this.statusCode = statusCode;
        this.message = message;
        this.c = resolution;
    }
}
