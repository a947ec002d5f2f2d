/*
 * Builds and caches a DeviceInfo for this device, holding the device id, MAC address, creation
 * time and a signature text from a library call, sealed with an Adler-32 checksum. getInfo returns
 * the cached instance or builds one through buildInfo. computeChecksum hashes the other fields and
 * is applied after they are all set.
 */
package unnamed;

import android.content.Context;

import java.util.zip.Adler32;

public class DeviceInfoProvider {

    public static final Object cacheLock = new Object();
    public static DeviceInfo cachedInfo;

    /**
     * 生成校验码
     *
     * @param info 设备信息数据
     * @return long型的校验码
     */
    public static long computeChecksum( DeviceInfo info) {
        // A null info gives 0, the same value a blank summary gives.
        if (info == null) {
            return 0;
        }

        // %s renders a null field as the text "null", so missing ids still add to the summary; the
        // fields are joined with no separator.
        String infoSummary = String.format("%s%s%s%s%s",
                info.getDeviceId(), info.getImei(), info.getCreateTime(),
                info.getSignature(), info.getMacAddress());

        if (TextHelper.isBlank(infoSummary)) {
            return 0;
        }
        Adler32 al32 = new Adler32();
        al32.reset();
        // getBytes uses the platform default charset, so the checksum depends on that charset for
        // non-ASCII fields.
        al32.update(infoSummary.getBytes());
        return al32.getValue();
    }

    public static DeviceInfo buildInfo( Context context) {

        if (context == null) {
            return null;
        }

        // Building is serialised on cacheLock, which also covers direct callers; getInfo
        // additionally holds the class monitor.
        synchronized (cacheLock) {
            String ignoreText = com.alipay.sdk.m.n0.d.OooO00o(context).OooO0o0();
            // A blank signature stops the build and returns null, so getInfo caches nothing and
            // tries again on the next call.
            if (TextHelper.isBlank(ignoreText)) {
                return null;
            }

            // Only one trailing newline is removed.
            if (ignoreText.endsWith("\n")) {
                ignoreText = ignoreText.substring(0, ignoreText.length() - 1);
            }

            DeviceInfo info = new DeviceInfo();
            long time = System.currentTimeMillis();

            String deviceId = SystemIds.getDeviceId(context);
            String mac = SystemIds.getMacAddress(context);

            info.setDeviceId(deviceId);
            // The same device id fills both the id field and the imei field.
            info.setImei(deviceId);
            info.setCreateTime(time);
            info.setMacAddress(mac);
            info.setSignature(ignoreText);

            // The checksum is computed last, after every field it covers is set; the checksum
            // field itself is not in the summary.
            long checksum = computeChecksum(info);
            info.setChecksum(checksum);
            return info;
        }
    }

    public static synchronized DeviceInfo getInfo( Context context) {
        if (cachedInfo != null) {
            return cachedInfo;
        }

        // With nothing cached, a null context returns null and caches nothing.
        if (context != null) {
            cachedInfo = buildInfo(context);
            return cachedInfo;
        }

        return null;
    }

    /**
     * Facts of the device as this provider collects them; the checksum covers the others. It
     * shadows the app's DeviceInfo inside this class.
     */
    public static class DeviceInfo {
        public String deviceId;
        public String imei;
        public long createTime;
        public String macAddress;
        public String signature;
        public long checksum;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public void setMacAddress(String macAddress) {
            this.macAddress = macAddress;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setChecksum(long checksum) {
            this.checksum = checksum;
        }
    }
}
