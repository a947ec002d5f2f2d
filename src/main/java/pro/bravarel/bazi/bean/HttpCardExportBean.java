package pro.bravarel.bazi.bean;

/**
 * Response of cpc/importCard: the id of the imported card.
 */
public class HttpCardExportBean {
    public String cardId;
}
