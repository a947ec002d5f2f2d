// Stand-in for the maker's pay SDK (not to be had): a payment's request and what became of it.
package unnamed;

public class PayResult {
    public String productId;
    public String platform;
    public boolean autoRenewal;
    public String orderId;
    public String logId;
}
