package pro.bravarel.bazi.bean;

/**
 * Response of mix/clientUpdate. type 0 = no update, 1 = optional, other = forced; opt is where the
 * update is found.
 */
public class ClientVo {
    public int type;
    public String opt;
    public String description;
}
