/*
 * Describes the shape of a crash report as nested, read-only interfaces, from the top-level report
 * down through sessions, events, executions and threads to single frames. Every part has only
 * getters, so the encoders can walk the tree, and ApmCrashAnalysis builds it from this package's
 * Impl classes. Boxed types such as Long, Double and Boolean mark values that may be absent. A
 * null is left out of the JSON, because the encoder ignores null values.
 */
package com.aliyun.emas.apm.crash.internal.model;

import java.util.List;

/**
 * A crash report and its parts, read by CrashReportEncoderConfig's encoders. The *Impl classes
 * of this package carry the values.
 */
public interface CrashAnalysisReport {
    String getProtocolVersion();
    String getPlatform();
    /**
     * Read by ApmCrashAnalysis.send, together with the two times, the SDK, the payload, the sample
     * rate and the session id, to make the ReportData it reports.
     */
    String getEventId();
    String getUtdid();
    String getSessionId();
    String getUuid();
    Sdk getSdk();
    App getApp();
    Device getDevice();
    User getUser();
    Network getNetwork();
    /**
     * A primitive, so it always has a value. The client and launch times below are boxed and may
     * be null.
     */
    long getEventTime();
    Long getClientTime();
    Long getLaunchTime();
    /**
     * The only part that send encodes to JSON; the result becomes the payload of the ReportData.
     */
    Session getPayload();
    /**
     * Passed on unchanged to the reporter by send.
     */
    double getSampleRate();

    /** The SDK part that made the report. */
    interface Sdk {
        /**
         * send copies this name and the version into a new report Sdk.
         */
        String getName();
        String getVersion();
    }

    /** The reporting app. */
    interface App {
        String getName();
        String getVersion();
        String getBuild();
        String getChannel();
        /**
         * Uses get rather than is, unlike the boolean getters of Device and Session.
         */
        boolean getDebuggable();
        String getDevelopmentPlatform();
        String getDevelopmentPlatformVersion();
    }

    /** The device the app runs on. */
    interface Device {
        String getBrand();
        String getModel();
        String getOs();
        String getVersion();
        String getLanguage();
        String getResolution();
        int getArch();
        int getCores();
        long getRam();
        long getDiskSpace();
        boolean isSimulator();
        int getState();
        String getManufacturer();
        String getModelClass();
        boolean isJailbroken();
    }

    /** The app's user. */
    interface User {
        String getId();
        String getNick();
    }

    /** The network the device uses. */
    interface Network {
        String getCarrier();
        String getAccess();
    }

    /** One run of the APM and its events. */
    interface Session {
        /**
         * The session id as UTF-8 bytes rather than as a string; this is the form ApmCrashAnalysis
         * passes for its session id.
         */
        byte[] getIdentifierUtf8Bytes();
        long getStartedAt();
        /**
         * Boxed, so it may be null, and it is then left out of the JSON.
         */
        Long getEndedAt();
        boolean isCrashed();
        Log getLog();
        /**
         * ApmCrashAnalysis puts exactly one event into each session it reports.
         */
        List<Event> getEvents();

        /** Log text. */
        interface Log {
            String getContent();
        }

        /** One event of a session, such as a recorded exception. */
        interface Event {
            long getTimestamp();
            /**
             * A free-form string; ApmCrashAnalysis uses exception.
             */
            String getType();
            Application getApp();
            Device getDevice();
            Memory getMemory();
            Log getLogcat();
            RolloutsState getRollouts();

            /** The app at the event: what ran, its custom keys and its user. */
            interface Application {
                Execution getExecution();
                List<CustomAttribute> getCustomAttributes();
                List<CustomAttribute> getInternalKeys();
                /**
                 * Boxed, so an unknown value stays null instead of defaulting to false.
                 */
                Boolean getBackground();
                ProcessDetails getCurrentProcessDetails();
                List<ProcessDetails> getAppProcessDetails();
                /**
                 * ApmCrashAnalysis fills this from the orientation in the context's current
                 * Android configuration.
                 */
                int getUiOrientation();
                User getUser();
                Network getNetwork();

