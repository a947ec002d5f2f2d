package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/**
 * Sends one report through the client's report service and leaves the answer as the client's
 * last result; a failed call leaves an unsuccessful result, so the waiting caller stops waiting.
 */
public class ReportTask implements Runnable {
    public final DataReportClient client;
    public final DataReportRequest request;

    public ReportTask(DataReportClient client, DataReportRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            DataReportResult result = DataReportClient.getDataReportService(client).reportData(request);
            DataReportClient.setLastResult(result != null ? result : new DataReportResult());
        } catch (Throwable e) {
            Logger3.log(e);
            DataReportResult failed = new DataReportResult();
            failed.resultCode = String.valueOf(e);
            DataReportClient.setLastResult(failed);
        }
    }
}
