package pro.bravarel.bazi.bean;

/**
 * Response of account/register. An empty ticket means the login failed.
 */
public class HTTPUserLogin {
    public String ticket;
    public String uid;

    public String getTicket() {
        return ticket;
    }

    public String getUid() {
        return uid;
    }
}
