/*
 * Holds the game hall response as two lists read through getters; the card entries are
 * ItemCardBagBean objects.
 */
package pro.bravarel.bazi.bean;

import java.util.List;

/**
 * Response of cpc/cardBag/list: the button row and the cards of the game hall.
 */
public class CardBagListBean {
    public List<ButtonListBean> buttonList;
    public List<ItemCardBagBean> cardBagList;

    public List<ButtonListBean> getButtonList() {
        return buttonList;
    }

    public List<ItemCardBagBean> getCardBagList() {
        return cardBagList;
    }

    /**
     * One button of the row: a title, an image URL, and opt, the page opened when it is tapped.
     */
    public static class ButtonListBean {
        public String title;
        public String imageUrl;
        public String opt;

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getOpt() {
            return opt;
        }
    }
}
