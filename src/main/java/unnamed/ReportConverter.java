/*
 * Copies a report's fields into the RPC request model and the RPC answer's fields back into the
 * app's result type.
 */
package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/**
 * Copies reports to and answers from the RPC models; null stays null.
 */
public final class ReportConverter {
    public static DataReportRequest toRequest(ReportData data) {
        if (data == null) {
            return null;
        }
        DataReportRequest request = new DataReportRequest();
        // The fields are assigned, not copied, so the request and the report share the same
        // bizData map.
        request.bizType = data.bizType;
        request.bizData = data.bizData;
        return request;
    }

    public static ReportResult toResult(DataReportResult result) {
        if (result == null) {
            return null;
        }
        ReportResult out = new ReportResult();
        // As with the request, resultData is the same map object as in the RPC result.
        out.success = result.success;
        out.resultCode = result.resultCode;
        out.resultData = result.resultData;
        return out;
    }
}
