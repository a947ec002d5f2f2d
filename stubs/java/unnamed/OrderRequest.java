// Stand-in for the maker's pay SDK (not to be had): what an order is for.
package unnamed;

public class OrderRequest {
    public String productId;
    public String platform;
    public boolean autoRenewal;
}
