/*
 * Second step of group creation: receives the Group built by GroupAddFragment and lets the user
 * pick labels, a location and a public switch before saving. A CreateGroupPresenter created in
 * onActivityCreated drives the screen: it loads labels and searches for a nearby POI, then calls
 * back through the CreateGroupContract.View methods here. Tag checks go to presenter.toggleLabel,
 * and the presenter redraws the chosen labels through displaySelectLabels. After a successful
 * save, onCreateSuccess raises AppState.groupListChanged, so the home screen reloads its groups on
 * resume, and shows the success fragment.
 */
package cn.dalrerel.bong.group.add;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.group.view.TagListView;
import cn.dalrerel.bong.group.view.TagView;
import cn.dalrerel.bong.model.Group;
import cn.dalrerel.bong.ui.fragment.BaseFragment;

import com.amap.api.services.core.PoiItem;

import java.util.List;

import unnamed.AppState;
import unnamed.CreateGroupContract;
import unnamed.CreateGroupPresenter;
import unnamed.DensityUtil;
import unnamed.FragmentGroupCreateBinding;
import unnamed.RoundRectProgressShape;
import unnamed.Record;

/**
 * 创建群组
 */
public class GroupCreateFragment extends BaseFragment implements View.OnClickListener, CreateGroupContract.View {

	/**
	 * Assigned only through setPresenter; onActivityCreated calls presenter.start() right after
	 * constructing CreateGroupPresenter, so the constructor must already have led to setPresenter.
	 */
	private CreateGroupContract.Presenter presenter;

	private Group group;

