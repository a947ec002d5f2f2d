package pro.bravarel.bazi.bean;

/**
 * Response of order/queryOrder. status 3 means paid.
 */
public class HTTPQueryOrderBean {
    public int status;
}
