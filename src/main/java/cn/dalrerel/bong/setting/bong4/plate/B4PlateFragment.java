/*
 * Shows the watch faces in a three-column grid, lets the user preview one, then confirm it on the
 * device or cancel. The presenter is created in onActivityCreated and hands itself back through
 * setPresenter; its face array feeds both the adapter and the top preview image. The adapter's
 * focused index marks the applied face and its selected index the chosen one; tapping an item
 * calls onWatchFocusChange, which shows the confirm panel only when the choice differs. The
 * presenter reports back through the progress, success, failure and firmware callbacks, which
 * re-sync the indices.
 */
package cn.dalrerel.bong.setting.bong4.plate;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.fragment.BaseFragment;

import unnamed.FragmentBong4PlateBinding;
import unnamed.ToastUtils;
import unnamed.WatchFaceAdapter;
import unnamed.WatchFaceContract;
import unnamed.WatchFaceOption;
import unnamed.WatchFacePresenter;

/**
 * 表盘展示
 */
public class B4PlateFragment extends BaseFragment implements WatchFaceAdapter.OnWatchFocusListener, WatchFaceContract.View {

    FragmentBong4PlateBinding binding;
    /**
     * Assigned from inside the WatchFacePresenter constructor, so it is null until that line in
     * onActivityCreated has run.
     */
    WatchFaceContract.Presenter presenter;
    WatchFaceAdapter adapter;
    private ProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bong4_plate, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setCustomStatusColor(R.color.black);
        // the presenter registers itself through setPresenter
        new WatchFacePresenter(this);
        // Must follow the constructor call, since presenter is only set by then.
        presenter.start();
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        // Three columns per row; the span lookup below decides which rows use the full width.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        binding.plateList.setHasFixedSize(true);
        adapter = new WatchFaceAdapter(getContext(), presenter.getWatchFaces());
        binding.plateList.setAdapter(adapter);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 and position getBaseOptions().length + 1 fill a whole row; with 6
                // base options, positions 1 to 6 take one column each and position 7 spans all
                // three.
                switch (position) {
                    case 0:
                        return 3;
                    default:
                        WatchFaceOption watchFaces = new WatchFaceOption();
                        if (position == watchFaces.getBaseOptions().length + 1) {
                            return 3;
                        }
                        return 1;
                }

            }
        });
        binding.plateList.setLayoutManager(layoutManager);
        // Needs the adapter in place, because it sets the adapter's indices and reads its focused
        // index.
        refreshPlate();
        adapter.listener = this;
        // Read once and kept final so the title click handler can reach it.
        final WatchFaceOption[] watchFaces = presenter.getWatchFaces();
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel: hides the panel, resets the selection to the applied face and restores
                // its preview image.
                binding.rootLayout.setVisibility(View.GONE);
                adapter.setSelectedIndex(adapter.focusedIndex);
                binding.topImage.setImageResource(watchFaces[adapter.focusedIndex].iconRes);
            }
        });
        binding.footerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm: moves the focus before the device answers; onSetFailed restores both
                // indices from the presenter if the write fails.
                adapter.setFocusedIndex(adapter.selectedIndex);
                presenter.setWatchFace(presenter.getWatchFaces()[adapter.selectedIndex].faceId, adapter.selectedIndex);
                binding.rootLayout.setVisibility(View.GONE);
            }
        });
    }


    private void refreshPlate() {
        // Both indices take the presenter's current face, so nothing is pending and the preview
        // shows the applied face.
        adapter.setFocusedIndex(presenter.getCurrentFaceIndex());
        adapter.setSelectedIndex(presenter.getCurrentFaceIndex());
        binding.topImage.setImageResource(presenter.getWatchFaces()[adapter.focusedIndex].iconRes);
    }



    public static Fragment newInstance() {
        Bundle args = new Bundle();
        B4PlateFragment fragment = new B4PlateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances presenter.start from onActivityCreated.
        presenter.stop();
    }

    @Override
    public void showProgress(final int tip) {
        // Skipped when detached, since getActivity would be unusable; the body runs on the UI
        // thread, so callers may be on any thread.
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Created on first use, then reused; it cannot be dismissed by the user, only
                    // by dismissProgress.
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(getActivity());
                    }
                    progressDialog.setMessage(getResources().getString(tip));
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            });
        }
    }

    @Override
    public void dismissProgress() {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void onSetSuccess(int index) {
        if (isAdded()) {
            showToast(getString(R.string.warn_set_success));
            // The chosen face is now the applied one, so later taps on it hide the panel.
            adapter.setFocusedIndex(index);
        }
    }

    @Override
    public void onSetFailed() {
        if (!isAdded()) return;
        showToast(getString(R.string.warn_set_failed));
        // Drops the pending choice and returns to the presenter's current face.
        refreshPlate();
    }

    @Override
    public void firmwareTip(int watchFaceLabelRes) {
        ToastUtils.showSuccessToast(getActivity(), getString(watchFaceLabelRes));
        // Resets the indices after the firmware message is shown.
        refreshPlate();
    }

    @Override
    public void setPresenter(WatchFaceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onWatchFocusChange(int index) {
        binding.topImage.setImageResource(adapter.watchFaces[index].iconRes);
        // Choosing the applied face needs no confirmation, so the panel hides; any other face
        // shows it.
        if (index == adapter.focusedIndex) {
            binding.rootLayout.setVisibility(View.GONE);
        } else {
            binding.rootLayout.setVisibility(View.VISIBLE);
        }
    }
}
