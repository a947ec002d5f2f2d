package pro.bravarel.bazi.bean;

/**
 * One home banner entry: text is shown, opt is the page opened on click.
 */
public class BannerBean {
    public String text;
    public String opt;

    public String getOpt() {
        return opt;
    }
}
