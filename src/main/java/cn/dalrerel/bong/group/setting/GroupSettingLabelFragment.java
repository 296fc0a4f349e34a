/*
 * Lets the user pick up to three group labels from a fixed resource list and saves them for the
 * group. Stored labels arrive as a comma-separated string on the SettingInfoBean argument.
 * onActivityCreated builds the tag list from resources, then replays each stored label through
 * onTagCheckChanged and checks its matching TagView. selectedLabels is the state shared by that
 * replay and the tag listener, and each change to it redraws the coloured chips in contentLayout.
 * The confirm button joins the selection with commas and posts it with the groupId; a "0" result
 * code hands the string back to the calling activity under "label" and finishes it.
 */
package cn.dalrerel.bong.group.setting;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.group.view.TagListView;
import cn.dalrerel.bong.group.view.TagView;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.GroupSetting.SettingInfoBean;
import cn.dalrerel.bong.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.DensityUtil;
import unnamed.FragmentGroupLabelBinding;
import unnamed.Record;
import unnamed.RoundRectProgressShape;

public class GroupSettingLabelFragment extends BaseFragment{

    /**
     * Filled only from the "group" argument in onCreate, so the fragment must be created through
     * newInstance before onActivityCreated and the save request read it.
     */
    private SettingInfoBean settingInfo;
    private FragmentGroupLabelBinding binding;

    /**
     * Puts the bean into the argument Bundle under "group", the key onCreate reads back.
     */
    public static GroupSettingLabelFragment newInstance(SettingInfoBean group) {
        Bundle args = new Bundle();
        args.putSerializable("group",group);
        GroupSettingLabelFragment fragment = new GroupSettingLabelFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            settingInfo = (SettingInfoBean) getArguments().getSerializable("group");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_label, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    /**
     * Every label name from the hint_group_labels array, in resource order; set by initLabels.
     */
    private List<String> allLabels;
    /**
     * Labels currently chosen, in the order they were chosen, which sets both chip colour and the
     * order of the saved string. onTagCheckChanged caps it at three but does not check for
     * duplicates.
     */
    private List<String> selectedLabels = new ArrayList<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setCustomStatusColor(R.color.blue);
        // Must run before the stored labels are replayed, because the replay looks up Records in
        // tags and their views in tagList.
        initLabels();
        String value = settingInfo.getLabels();
        if (!TextUtils.isEmpty(value)) {
            // Every stored label is drawn as a chip here at once; the replay below clears and
            // redraws the same row through displaySelectLabels.
            String[] storedLabels = value.split(",");
            binding.contentLayout.removeAllViews();
            int hPadding = (int) DensityUtil.dpToPx(getContext(), 13);
            int vPadding = (int) DensityUtil.dpToPx(getContext(), 2);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMarginEnd((int) DensityUtil.dpToPx(getContext(), 8));
            for (int i = 0; i < storedLabels.length; i++) {
                String label = storedLabels[i];
                TextView labelText = new TextView(getContext());
                labelText.setText(label);
                labelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                labelText.setTextColor(getResources().getColor(R.color.white_f8));
                labelText.setPadding(hPadding, vPadding, hPadding, vPadding);
                labelText.setBackground(new ShapeDrawable(new RoundRectProgressShape(getLabelColor(i))));
                binding.contentLayout.addView(labelText, params);
            }
            String[] labelTags = value.split(",");
            for (int i = 0; i < labelTags.length; i++) {
                // Adds the label to selectedLabels (while fewer than three are chosen) and redraws
                // the chips; the inner loop then checks each tag whose title matches. Example:
                // stored "a,b" checks the Records titled a and b and leaves the rest unchecked.
                onTagCheckChanged(true,labelTags[i]);
                for (int j=0;j<tags.size();j++) {
                    Record record_label = tags.get(j);
                    if (record_label.title.equals(labelTags[i])) {
                        // Finds the TagView whose view tag equals this Record object.
                        TagView tagView = (TagView) binding.tagList.findViewWithTag(record_label);
                        tagView.setChecked(true);
                        record_label.checked = true;
                    }
                }
            }

        }

        binding.tagList.setOnTagCheckedChangedListener(new TagListView.OnTagCheckedChangedListener() {
            @Override
            public void onTagChecked(TagView tagView, Record tag) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("onTagCheckedChanged() called with: ");
                stringBuilder.append("tagView = [");
                stringBuilder.append(tagView);
                stringBuilder.append("], tag = [");
                stringBuilder.append(tag.title);
                stringBuilder.append("]");
                stringBuilder.append(tagView.isChecked());
                // A true return means a fourth label was refused, so the tag just checked is
                // turned back off in both the view and its Record.
                if (onTagCheckChanged(tagView.isChecked(), tag.title)) {
                    tagView.setChecked(false);
                    tag.checked = false;
                }
            }
        });

