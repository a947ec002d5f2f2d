package pro.bravarel.bazi.bean;

/**
 * Response of game/gameConfig. shareType 1 shares by shareCode; editOpt is the route that edits
 * the game.
 */
public class ClientGameConfigBean {
    public boolean showMore;
    public int shareType;
    public String shareCode;
    public String editOpt;

    public boolean isShowMore() {
        return showMore;
    }

    public int getShareType() {
        return shareType;
    }

    public String getShareCode() {
        return shareCode;
    }

    public String getEditOpt() {
        return editOpt;
    }
}
