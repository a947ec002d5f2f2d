package pro.bravarel.bazi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of pay/products: member products, game products and the tab to open first (1 = game
 * tab). Serializable because it is handed to the VIP fragments in their arguments.
 */
public class ProductsListBean implements Serializable {
    public List<ProductList> productList;
    public List<ProductList> gameProduct;
    public int chooseTab;

    public List<ProductList> getProductList() {
        return productList;
    }

    public List<ProductList> getGameProduct() {
        return gameProduct;
    }

    public int getChooseTab() {
        return chooseTab;
    }

    public void setChooseTab(int chooseTab) {
        this.chooseTab = chooseTab;
    }

    /**
     * One product. type 1 is a periodic membership, 2 a lifetime one; appleProductId is the store
     * product id used with Google Play.
     */
    public static class ProductList implements Serializable {
        public String productId;
        public String appleProductId;
        public String title;
        public int type;
        public boolean autoRenewal;
        public boolean canBuy;
        public boolean choose;
        public Rights rights;

        public String getProductId() {
            return productId;
        }

        public String getAppleProductId() {
            return appleProductId;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public boolean isAutoRenewal() {
            return autoRenewal;
        }

        public boolean isCanBuy() {
            return canBuy;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public Rights getRights() {
            return rights;
        }
    }

    public static class Rights implements Serializable {
        public String title;
        public List<RightList> rightList;

        public String getTitle() {
            return title;
        }

        public List<RightList> getRightList() {
            return rightList;
        }
    }

    /**
     * One right row: headUrl is its icon, tailUrl an optional tag image.
     */
    public static class RightList implements Serializable {
        public String desc;
        public String headUrl;
        public String tailUrl;

        public String getDesc() {
            return desc;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getTailUrl() {
            return tailUrl;
        }
    }
}
