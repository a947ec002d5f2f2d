package pro.bravarel.bazi.bean;

/**
 * One user-defined board task; an empty content marks an empty cell.
 */
public class ChessItemBean {
    public String content;
}
