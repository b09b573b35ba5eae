// Stand-in for PickerView's OptionsPickerView (com.bigkoo.pickerview.view): one column of options (each shown by
// its toString()) in a platform NumberPicker; submit gives OnOptionsSelectListener the chosen index.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final List<T> items = new ArrayList<>();
    private int selected;
    private NumberPicker picker;

    public OptionsPickerView(Context context, PickerOptions options, OnOptionsSelectListener listener) {
        super(context, options);
        this.listener = listener;
    }

    /**
     * Only the one-column form exists here, unlike PickerView, which also takes linked second and
     * third option lists.
     */
    public void setPicker(List<T> options1Items) {
        items.clear();
        if (options1Items != null) {
            items.addAll(options1Items);
        }
        if (picker != null) {
            fill();
        }
    }

    public void setSelectOptions(int option1) {
        selected = option1;
        if (picker != null) {
            fill();
        }
    }

    @Override
    protected View createContent() {
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        fill();
        return picker;
    }

    private void fill() {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, labels.length - 1));
        if (labels.length > 0) {
            picker.setDisplayedValues(labels);
        }
        picker.setValue(Math.min(Math.max(selected, 0), Math.max(0, labels.length - 1)));
    }

    @Override
    protected void onSubmit(View v) {
        if (listener != null && !items.isEmpty()) {
            listener.onOptionsSelect(picker.getValue(), 0, 0, v);
        }
    }
}
