/*
 * Wraps a DataReportClient as a LogClient: create obtains the client for the server URL once and
 * returns an adapter whose send and logCollect each forward straight to it.
 */
package unnamed;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

/**
 * Makes the LogClient of a report server: the shared DataReportClient of that server URL.
 */
public final class LogClientFactory {
    public static LogClient create(Context context, String serverUrl) {
        // Captured by the adapter below, so every call on the returned LogClient goes to this one
        // client.
        final DataReportClient client = DataReportClient.getInstance(context, serverUrl);
        return new LogClient() {
            @Override
            public DataReportResult send(DataReportRequest request) throws InterruptedException {
                return client.reportData(request);
            }

            @Override
            public boolean logCollect(String log) throws JSONException {
                return client.logCollect(log);
            }
        };
    }
}
