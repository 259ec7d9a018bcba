/*
 * Declares asynchronous reporting of ReportData, returning a ResultTask of ReportData.
 */
package com.aliyun.emas.apm.report;

import unnamed.ResultTask;

/**
 * 日志上报实现接口
 *
 */
public interface Reporter {

    ResultTask<ReportData> report(ReportData requestData);

}
