/*
 * Bundles a list of files with an orgId string. The list is stored by reference, so files the
 * caller adds to it later also appear through getFiles, and either value may be null.
 */
package com.aliyun.emas.apm.crash.internal.model;

import java.util.List;

/** Files sent with a report. */
public final class FilesPayloadImpl implements CrashAnalysisReport.FilesPayload {
    private final List<CrashAnalysisReport.FilesPayload.File> files;
    private final String orgId;

    public FilesPayloadImpl(List<CrashAnalysisReport.FilesPayload.File> files, String orgId) {
        this.files = files;
        this.orgId = orgId;
    }

    @Override
    public List<CrashAnalysisReport.FilesPayload.File> getFiles() {
        return files;
    }

    @Override
    public String getOrgId() {
        return orgId;
    }
}
