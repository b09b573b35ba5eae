// Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators):
// a line under the selected title that follows swipes. MODE_MATCH_EDGE: as wide as the title;
// MODE_EXACTLY: lineWidth pixels, centred on the title. yOffset lifts the line from the bottom edge.
// The line takes the colour setColors gives for its page (cycling through them).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    /**
     * The library numbers MODE_EXACTLY 2 and gives 1 to MODE_WRAP_CONTENT, which this stub lacks,
     * so a literal mode number means something else here than there.
     */
    public static final int MODE_EXACTLY = 1;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float yOffset;
    private List<Integer> colors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<PositionData> positions;
    private int position;
    private float offset;
    private int scrollState;
    private float lineLeft;
    private float lineRight;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        update();
    }

    /**
     * The library's LinePagerIndicator leaves onPageSelected and onPageScrollStateChanged empty
     * and moves only on onPageScrolled; this stub also jumps to a page selected while idle.
     */
    @Override
    public void onPageSelected(int position) {
        // While the pager scrolls, onPageScrolled keeps the line in step.
        if (scrollState == 0) {
            this.position = position;
            this.offset = 0;
            update();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
        update();
    }

    private void update() {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        PositionData current = positions.get(Math.min(Math.max(position, 0), positions.size() - 1));
        PositionData next = positions.get(Math.min(Math.max(position + 1, 0), positions.size() - 1));
        float currentLeft = left(current);
        float nextLeft = left(next);
        float currentRight = right(current);
        float nextRight = right(next);
        lineLeft = currentLeft + (nextLeft - currentLeft) * offset;
        lineRight = currentRight + (nextRight - currentRight) * offset;
        // The library blends the colours of this page and the next by the scroll offset; this stub
        // switches to the current page's colour without blending.
        if (colors != null && !colors.isEmpty()) {
            paint.setColor(colors.get(Math.max(position, 0) % colors.size()));
        }
        invalidate();
    }

    private float left(PositionData data) {
        return mode == MODE_EXACTLY ? data.centerX() - lineWidth / 2 : data.left;
    }

    private float right(PositionData data) {
        return mode == MODE_EXACTLY ? data.centerX() + lineWidth / 2 : data.right;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (lineRight <= lineLeft) {
            return;
        }
        float bottom = getHeight() - yOffset;
        canvas.drawRect(lineLeft, bottom - lineHeight, lineRight, bottom, paint);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }
}
