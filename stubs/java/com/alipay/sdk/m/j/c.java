// Stand-in for the Alipay SDK (not to be had): the result statuses of a payment, with the codes
// and meanings the Alipay documentation gives for resultStatus.
package com.alipay.sdk.m.j;

public enum c {
    SUCCEEDED(9000, "订单支付成功"),
    PROCESSING(8000, "正在处理中"),
    FAILED(4000, "订单支付失败"),
    DOUBLE_REQUEST(5000, "重复请求"),
    CANCELED(6001, "用户中途取消"),
    NETWORK_ERROR(6002, "网络连接出错"),
    UNKNOWN(6004, "支付结果未知");

    public final int code;
    public final String memo;

    c(int code, String memo) {
        this.code = code;
        this.memo = memo;
    }

    /**
     * The status of a code; FAILED for a code that is none of them.
     */
    public static c b(int code) {
        for (c status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return FAILED;
    }

    public int b() {
        return code;
    }

    public String a() {
        return memo;
    }
}
