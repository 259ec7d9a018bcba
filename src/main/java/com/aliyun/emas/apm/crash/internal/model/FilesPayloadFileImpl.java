/*
 * Holds one named file and its raw bytes. getContents returns the very array passed to the
 * constructor, so writing into that array later changes what this object reports.
 */
package com.aliyun.emas.apm.crash.internal.model;

/** A file sent with a report. */
public final class FilesPayloadFileImpl implements CrashAnalysisReport.FilesPayload.File {
    private final String filename;
    private final byte[] contents;

    public FilesPayloadFileImpl(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }

    @Override
    public String getFilename() {
        return filename;
    }

    @Override
    public byte[] getContents() {
        return contents;
    }
}
