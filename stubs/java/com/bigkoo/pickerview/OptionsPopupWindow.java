// Stand-in for PickerView's OptionsPopupWindow (com.bigkoo.pickerview), which no registry
// serves: a bottom popup with one or two option wheels (platform NumberPickers), their labels and
// a confirm button that reports the selected indexes.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

public class OptionsPopupWindow extends PopupWindow {
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final TextView label1;
    private final TextView label2;
    private ArrayList<ArrayList<String>> options2Items;
    private boolean linkage;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPopupWindow(Context context) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        Button submit = new Button(context);
        submit.setText(android.R.string.ok);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionsSelectListener != null) {
                    // There is no third wheel, so the third index is always 0, and the second is 0
                    // whenever the second wheel stays hidden; the library offers up to three
                    // linked wheels.
                    optionsSelectListener.onOptionsSelect(wheel1.getValue(),
                            wheel2.getVisibility() == View.VISIBLE ? wheel2.getValue() : 0, 0);
                }
                dismiss();
            }
        });
        root.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheel1 = new NumberPicker(context);
        label1 = new TextView(context);
        wheel2 = new NumberPicker(context);
        label2 = new TextView(context);
        wheels.addView(wheel1);
        wheels.addView(label1);
        wheels.addView(wheel2);
        wheels.addView(label2);
        root.addView(wheels);
        wheel2.setVisibility(View.GONE);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    fill(wheel2, options2Items.get(newVal));
                }
            }
        });
        setContentView(root);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    private static void fill(NumberPicker wheel, ArrayList<String> items) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, items.size() - 1));
        wheel.setDisplayedValues(items.isEmpty() ? null : items.toArray(new String[0]));
    }

    public void setPicker(ArrayList<String> optionsItems) {
        setPicker(optionsItems, null, false);
    }

    public void setPicker(ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items, boolean linkage) {
        this.options2Items = options2Items;
        this.linkage = linkage && options2Items != null;
        fill(wheel1, options1Items);
        if (options2Items != null && !options2Items.isEmpty()) {
            wheel2.setVisibility(View.VISIBLE);
            fill(wheel2, options2Items.get(0));
        }
    }

    public void setSelectOptions(int option1) {
        wheel1.setValue(option1);
    }

    public void setSelectOptions(int option1, int option2) {
        wheel1.setValue(option1);
        if (linkage) {
            fill(wheel2, options2Items.get(wheel1.getValue()));
        }
        wheel2.setValue(option2);
    }

    public void setLabels(String label1) {
        this.label1.setText(label1);
    }

    public void setLabels(String label1, String label2) {
        this.label1.setText(label1);
        this.label2.setText(label2);
    }

    public void setCyclic(boolean cyclic) {
        wheel1.setWrapSelectorWheel(cyclic);
        wheel2.setWrapSelectorWheel(cyclic);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
