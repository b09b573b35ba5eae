// Stand-in for XPopup's ConfirmPopupView (com.lxj.xpopup.impl): the dialog XPopup.Builder.asConfirm shows,
// built in code: a light card with a title, the content (clickable link spans work) and cancel/confirm
// buttons. A button click dismisses the popup (unless autoDismiss is off) and then calls its listener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private final CharSequence title;
    private final CharSequence content;
    private final CharSequence cancelText;
    private final CharSequence confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean isHideCancel;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content,
                            CharSequence cancelText, CharSequence confirmText,
                            OnConfirmListener confirmListener, OnCancelListener cancelListener,
                            boolean isHideCancel) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.isHideCancel = isHideCancel;
    }

    @Override
    protected int getPopupWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }

    /**
     * This stub builds the card in code and inflates no layout, unlike XPopup, whose
     * ConfirmPopupView inflates its own confirm layout and finds the title, content and buttons in
     * it.
     */
    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        int pad = dp(20);
        LinearLayout card = new LinearLayout(getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(pad, pad, pad, dp(8));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(12));
        card.setBackground(background);

        if (!TextUtils.isEmpty(title)) {
            TextView titleView = text(title, 18, 0xFF222222);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(0, 0, 0, dp(12));
            card.addView(titleView);
        }
        TextView message = text(content, 14, 0xFF444444);
        message.setMaxHeight((int) (getResources().getDisplayMetrics().heightPixels * 0.5f));
        message.setMovementMethod(LinkMovementMethod.getInstance());
        card.addView(message);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, dp(12), 0, 0);
        if (!isHideCancel) {
            TextView cancel = button(cancelText, 0xFF666666);
            // Cancel here dismisses only when autoDismiss is on, and before the listener runs,
            // unlike XPopup, which calls onCancel first and then always dismisses.
            cancel.setOnClickListener(v -> {
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            });
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, dp(44), 1f));
        }
        TextView confirm = button(confirmText, 0xFF1E6FD9);
        // The popup is dismissed here before onConfirm runs, unlike XPopup, which calls onConfirm
        // first and dismisses afterwards when autoDismiss is on.
        confirm.setOnClickListener(v -> {
            if (popupInfo.autoDismiss) {
                dismiss();
            }
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, dp(44), 1f));
        card.addView(buttons);

        centerPopupContainer.addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentView = card;
    }

    private TextView text(CharSequence value, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    private TextView button(CharSequence label, int color) {
        TextView view = text(label, 16, color);
        view.setGravity(Gravity.CENTER);
        view.setClickable(true);
        return view;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
