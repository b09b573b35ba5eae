// Part of the MagicIndicator stand-in (net.lucode.hackware.magicindicator.buildins.commonnavigator.model):
// where one title view sits in its navigator, in pixels.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public PositionData(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int width() {
        return right - left;
    }

    public int centerX() {
        return (left + right) / 2;
    }
}
