// Stand-in for the Alipay SDK (not to be had): RPC service that collects a log; answers JSON
// with a boolean "success".
package com.alipay.tscenter.biz.rpc.deviceFp;

public interface BugTrackMessageService {
    String logCollect(String log);
}
