package pro.bravarel.bazi.bean;

/**
 * One card of the game hall. Without hasRight the card is locked and shopCardId names the VIP
 * offer that unlocks it; opt is the route it opens.
 */
public class ItemCardBagBean {
    public String title;
    public String emoji;
    public boolean hasRight;
    public int shopCardId;
    public String opt;

    public String getTitle() {
        return title;
    }

    public String getEmoji() {
        return emoji;
    }

    public boolean isHasRight() {
        return hasRight;
    }

    public int getShopCardId() {
        return shopCardId;
    }

    public String getOpt() {
        return opt;
    }
}
