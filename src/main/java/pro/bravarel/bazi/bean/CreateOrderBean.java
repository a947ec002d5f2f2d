package pro.bravarel.bazi.bean;

/**
 * Response of order/createOrder. orderStr is the payment string handed to the pay SDK.
 */
public class CreateOrderBean {
    public String tradeNo;
    public String productId;
    public String appleProductId;
    public String orderStr;

    public String getTradeNo() {
        return tradeNo;
    }

    public String getProductId() {
        return productId;
    }

    public String getAppleProductId() {
        return appleProductId;
    }

    public String getOrderStr() {
        return orderStr;
    }
}
