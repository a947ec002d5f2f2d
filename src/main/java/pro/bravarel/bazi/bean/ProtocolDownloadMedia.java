package pro.bravarel.bazi.bean;

import java.util.List;

/**
 * downloadMedia request from a page: the files to save.
 */
public class ProtocolDownloadMedia {
    public String reqId;
    public List<MediaBean> list;

    public static class MediaBean {
        public String url;
    }
}
