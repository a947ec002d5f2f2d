package pro.bravarel.bazi.bean;

/**
 * Home page blocks; only the banner item type is used.
 */
public class HttpHomePageBean {

    public static class BlockItemListBean {
        public String iconUrl;
        public String opt;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getOpt() {
            return opt;
        }
    }
}
