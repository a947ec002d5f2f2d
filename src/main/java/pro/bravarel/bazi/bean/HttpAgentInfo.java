package pro.bravarel.bazi.bean;

/**
 * Response of agent/info: two rows, each a title and the page it opens.
 */
public class HttpAgentInfo {
    public LinkInfo agent;
    public LinkInfo detail;

    public LinkInfo getAgent() {
        return agent;
    }

    public LinkInfo getDetail() {
        return detail;
    }

    public static class LinkInfo {
        public String title;
        public String opt;

        public String getTitle() {
            return title;
        }

        public String getOpt() {
            return opt;
        }
    }
}
