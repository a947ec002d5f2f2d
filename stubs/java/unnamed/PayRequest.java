// Stand-in for the maker's pay SDK (not to be had): what a payment is for.
package unnamed;

public class PayRequest {
    public String productId;
    public String platform;
    public boolean autoRenewal;
}
