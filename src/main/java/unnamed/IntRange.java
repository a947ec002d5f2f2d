/*
 * Closed integer range given by a start and a length: start 3 with length 4 ends at 6, and
 * contains accepts both 3 and 6. Length 0, which the no-argument constructor gives, makes the end
 * start - 1, so contains is false for every value.
 */
package unnamed;

public class IntRange {
    public int start;
    public int length;

    public IntRange() {
        this(0,0);
    }

    public IntRange(int start, int length) {
        this.start = start;
        this.length = length;
    }

    public boolean contains(int v) {
        return v >= getStart() && v <= getEnd();
    }
    /* 距离 */
    public int getLength() {
        return length;
    }

    /* 开始 */
    public int getStart() {
        return start;
    }

    /* 结束 */
    public int getEnd() {
        return getStart() + getLength() - 1;
    }


}
