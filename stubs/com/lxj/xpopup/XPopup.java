// Stand-in for XPopup (com.lxj.xpopup): XPopup.Builder collects a popup's settings and hands them to the
// popup (asCustom) or builds the confirm dialog (asConfirm). Popups appear without animation and do not
// change the status bar, so popupAnimation, isLightStatusBar and isDestroyOnDismiss have no effect.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

public final class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder atView(View view) {
            info.atView = view;
            return this;
        }

        /**
         * The value is ignored in this stub, unlike XPopup, whose Builder stores it in the popup's
         * settings for the popup to apply.
         */
        public Builder isLightStatusBar(boolean lightStatusBar) {
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            info.callback = callback;
            return this;
        }

        /**
         * The value is ignored in this stub, unlike XPopup, whose Builder stores it in the popup's
         * settings for the popup to apply.
         */
        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            return this;
        }

        public Builder dismissOnBackPressed(Boolean dismiss) {
            info.dismissOnBackPressed = dismiss == null || dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean dismiss) {
            info.dismissOnTouchOutside = dismiss == null || dismiss;
            return this;
        }

        /**
         * The animation is ignored in this stub, unlike XPopup, whose Builder stores it in the
         * popup's settings for the popup to apply.
         */
        public Builder popupAnimation(PopupAnimation animation) {
            return this;
        }

        public Builder autoDismiss(Boolean autoDismiss) {
            info.autoDismiss = autoDismiss == null || autoDismiss;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content,
                                          CharSequence cancelBtnText, CharSequence confirmBtnText,
                                          OnConfirmListener confirmListener, OnCancelListener cancelListener,
                                          boolean isHideCancel) {
            ConfirmPopupView popupView = new ConfirmPopupView(context, title, content, cancelBtnText,
                    confirmBtnText, confirmListener, cancelListener, isHideCancel);
            popupView.popupInfo = info;
            return popupView;
        }
    }
}
