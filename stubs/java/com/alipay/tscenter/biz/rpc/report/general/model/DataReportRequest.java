// Stand-in for the Alipay SDK (not to be had): a data report, its kind and its values.
package com.alipay.tscenter.biz.rpc.report.general.model;

import java.util.Map;

public class DataReportRequest {
    public String bizType;
    public Map<String, String> bizData;
}
