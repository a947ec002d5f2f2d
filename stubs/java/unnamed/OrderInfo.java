// Stand-in for the maker's pay SDK (not to be had): an order, filled in as it is created and paid.
package unnamed;

public class OrderInfo {
    public String productId;
    public String platform;
    public boolean autoRenewal;
    public String tradeNo;
    public String orderStr;
    public String logId;
}
