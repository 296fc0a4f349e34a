/*
 * Shows a watch-face picker: a three-column grid of faces from the presenter, a large preview of
 * the tapped face inside a device outline, and a confirm bar. A tap that leaves the adapter's
 * selected face shows the bar. Cancel restores the grid and preview to the selected face, and
 * confirm sends the checked index to the presenter. The presenter answers through onSetSuccess,
 * which moves the selected marker, or onSetFailed, which reloads everything from the presenter.
 */
package cn.dalrerel.bong.setting.bong3.plat;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.rqg.common.view.SnackView;

import unnamed.WatchFacePlateContract;
import unnamed.WatchFacePlateController;

public class B3PlateFragment extends BaseFragment implements B3PlateAdapter.OnWatchFocusChangeListener, WatchFacePlateContract.WatchFacePlateView {
    @BindView(R.id.title_left)
    IconTextView titleLeft;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_plate)
    ImageView ivPlate;
    @BindView(R.id.iv_plate_watch)
    ImageView ivPlateWatch;
    @BindView(R.id.root_view)
    FrameLayout mRootView;
    WatchFacePlateContract.WatchFacePlatePresenter presenter;
    B3PlateAdapter adapter;
    SnackView snackView;
    private ProgressDialog progressDialog;

    public B3PlateFragment() {
    }

    public static B3PlateFragment newInstance() {
        Bundle args = new Bundle();
        B3PlateFragment fragment = new B3PlateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_watch_face_plate, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only setPresenter assigns presenter, and presenter.start() is called below, so this
        // controller must have delivered it by then.
        new WatchFacePlateController(this);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_user_guide_confirm, mRootView, false);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the ring and the preview to the selected face, undoing the tap that
                // opened the bar.
                adapter.setCheckedPosition(adapter.selectedPosition);
                ivPlate.setImageResource(presenter.getPlates()[adapter.selectedPosition].iconRes);
                snackView.dismiss();
            }
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确定
                snackView.dismiss();
                // Only checkedPosition is sent; selectedPosition stays as it is until onSetSuccess
                // reports the outcome.
                presenter.setPlateIndex(adapter.checkedPosition);
            }
        });
        // snackView must exist before any tap reaches onWatchFocusChange, which shows or dismisses
        // it.
        snackView = new SnackView(view, mRootView);
        presenter.start();
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        recyclerView.setHasFixedSize(true);
        // The adapter is built from the presenter's plate array after start(), and the cancel
        // listener reads the same array by index.
        adapter = new B3PlateAdapter(presenter.getPlates());
        recyclerView.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        setCustomStatusColor(R.color.bong_primary_color);
        adapter.listener = this;
        refreshView();

    }

    /**
     * Resets both indices to the presenter's current face and matches the outline and preview
     * scale to the orientation. For example, with face 4 and a horizontal layout, tile 4 gets both
     * the ring and the icon, shape_watch_plate_h is drawn, and the preview of face 4 is shown at
     * 1.5 times.
     */
    private void refreshView() {
        adapter.setSelectedPosition(presenter.getWatchFace());
        adapter.setCheckedPosition(presenter.getWatchFace());
        if (presenter.isVertical()) {
            ivPlateWatch.setImageResource(R.drawable.shape_watch_plate);
            ivPlate.setScaleX(1f);
            ivPlate.setScaleY(1f);
        } else {
            ivPlateWatch.setImageResource(R.drawable.shape_watch_plate_h);
            ivPlate.setScaleX(1.5f);
            ivPlate.setScaleY(1.5f);
        }
        ivPlate.setImageResource(adapter.getImageResource(presenter.getWatchFace()));
    }

    @Override
    public void onWatchFocusChange(int index) {
        new StringBuilder("onWatchFocusChange() called with: index = [").append(index).append("]");
        ivPlate.setImageResource(adapter.getImageResource(index));
        // Returning focus to the selected face needs no confirmation, so the bar is hidden; any
        // other index shows it.
        if (index == adapter.selectedPosition) {
            snackView.dismiss();
            return;
        }
        snackView.show();

    }

    @Override
    public void setPresenter(WatchFacePlateContract.WatchFacePlatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.stop();
    }

    @Override
    public void dismissProgress() {
        if (!isAdded()) return;

        // Posted to the UI thread so the presenter can call this from any thread; the isAdded
        // check avoids using getActivity after detach.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void showProgress(final int resId) {
        if (!isAdded()) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is created once and reused, with each call only changing its message;
                // it cannot be cancelled by the user, so it stays until dismissProgress.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(getActivity());
                }
                progressDialog.setMessage(getResources().getString(resId));
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        });
    }

    @Override
    public void onSetSuccess(int index) {
        if (isAdded()) {
            showToast(getString(R.string.dailog_setPlateSucceed));
            // Only the selected marker moves here; the checked index is left unchanged.
            adapter.setSelectedPosition(index);
        }
    }

    @Override
    public void onSetFailed() {
        if (!isAdded()) return;
        showToast(getString(R.string.warr_setPlateFailed));
        // On failure, the grid and preview roll back to the presenter's current face.
        refreshView();
    }
}
