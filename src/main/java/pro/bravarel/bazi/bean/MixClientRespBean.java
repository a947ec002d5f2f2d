package pro.bravarel.bazi.bean;

/**
 * Response of mix/client. feedback, customService and getTaskId are JSON texts that callers parse
 * again into FeedbackConfigInfo, a channel-to-ChannelInfo map and a channel-to-GetTaskDesInfo map.
 */
public class MixClientRespBean {
    public String feedback;
    public String customService;
    public String editWebUrl;
    public String getTaskId;

    public static class FeedbackConfigInfo {
        public String zh;
    }

    public static class ChannelInfo {
        public String title;
        public String opt;
    }

    public static class GetTaskDesInfo {
        public String desc;
        public String linkText;
        public String link;
        public String linkTextColor;

        public String getDesc() {
            return desc;
        }

        public String getLinkText() {
            return linkText;
        }

        public String getLink() {
            return link;
        }

        public String getLinkTextColor() {
            return linkTextColor;
        }
    }
}
