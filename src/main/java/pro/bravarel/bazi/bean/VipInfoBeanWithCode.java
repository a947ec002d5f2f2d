/*
 * Response wrapper pairing a status code and message with a FMInfo.VipInfoBean payload.
 */
package pro.bravarel.bazi.bean;

public class VipInfoBeanWithCode {
        public int code;
        public String msg;
        public FMInfo.VipInfoBean data;
}
