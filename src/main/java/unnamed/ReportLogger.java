/*
 * Creates one LogClient and one ReportLogger on the first getInstance call with a non-null
 * context, then sends report and logCollect to that client. Later calls return the same instance
 * and ignore their context and logKey.
 */
package unnamed;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import org.json.JSONException;

public class ReportLogger implements ReportService{
    public static LogClient  logService;
    public static ReportService instance;
    public static synchronized ReportService getInstance(Context context,String logKey) {
        // A null context returns null and creates nothing, so a later call with a real context
        // still sets things up.
        if (context == null) {
            return null;
        }
        if (instance == null) {
            logService= LogClientFactory.create(context, logKey);
            instance = new ReportLogger();
        }
        return instance;
    }
    @Override
    public ReportResult report(ReportData reportData) throws InterruptedException {
        DataReportRequest dataReportRequest=ReportConverter.toRequest(reportData);
        // ReportData becomes a DataReportRequest before sending, and the client's reply is turned
        // back into a ReportResult.
        return  ReportConverter.toResult(logService.send(dataReportRequest));
    }
    @Override
    public boolean logCollect(String osJson) throws JSONException {
        return logService.logCollect(osJson);
    }
}
