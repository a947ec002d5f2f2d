package com.selbedex.base.sdk.pay;

/**
 * Payment channels; the platform string is what the order API gets as payType.
 */
public enum PayType {
    ALI_PAY("alipay"),
    GOOGLE_PAY("google");

    private final String platform;

    PayType(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
