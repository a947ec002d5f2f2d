package pro.bravarel.bazi.bean;

import java.util.List;

/**
 * Holder of the user's VIP info and of the posture card list.
 */
public class FMInfo {

    /**
     * status 0 = not VIP, 1 = yearly, 2 = forever; expireUnixTime in seconds; rightList names the
     * unlocked rights.
     */
    public static class VipInfoBean {
        public int status;
        public long expireUnixTime;
        public boolean autoRenewal;
        public boolean canPlay;
        public String title;
        public String desc;
        public List<String> rightList;
    }

    public static class PostureCardsInfoBean {
        public List<ItemsBean> items;

        public static class ItemsBean {
            public String url;
        }
    }
}
