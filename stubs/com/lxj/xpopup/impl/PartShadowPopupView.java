// Stand-in for XPopup's PartShadowPopupView (com.lxj.xpopup.impl): a full-width panel that opens right under
// the XPopup.Builder.atView anchor, with a translucent shade over the rest of the screen below it.
// The layout getImplLayoutId() names is inflated into the popup, so findViewById on the popup finds its views.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lxj.xpopup.core.BasePopupView;

public abstract class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        int top = 0;
        View anchor = popupInfo.atView;
        if (anchor != null) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            top = location[1] + anchor.getHeight();
        }
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        LayoutParams columnParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        columnParams.topMargin = top;
        addView(column, columnParams);

        FrameLayout container = new FrameLayout(getContext());
        container.setClickable(true);
        column.addView(container, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, true);
        }
        // Taps on the shade fall through to the popup, which dismisses it.
        View shade = new View(getContext());
        shade.setBackgroundColor(0x80000000);
        column.addView(shade, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
    }
}
