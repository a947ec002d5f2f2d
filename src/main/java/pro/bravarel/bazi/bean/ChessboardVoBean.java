package pro.bravarel.bazi.bean;

/**
 * Board layout types.
 */
public class ChessboardVoBean {

    /**
     * One board cell: path is its step number, styleType and imageUrl its look.
     */
    public static class ChessCell {
        public int path;
        public int styleType;
        public String imageUrl;
    }
}
