// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup.core): content centred over a dimmed activity.
// The layout getImplLayoutId() names is inflated (its root keeps its tag, so data binding can bind it) into
// centerPopupContainer, sized by getPopupWidth()/getPopupHeight(); contentView is that layout's root.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {
    protected FrameLayout centerPopupContainer;
    protected View contentView;

    public CenterPopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
    }

    @Override
    protected void initPopupContent() {
        centerPopupContainer = new FrameLayout(getContext());
        centerPopupContainer.setClickable(true);
        int width = getPopupWidth();
        int height = getPopupHeight();
        addView(centerPopupContainer, new LayoutParams(
                width > 0 ? width : LayoutParams.WRAP_CONTENT,
                height > 0 ? height : LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        if (getImplLayoutId() != 0) {
            contentView = LayoutInflater.from(getContext())
                    .inflate(getImplLayoutId(), centerPopupContainer, false);
            centerPopupContainer.addView(contentView);
        }
    }
}
