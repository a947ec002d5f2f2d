package pro.bravarel.bazi.bean;

import java.util.List;

/**
 * downloadMediaResult sent to the page, one entry per file: code 1 = saved, -1 = failed (with
 * msg).
 */
public class ProtocolDownloadMediaRst {
    public String respId;
    public List<MediaRstBean> list;

    public static class MediaRstBean {
        public int code;
        public String msg;
        public String url;
    }
}
