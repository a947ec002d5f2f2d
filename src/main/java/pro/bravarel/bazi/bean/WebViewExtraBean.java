/*
 * Plain holder of four strings: title, type, taskId and gameType.
 */
package pro.bravarel.bazi.bean;

public class WebViewExtraBean {
    public String title;
    public String type;
    public String taskId;
    public String gameType;
}
