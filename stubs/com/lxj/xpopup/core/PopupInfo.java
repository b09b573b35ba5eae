// Part of the XPopup stand-in (com.lxj.xpopup.core): the settings XPopup.Builder hands to a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    /** The view a PartShadowPopupView opens under. */
    public View atView;
    public XPopupCallback callback;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    /** Whether a confirm popup's buttons dismiss it. */
    public boolean autoDismiss = true;
}
