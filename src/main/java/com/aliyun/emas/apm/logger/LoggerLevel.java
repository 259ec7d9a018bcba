/*
 * Logger compares by declaration order, so reordering these constants changes what is logged.
 */
package com.aliyun.emas.apm.logger;

/** From the fewest messages to the most. */
public enum LoggerLevel {
    ERROR, WARN, INFO, DEBUG
}
