/*
 * Lists the languages an exception can be marked with; Dart is the only one.
 */
package com.aliyun.emas.apm.crash;

/** The language an exception was thrown in; its name goes into the crash report. */
public enum SourceLanguage {
    Dart
}
