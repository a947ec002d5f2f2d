/*
 * Exposes two reporting services, BugTrackMessageService and DataReportService, through one lazily
 * created shared instance. The constructor builds a config holding serverUrl and gets a proxy for
 * each service interface from the object in rpcClient. reportData runs a ReportTask on a new
 * thread and, under a static lock, polls the static lastResult until it is set or about five
 * minutes pass. logCollect calls the log service directly and reads a boolean success flag from
 * its JSON reply.
 */
package unnamed;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h;
import com.alipay.android.phone.mrpc.core.w;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据汇报客户端。
 */
public class DataReportClient implements DataReporter {

    /**
     * Shared by every instance and by the worker thread; reportData clears it and then waits for
     * it to become non-null.
     */
    public static DataReportResult lastResult = null;
    public static DataReportClient instance = null;
    private static final Object REPORT_LOCK = new Object();

    /**
     * rpc 客户端对象。
     */
    public w rpcClient = null;
    /**
     * 汇报 rpc 接口客户端。
     */
    public BugTrackMessageService bugTrackService = null;
    /**
     * 汇报 rpc 接口客户端。
     */
    public DataReportService dataReportService = null;

    /**
     * instance sync getter
     *
     * @param context   mContext
     * @param serverUrl serverUrl
     * @return 单例
     */
    public static synchronized DataReportClient getInstance(Context context, String serverUrl) {
        // Only the first call's context and serverUrl are used; later calls get that same instance
        // whatever arguments they pass.
        if (instance == null) {
            instance = new DataReportClient(context, serverUrl);
        }

        return instance;
    }

    public static DataReportService getDataReportService(DataReportClient instance) {
        return instance.dataReportService;
    }

    public static DataReportResult getLastResult() {
        return lastResult;
    }

    /**
     * Returns its argument, so a caller can store and pass on a result in one expression.
     */
    public static DataReportResult setLastResult(DataReportResult lastResult) {
        DataReportClient.lastResult = lastResult;
        return lastResult;
    }

    public DataReportClient(Context context, String serverUrl) {
        aa rpcInnerConfig = new aa();
        rpcInnerConfig.a(serverUrl);

        this.rpcClient = new h(context);
        bugTrackService = this.rpcClient.a(BugTrackMessageService.class, rpcInnerConfig);
        dataReportService = this.rpcClient.a(DataReportService.class, rpcInnerConfig);
    }

    /**
     * 调用远程接口，上报日志数据。
     *
     * @param request 上报 rpc 接口请求数据。
     * @return 上报结果。
     */
    @Override
    public DataReportResult reportData(DataReportRequest request) throws InterruptedException {
        // A null request returns at once without taking the lock or starting a thread.
        if (request == null) {
            return null;
        }
        // The lock serializes reports, so one call cannot clear lastResult while another is still
        // waiting on it.
        synchronized (REPORT_LOCK) {
            if (dataReportService != null) {
                // 在独立线程中执行上报，此处轮询等待结果。
                lastResult = null;
                Thread reportThread = new Thread(new ReportTask(this, request));
                reportThread.start();
                // 300 000 ms counted down in 50 ms sleeps gives up to 6001 sleeps, about 300
                // seconds, before giving up.
                int timeout = 300 * 1000;
                while (lastResult == null && timeout >= 0) {
                    Thread.sleep(50);
                    timeout -= 50;
                }
            }
            // Returns null on timeout. If no service proxy exists, it returns whatever lastResult
            // currently holds.
            return lastResult;
        }
    }

    @Override
    public boolean logCollect(String bizContext) throws JSONException {
        if (StringUtils.isEmpty(bizContext)) {
            return false;
        }
        boolean os = false;
        BugTrackMessageService service = bugTrackService;
        if (service != null) {
            String logJson = null;
            // Any Throwable from the remote call leaves logJson null, so the method returns false.
            try {
                logJson = service.logCollect(StringUtils.encode(bizContext));
            } catch (Throwable c) {
                //上报日志失败
            }
            if (!StringUtils.isEmpty(logJson)) {
                JSONObject jsonObject = new JSONObject(logJson);
                // The reply must contain a boolean "success" field; otherwise get or the cast
                // throws out of this method.
                os = (Boolean) jsonObject.get("success");
            }
        }
        return os;
    }

}