	private FragmentGroupCreateBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Group comes from the "group" argument that newInstance puts in; without it the
		// fragment leaves at once through back().
		if (getArguments() != null) {
			group = (Group) getArguments().getSerializable("group");
		}
		if (group == null) {
			back();
		}
	}

	@Override
	public
	@Nullable
	View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                  @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, 2130968770, container, false);
		binding.setFragment(this);
		return binding.getRoot();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The presenter gets the activity as its second argument, not the fragment's context.
		new CreateGroupPresenter(this, getActivity());
		presenter.start();
		binding.tagList.setOnTagCheckedChangedListener(new TagListView.OnTagCheckedChangedListener() {
			@Override
			public void onTagChecked(TagView tagView, Record tag) {
				new StringBuilder("onTagCheckedChanged() called with: tagView = [").append(tagView)
						.append("], tag = [").append(tag.title).append("]").append(tagView.isChecked());
				// When toggleLabel returns true the check is undone on both the view and the
				// TagItem, so the two stay in step.
				if (presenter.toggleLabel(tagView.isChecked(), tag.title)) {
					tagView.setChecked(false);
					tag.checked = false;
				}
			}
		});
		binding.membersLayout.setOnClickListener(this);
		// Stays not clickable until a POI result arrives; onPoiSearched, onSelectPoi and
		// onPoiError with a POI turn it on.
		binding.membersLayout.setClickable(false);

		binding.introText.setOnClickListener(this);

		binding.loadingIndicator.setVisibility(View.GONE);

		// Labels and POI are requested only after the tag listener and click handlers are set, so
		// no callback arrives unhandled.
		presenter.loadLabels();
		presenter.searchPoi();
	}

	////////////////// CreateView ////////////////////////////////

	@Override
	public void displayAllLabels(List<Record> labels) {
		binding.tagList.addTags(labels);
	}

	@Override
	public void showToastMsg(String msg) {
		showToast(msg);
	}

	@Override
	public void showToastMsg(int resId) {
		showToast(getResources().getString(resId));
	}

	@Override
	public void displaySelectLabels(List<String> labelList) {
		// Rebuilds the chips from scratch each call, so the list passed in must be the full
		// current selection, not a change.
		binding.tagsLayout.removeAllViews();
		int ph = (int) DensityUtil.dpToPx(getContext(), 13);
		int pv = (int) DensityUtil.dpToPx(getContext(), 2);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// One LayoutParams object with an 8dp end margin is shared by all chips.
		lp.setMarginEnd((int) DensityUtil.dpToPx(getContext(), 8));
		TextView textView;
		for (int i = 0; i < labelList.size(); i++) {
			String tag = labelList.get(i);
			textView = new TextView(getContext());
			textView.setText(tag);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			textView.setTextColor(getResources().getColor(2131558635));
			textView.setPadding(ph, pv, ph, pv);
			// Background colour depends on position: the first chip, the second and all later ones
			// each get their own colour, e.g. four labels use colours A, B, C, C.
			ShapeDrawable bgDraw = new ShapeDrawable(new RoundRectProgressShape(
					i == 0 ? getResources().getColor(2131558500) :
							i == 1 ? getResources().getColor(2131558560) :
									getResources().getColor(2131558522)));

			textView.setBackground(bgDraw);
			binding.tagsLayout.addView(textView, lp);
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.active_layout:
				// Saves the Group received in the arguments; the presenter reports back through
				// onCreateSuccess.
				presenter.saveGroup(group);
				break;
			case R.id.introText:
				// Opens the position picker with the place title currently shown in hintText, true
				// and 0.
				showFragment(GroupPositionFragment.newInstance(binding.hintText.getText().toString(), true, 0));
				break;
			default:
				break;
		}
	}

	public static GroupCreateFragment newInstance(Group group) {

		Bundle args = new Bundle();
		args.putSerializable("group", group);

		GroupCreateFragment fragment = new GroupCreateFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreateSuccess(Group group, Bitmap bitmap) {
		new StringBuilder("onCreateSuccess() called with: group = [").append(group).append("]");
		// Setting this flag is what makes GroupHomeFragment.onResume reload the user's groups
		// once.
		AppState.groupListChanged = true;
		showFragment(GroupSuccessFragment.newInstance(group, bitmap));
	}

	@Override
	public boolean isAuthSwitchChecked() {
		// Lets the presenter read the public switch while saving.
		return binding.publicSwitch.isChecked();
	}

	@Override
	public void showProgress(String msg) {
		showBaseProgress(msg);
	}

	@Override
	public void setPresenter(CreateGroupContract.Presenter presenter) {
		this.presenter = presenter;
	}

	public void showProgress(int progressId) {
		showBaseProgress(progressId);
	}

	@Override
	public void dismissProgress() {
		dismissBaseProgress();
	}

	@Override
	public void onPoiSearched(PoiItem poiItem) {
		// The POI callbacks return early when the fragment is detached, since they touch views.
		if (!isAdded()) {
			return;
		}

		binding.membersLayout.setClickable(true);
		binding.hintText.setVisibility(View.VISIBLE);
		binding.hintText.setText(poiItem.getTitle());
	}

	@Override
	public void onSelectPoi(PoiItem poiItem) {
		if (!isAdded()) {
			return;
		}

		binding.membersLayout.setClickable(true);
		binding.hintText.setVisibility(View.VISIBLE);
		binding.hintText.setText(poiItem.getTitle());
	}

	@Override
	public void onPoiError(int error, PoiItem poiItem) {
		if (!isAdded()) {
			return;
		}

		binding.hintText.setVisibility(View.VISIBLE);

		// A null POI means no place can be shown: the layout stays not clickable and a fixed
		// message replaces the title.
		if (poiItem == null) {
			binding.membersLayout.setClickable(false);
			binding.hintText.setText(getString(2131231342));
		} else {
			binding.membersLayout.setClickable(true);

			binding.hintText.setText(poiItem.getTitle());
		}
	}

	@Override
	public void showProgressBar() {
		// The loading indicator starts hidden in onActivityCreated; this and dismissProgressBar
		// only toggle it while the fragment is attached.
		if (!isAdded()) {
			return;
		}

		binding.loadingIndicator.setVisibility(View.VISIBLE);
	}

	@Override
	public void dismissProgressBar() {
		if (!isAdded()) {
			return;
		}

		binding.loadingIndicator.setVisibility(View.GONE);
	}
}
