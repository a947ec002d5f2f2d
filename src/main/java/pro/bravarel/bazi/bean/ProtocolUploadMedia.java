package pro.bravarel.bazi.bean;

import java.io.Serializable;

/**
 * uploadMedia request from a page. reqId is echoed back as respId; type is echoed on each
 * uploaded file.
 */
public class ProtocolUploadMedia implements Serializable {
    public String reqId;
    public String type;
}
