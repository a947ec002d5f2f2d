package pro.bravarel.bazi.bean;

/**
 * Response of fm/deleteUserDefineTask and cpc/card/delete; its data is not read.
 */
public class HttpDeleteUserDefineTaskBean {
}
