package pro.bravarel.bazi.bean;

import java.util.List;

/**
 * uploadMediaResult sent to the page. code 1 = uploaded, -1 = failed, -2 = permission denied.
 */
public class ProtocolUploadMediaRst {
    public String respId;
    public int code;
    public List<MediaRstBean> list;

    public static class MediaRstBean {
        public String url;
        public String type;
    }
}