                /** What ran at the event. */
                interface Execution {
                    /**
                     * Thread and Exception inside Execution are the nested interfaces below, not
                     * java.lang.Thread and java.lang.Exception. Code here that needs the Java
                     * classes must use their full names.
                     */
                    List<Thread> getThreads();
                    Exception getException();
                    ApplicationExitInfo getAppExitInfo();
                    FilesPayload getNdkPayload();
                    AnrPayload getAnrPayload();

                    /** A thread and its frames. */
                    interface Thread {
                        /**
                         * A thread's frames use the same Frame type as an exception's frames.
                         */
                        String getName();
                        int getImportance();
                        List<Frame> getFrames();

                        /** A stack frame. */
                        interface Frame {
                            long getPc();
                            String getSymbol();
                            String getFile();
                            long getOffset();
                            int getImportance();
                            String getLibrary();
                        }
                    }

                    /** An exception: its type, reason, frames and language. */
                    interface Exception {
                        /**
                         * The type is a plain string, not a class.
                         */
                        String getType();
                        String getReason();
                        List<Thread.Frame> getFrames();
                        /**
                         * Points to the exception that caused this one, so exceptions form a chain
                         * that ends where this is null.
                         */
                        Exception getCausedBy();
                        int getOverflowCount();
                        String getLanguage();
                        boolean getCustom();
                        boolean getUrgent();
                        boolean getQuitApp();
                    }
                }

                /** A process of the app. */
                interface ProcessDetails {
                    String getProcessName();
                    int getPid();
                    int getImportance();
                    boolean isDefaultProcess();
                }
            }

            /** The device's state at the event. */
            interface Device {
                /**
                 * Boxed, so an unknown battery level can be null, while the other device values
                 * are primitives.
                 */
                Double getBatteryLevel();
                int getBatteryVelocity();
                boolean isProximityOn();
                int getOrientation();
                long getRamUsed();
                long getDiskUsed();
            }

            /** The app's memory at the event. */
            interface Memory {
                int getDalvikPrivateDirty();
                int getDalvikPss();
                int getDalvikSharedDirty();
                int getNativePrivateDirty();
                int getNativePss();
                int getNativeSharedDirty();
                int getOtherPrivateDirty();
                int getOtherPss();
                int getOtherSharedDirty();
                String getMemoryStat();
                int getTotalSwappablePss();
                int getTotalSharedDirty();
                int getTotalSharedClean();
                int getTotalPss();
                int getTotalPrivateDirty();
                int getTotalPrivateClean();
                String getMemInfoJson();
            }

            /** The rollouts the app was in at the event. */
            interface RolloutsState {
                List<RolloutAssignment> getRolloutAssignments();
            }

            /** A rollout parameter and its value. */
            interface RolloutAssignment {
                RolloutVariant getRolloutVariant();
                String getParameterKey();
                String getParameterValue();
                long getTemplateVersion();

                /** A rollout and its variant. */
                interface RolloutVariant {
                    String getRolloutId();
                    String getVariantId();
                }
            }
        }
    }

    /** Why the app's process last ended. */
    interface ApplicationExitInfo {
        /**
         * Declared at the top level of the report interface, but reached through
         * Execution.getAppExitInfo.
         */
        int getPid();
        String getProcessName();
        int getReasonCode();
        int getImportance();
        long getPss();
        long getRss();
        long getTimestamp();
        String getTraceFile();
        /**
         * Holds one entry for each native library and architecture pair.
         */
        List<BuildIdMappingForArch> getBuildIdMappingForArch();

        /** The build id of a native library for an architecture. */
        interface BuildIdMappingForArch {
            String getArch();
            String getLibraryName();
            String getBuildId();
        }
    }

    /** Files sent with a report. */
    interface FilesPayload {
        /**
         * Reached through Execution.getNdkPayload.
         */
        List<File> getFiles();
        String getOrgId();

        /** A file sent with a report. */
        interface File {
            String getFilename();
            /**
             * The file's raw bytes, held as a single array.
             */
            byte[] getContents();
        }
    }

    /** The trace of an ANR. */
    interface AnrPayload {
        /**
         * Reached through Execution.getAnrPayload, and carries only the trace as a string.
         */
        String getTraceFile();
    }

    /** A key and its value. */
    interface CustomAttribute {
        /**
         * Used for both the custom attributes and the internal keys of an event's Application.
         * ApmCrashAnalysis makes one attribute for each of Apm's custom keys.
         */
        String getKey();
        String getValue();
    }
}
