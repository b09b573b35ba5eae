// Stand-in for PickerView's WheelView (com.contrarywind.view): only its DividerType enum, which the picker
// builders accept (the stand-in pickers use platform widgets, not a wheel).
package com.contrarywind.view;

public final class WheelView {

    public enum DividerType {
        WRAP
    }

    private WheelView() {
    }
}
