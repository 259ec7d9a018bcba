/*
 * Looks the URL's host up in the property at each call.
 */
package com.aliyun.emas.apm.util;

import java.net.URI;

/**
 * The setting that points the APM's servers elsewhere: the system property apm.hosts maps host
 * names to addresses, "host=127.0.0.1:8080,…", and a mapped URL is sent there over http. Unset,
 * every URL is kept.
 */
public final class ServerAddress {
    public static final String PROPERTY = "apm.hosts";

    private ServerAddress() {
    }

    public static String resolve(String url) {
        String hosts = System.getProperty(PROPERTY);
        if (hosts == null) {
            return url;
        }
        URI uri = URI.create(url);
        for (String entry : hosts.split(",")) {
            String[] pair = entry.split("=", 2);
            // The first entry whose trimmed key equals the host exactly wins; entries without "="
            // are skipped.
            if (pair.length == 2 && pair[0].trim().equals(uri.getHost())) {
                String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
                // The scheme becomes http and the host and port are replaced; path and query are
                // kept, while user info and fragment are dropped.
                return "http://" + pair[1].trim() + uri.getRawPath() + query;
            }
        }
        return url;
    }
}
