// Part of the PickerView stand-in (com.bigkoo.pickerview.configure): the settings a builder hands to its picker.
package com.bigkoo.pickerview.configure;

import android.view.ViewGroup;

import java.util.Calendar;

public class PickerOptions {
    /** Where the picker is added; null means the activity's content view. */
    public ViewGroup decorView;
    public int outSideColor = 0x80000000;
    public int bgColor = 0xFFFFFFFF;
    public int titleBgColor = 0xFFF5F5F5;
    public String cancelText = "Cancel";
    public String submitText = "OK";
    public int cancelColor = 0xFF057DFF;
    public int submitColor = 0xFF057DFF;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
}
