package pro.bravarel.bazi.bean;

import java.util.ArrayList;

/**
 * Response of bazi/home. The *Opt fields are page URLs opened by the home, combine and record
 * screens.
 */
public class HomeBean {
    public ArrayList<GroupBean> userTabList;
    public ArrayList<String> times;
    public String lunarTime;
    public ArrayList<BannerBean> bannerConfigList;
    public String paiPanOpt;
    public String startCombineOpt;
    public String baziMoneyOpt;
}
