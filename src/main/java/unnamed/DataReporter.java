package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

/**
 * Sends data reports and collected logs to the report server.
 */
public interface DataReporter {
    DataReportResult reportData(DataReportRequest request) throws InterruptedException;

    boolean logCollect(String log) throws JSONException;
}
