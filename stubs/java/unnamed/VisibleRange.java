// Stand-in for the lljjcoder city picker (not served here): a run of wheel item indexes.
package unnamed;

public class VisibleRange {
    private final int first;
    private final int count;

    public VisibleRange(int first, int count) {
        this.first = first;
        this.count = count;
    }

    public boolean contains(int index) {
        return index >= first && index < first + count;
    }
}
