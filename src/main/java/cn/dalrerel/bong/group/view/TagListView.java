/*
 * Shows Record objects as checkable TagView chips in a wrapping FlowLayout. addTags inflates one
 * TagView per record and keeps the record both in the tags list and as the view's tag. It also
 * wires a checked-change listener that writes the new state back into that record before telling
 * the registered OnTagCheckedChangedListener.
 */
package cn.dalrerel.bong.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

import cn.dalrerel.bong.R;
import unnamed.Record;

public class TagListView extends FlowLayout implements View.OnClickListener {

    /**
     * Collects every record passed to addTags, in order; repeated calls append, duplicates
     * included.
     */
    private final List<Record> tags = new ArrayList<Record>();

    public TagListView(Context context) {
        super(context);
    }

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onClick(View v) {
        if (v instanceof TagView) {
            // 不处理点击事件
            v.getTag();
        }
    }

    public final void addTags(List<Record> tags) {
        for (int i = 0; i < tags.size();i++) {
            final Record tag = tags.get(i);
            this.tags.add(tag);
            // The inflated root must be a TagView or this cast throws ClassCastException.
            TagView tagView = (TagView) View.inflate(getContext(), R.layout.v_tag, null);
            tagView.setText(tag.title);
            tagView.setTag(tag);
            // The initial state is set before the listener is attached, so it does not reach
            // checkedListener.
            tagView.setChecked(tag.checked);
            tagView.setCheckEnable(true);
            if (tag.index > 0 || tag.total > 0) {
                // tag.index and tag.total are passed as drawable resource ids for the left and
                // right positions; 0 means no drawable there.
                tagView.setCompoundDrawablesWithIntrinsicBounds(tag.index, 0, tag.total, 0);
            }
            tagView.setOnClickListener(this);
            tagView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The record itself is changed, so holders of it see the new state.
                    // checkedListener is read at event time, so it may be set after addTags.
                    tag.checked = isChecked;
                    if (checkedListener != null) {
                        checkedListener.onTagChecked((TagView) buttonView, tag);
                    }
                }
            });
            addView(tagView);
        }
    }

    OnTagCheckedChangedListener checkedListener;
    private OnTagClickListener clickListener;

    public void setOnTagCheckedChangedListener(OnTagCheckedChangedListener listener) {
        checkedListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        clickListener = listener;
    }

    public interface OnTagCheckedChangedListener {
        public void onTagChecked(TagView tagView, Record tag);
    }

    public interface OnTagClickListener {
    }
}
