package pro.bravarel.bazi.bean;

/**
 * One combined chart: its own recordId and the two records it was made from.
 */
public class CombineBean {
    public String recordId;
    public RecordBean recordInfo1;
    public RecordBean recordInfo2;
}
