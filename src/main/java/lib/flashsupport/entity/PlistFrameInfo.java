/*
 * Mutable frame record; compareTo orders by name with String.compareTo, which goes character by
 * character, so "f10" sorts before "f2", and a null name throws when sorting.
 */
package lib.flashsupport.entity;

/**
 * One frame of a sprite-sheet atlas: where it sits in png (x, y, width, height; width and height
 * as shown, so swapped back when rotated) and where it is drawn in the source area (offx, offy,
 * offy counted from the bottom). Frames sort by name, which gives their play order.
 */
public class PlistFrameInfo implements Comparable<PlistFrameInfo> {
    public String name;
    public String png;
    public boolean rotated;
    public float x;
    public float y;
    public float width;
    public float height;
    public float offx;
    public float offy;
    public float transx;

    @Override
    public int compareTo(PlistFrameInfo o) {
        return name.compareTo(o.name);
    }
}
