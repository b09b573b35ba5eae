// Stand-in for XPopup's PopupAnimation (com.lxj.xpopup.enums): the animation a caller names (popups appear without animation here).
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    TranslateFromTop
}
