// Stand-in for MPAndroidChart 2.x (the maker's fork; not served): the x axis: its labels (one per x index) and where they are drawn.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class XAxis extends AxisBase {
    protected List<String> mValues = new ArrayList<>();
    public int mLabelWidth = 1;
    public int mLabelHeight = 1;
    private int mSpaceBetweenLabels = 4;
    public int mAxisLabelModulus = 1;
    private boolean mIsAxisModulusCustom = false;
    private boolean mAvoidFirstLastClipping = false;
    private XAxisPosition mPosition = XAxisPosition.TOP;

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    public XAxis() {
        mYOffset = com.github.mikephil.charting.utils.Utils.convertDpToPixel(4f);
    }

    public XAxisPosition getPosition() { return mPosition; }
    public void setPosition(XAxisPosition pos) { mPosition = pos; }
    public void setSpaceBetweenLabels(int spaceCharacters) { mSpaceBetweenLabels = spaceCharacters; }
    public int getSpaceBetweenLabels() { return mSpaceBetweenLabels; }

    public void setLabelsToSkip(int count) {
        mIsAxisModulusCustom = true;
        mAxisLabelModulus = Math.max(0, count) + 1;
    }

    public void resetLabelsToSkip() { mIsAxisModulusCustom = false; }
    public boolean isAxisModulusCustom() { return mIsAxisModulusCustom; }
    public void setAvoidFirstLastClipping(boolean enabled) { mAvoidFirstLastClipping = enabled; }
    public boolean isAvoidFirstLastClippingEnabled() { return mAvoidFirstLastClipping; }
    public void setValues(List<String> values) { mValues = values; }
    public List<String> getValues() { return mValues; }

    /**
     * Null labels are skipped here, whereas the library's loop reads each label's length directly,
     * so a null label throws NullPointerException there.
     */
    public String getLongestLabel() {
        String longest = "";
        for (String s : mValues) {
            if (s != null && s.length() > longest.length()) longest = s;
        }
        return longest;
    }
}
