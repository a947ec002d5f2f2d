package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/**
 * Client of the report server used by ReportLogger.
 */
public interface LogClient extends LogCollector {
    DataReportResult send(DataReportRequest request) throws InterruptedException;
}
