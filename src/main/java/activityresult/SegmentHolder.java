package activityresult;

import activityresult.e_2;

/**
 * Implemented by types that can hand out their current e_2 segment.
 */
public interface SegmentHolder {
    e_2 getSegment();
}
