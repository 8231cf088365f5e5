package pager;

public interface PageInfo {
    /**
     * ItemOffsetCalculator matches pages by this index and uses getSize in its offset math.
     */
    int getIndex();

    int getSize();
}
