/*
 * Shows the watch plate grid, a large preview of the focused plate, and a snack bar that confirms
 * applying it. The presenter is created and refreshed in onActivityCreated, and its plates fill a
 * PlateAdapter that starts with plate 0 both selected and focused. A tap focuses a plate, updates
 * the preview, and shows the snack unless the plate is the current or downloading one; confirm
 * then applies the focused plate. The presenter reports download progress through setProgress and
 * the active plate through selectPlate. Both methods change the adapter's position fields
 * directly, adding one to each plate index.
 */
package cn.dalrerel.bong.setting.nx2.plate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.LoadingImageView;

import com.rqg.common.R;
import com.rqg.common.view.SnackView;

import unnamed.PlateContract;
import unnamed.PlatePresenter;
import unnamed.ToastUtils;

public class PlateFragment extends BaseFragment implements PlateContract.View {
    @BindView(R.id.main_action_bar_common_title_left)
    IconTextView mTitleLeft;

    @BindView(R.id.main_action_bar_common_title_right)
    IconTextView mTitleRight;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.action_bar_common)
    View mActionBarCommon;

    @BindView(R.id.rv_plates)
    RecyclerView mRecyclerView;

    @BindView(R.id.fl_root_view)
    FrameLayout mRootView;

    @BindView(R.id.iv_plate_preview)
    LoadingImageView mWatchPreview;

    PlateAdapter adapter;
    SnackView snackView;
    PlateContract.Presenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_plate, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // presenter is set only through setPresenter, so the PlatePresenter constructor must call
        // it before refresh() and getPlates() run.
        new PlatePresenter(this);
        presenter.refresh();

        final int color = getResources().getColor(R.color.maintext);
        mTitleLeft.setText(R.string.ic_back);
        mTitleLeft.setTextColor(color);
        mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        mActionBarCommon.setBackgroundColor(getResources().getColor(R.color.brand_color));
        mTitleRight.setVisibility(View.INVISIBLE);
        mTitle.setText(R.string.p0_title);
        mTitle.setTextColor(color);
        // The preview starts at full progress, meaning nothing is downloading for it.
        mWatchPreview.setProgress(1f);

        mRecyclerView.setHasFixedSize(true);

        adapter = new PlateAdapter(presenter.getPlates());
        mRecyclerView.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header spans all 3 columns and each plate takes one, which gives rows of
                // three plates under the header.
                return position == 0 ? 3 : 1;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_device_plate_set_snack, mRootView, false);
        view.findViewById(R.id.cancel_snack_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackView.dismiss();
            }
        });
        view.findViewById(R.id.confirm_snack_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // focusedPosition is an adapter position, so subtracting one gives the plate index
                // that the presenter expects.
                presenter.applyPlate(adapter.focusedPosition - 1);
                snackView.dismiss();
            }
        });
        snackView = new SnackView(view, mRootView);
        adapter.listener = new PlateAdapter.OnPlateClickListener() {
            @Override
            public void onPlateClick(int position) {
                focusPlate(position);
                // Tapping the plate already in use, or the one downloading, has nothing to
                // confirm, so the snack is hidden.
                if (position == adapter.selectedPosition - 1 || position == adapter.loadingPosition - 1) {
                    snackView.dismiss();
                } else {
                    snackView.show();
                }
            }
        };

        setCustomStatusColor(R.color.brand_color);
        // Plate 0 is both current and focused until the presenter reports otherwise.
        adapter.setSelected(0);
        adapter.setFocused(0);
    }

    @Override
    public void setProgress(int plateId, int current, int total) {
        // The download fraction; for example, 30 of 120 gives 0.25.
        float progress = 1f * current / total;
        // The preview shows progress only while the focused plate is the one downloading.
        if (adapter.focusedPosition - 1 == plateId) {
            mWatchPreview.setProgress(progress);
        }
        // True when the download moves to a different plate. That case needs a full rebind so the
        // old item loses its overlay.
        boolean firstSet = this.adapter.loadingPosition != plateId + 1;
        adapter.loadingPosition = plateId + 1;
        adapter.progress = progress;
        // With loadingPosition set to plateId + 1, the cover moves to the downloading item for any
        // plateId of -1 or more.
        if (adapter.loadingPosition < 0) {
            adapter.coverPosition = adapter.focusedPosition;
        } else {
            adapter.coverPosition = adapter.loadingPosition;
        }
        if (firstSet) {
            adapter.notifyDataSetChanged();
        } else if (adapter.loadingView == null) {
            adapter.notifyItemChanged(adapter.loadingPosition);
        } else {
            adapter.loadingView.setProgress(adapter.progress);
        }
    }

    @Override
    public void selectPlate(int platePosition) {
        adapter.setSelected(platePosition);
    }

    @Override
    public void focusPlate(int platePosition) {
        // The preview is full unless the newly focused plate is the one downloading; in that case
        // it shows the current fraction.
        if (adapter.loadingPosition - 1 < 0 || adapter.loadingPosition - 1 != platePosition) {
            mWatchPreview.setProgress(1f);
        } else {
            mWatchPreview.setProgress(adapter.progress);
        }
        adapter.setFocused(platePosition);
        // The preview image comes from the presenter by plate index, not by adapter position.
        mWatchPreview.setImageResource(presenter.getPlate(platePosition).iconId);
    }

    @Override
    public void showErrorTip(@StringRes int id) {
        ToastUtils.showErrorToast(getActivity(), getString(id));
    }

    @Override
    public void setPresenter(PlateContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released along with the view, so a recreated view gets a new presenter
        // in onActivityCreated.
        presenter.release();
    }
}
