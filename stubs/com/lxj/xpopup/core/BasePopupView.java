// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core): a popup drawn over the activity.
// show() adds the popup as the top child of the activity window's decor view (full size), builds its content
// and calls onCreate() the first time; a tap outside the content dismisses it (dismissOnTouchOutside), and so
// does back (dismissOnBackPressed; while shown, back never reaches the activity). dismiss() removes it and
// calls XPopupCallback.onDismiss.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean created;
    private OnBackPressedCallback backCallback;

    public BasePopupView(Context context) {
        super(context);
        // Taps on the popup's content are kept by the content container; any other tap lands here.
        setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    /** The layout shown in the popup; 0 means none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Content width in pixels; 0 means wrap content. */
    protected int getPopupWidth() {
        return 0;
    }

    /** Content height in pixels; 0 means wrap content. */
    protected int getPopupHeight() {
        return 0;
    }

    /** Called once, after the content is built, the first time the popup is shown. */
    protected void onCreate() {
    }

    /** Builds the popup's content views; called once, before onCreate. */
    protected void initPopupContent() {
    }

    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (!created) {
            initPopupContent();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (popupInfo.dismissOnBackPressed) {
                        dismiss();
                    }
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (!created) {
            created = true;
            onCreate();
        }
        return this;
    }

    public void dismiss() {
        handler.removeCallbacksAndMessages(null);
        if (getParent() == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (popupInfo.callback != null) {
            popupInfo.callback.onDismiss(this);
        }
    }

    /** Dismisses the popup after delay milliseconds, on the main looper. */
    public void delayDismiss(long delay) {
        handler.postDelayed(this::dismiss, delay);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("a popup needs an Activity context");
    }
}
