package pro.bravarel.bazi.bean;

/**
 * Response of fm/userInfo.
 */
public class HttpUserInfoBean {
    public UserInfo userInfo;
}