        binding.iconButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection is refused with a hint before any request is built.
                if (selectedLabels == null || selectedLabels.size() == 0) {
                    showToastMsg(R.string.hint_group_label_select);
                    return;
                }
                String selected = "";
                if (selectedLabels != null && selectedLabels.size() >= 0) {
                    // Joins with commas and no trailing comma: ["a","b","c"] gives "a,b,c", and a
                    // single label gives just that label.
                    for (int i = 0; i < selectedLabels.size(); i++) {
                        String label = selectedLabels.get(i);
                        if (i != selectedLabels.size() - 1) {
                            selected += label + ",";
                        } else {
                            selected += label;
                        }
                    }
                }
                // Copied to a final local so the anonymous Subscriber can put it in the result
                // Intent.
                final String labels = selected;

                // request
                LoginedParams params = new LoginedParams();
                params.append("groupId", settingInfo.getGroupId() + "");
                params.append("labels", labels);


                // The call runs on the io scheduler and its callbacks on the main thread, so
                // onNext and onError may touch views and the activity.
                Subscription subscription = BongApp.getComponent()
                        .getApi()
                        .setGroupBaseInfo(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseModel>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e("GroupSettingNiFragment", "onError " + e);
                                // The fragment may be detached by the time the response arrives,
                                // so the toast is shown only while it is added.
                                if (isAdded()) {
                                    showToast(getString(R.string.uc_detail_fail_to_update));
                                }
                            }

                            @Override
                            public void onNext(BaseModel group) {
                                if (isAdded()) {
                                    // Only code "0" counts as success: the joined labels go back
                                    // under "label" and the activity finishes. Any other code
                                    // keeps the screen open with a failure toast.
                                    if (group.code.equals("0")) {
                                        Intent intent = new Intent();
                                        intent.putExtra("label", labels);
                                        getActivity().setResult(Activity.RESULT_OK, intent);
                                        getActivity().finish();
                                    } else {
                                        showToast(getString(R.string.uc_detail_fail_to_update));
                                    }
                                }
                            }
                        });
                // Registers the request with the base fragment's composite subscription.
                getCompositeSubscription().add(subscription);

            }
        });

    }

    private List<Record> tags;

    /**
     * Builds one unchecked Record per resource label, keeping resource order, replaces tags with
     * that list and hands it to tagList.
     */
    public void initLabels() {
        tags = new ArrayList<>();
        allLabels = Arrays.asList(getContext().getResources().getStringArray(R.array.hint_group_labels));
        for (String label : allLabels) {
            Record publicTag = new Record();
            publicTag.title = label;
            tags.add(publicTag);
        }
        displayAllLabels(tags);
    }


    public void displayAllLabels(List<Record> tags) {
        binding.tagList.addTags(tags);
    }


    /**
     * The single place where selectedLabels changes. Unchecking removes the first matching label
     * and redraws. Checking adds and redraws, unless three are already chosen; then it shows the
     * limit hint and returns true without adding. Example: with [a,b,c], checking d toasts and
     * returns true; unchecking b leaves [a,c].
     */
    public boolean onTagCheckChanged(boolean isChecked, String label) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onTagCheckChanged() called with: ");
        stringBuilder.append("isChecked = [");
        stringBuilder.append(isChecked);
        stringBuilder.append("], label = [");
        stringBuilder.append(label);
        stringBuilder.append("]");
        if (!isChecked) {
            selectedLabels.remove(label);
            displaySelectLabels(selectedLabels);
        } else {
            if (selectedLabels.size() >= 3) {
                showToastMsg(R.string.hint_group_label_error);
                return true;
            }
            selectedLabels.add(label);
            displaySelectLabels(selectedLabels);
        }
        return false;
    }


    public void displaySelectLabels(List<String> selectedLabels) {
        // Clearing first makes each call show exactly the given list; the dp sizes are converted
        // to pixels once and shared by all chips.
        binding.contentLayout.removeAllViews();
        int hPadding = (int) DensityUtil.dpToPx(getContext(), 13);
        int vPadding = (int) DensityUtil.dpToPx(getContext(), 2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginEnd((int) DensityUtil.dpToPx(getContext(), 8));
        for (int i = 0; i < selectedLabels.size(); i++) {
            String label = selectedLabels.get(i);
            TextView labelText = new TextView(getContext());
            labelText.setText(label);
            labelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            labelText.setTextColor(getResources().getColor(R.color.white_f8));
            labelText.setPadding(hPadding, vPadding, hPadding, vPadding);
            // The chip's position in the list, not its text, picks its colour.
            labelText.setBackground(new ShapeDrawable(new RoundRectProgressShape(getLabelColor(i))));
            binding.contentLayout.addView(labelText, params);
        }
    }

    /**
     * Position 0 is blue, 1 is yellow and every later one is red_f0; with the three-label cap that
     * gives one colour per slot.
     */
    private int getLabelColor(int i) {
        int color = 0;
        if (i == 0) {
            color = getResources().getColor(R.color.blue);
        } else if (i == 1) {
            color = getResources().getColor(R.color.yellow);
        } else {
            color = getResources().getColor(R.color.red_f0);
        }
        return color;
    }

    public void showToastMsg(int msgRes) {
        showToast(getResources().getString(msgRes));
    }

}
