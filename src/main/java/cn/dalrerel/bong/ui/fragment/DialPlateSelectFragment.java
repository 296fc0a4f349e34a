/*
 * Lets the user pick a watch dial plate from a horizontal list and sends the choice to the band
 * over BLE. onCreate reads a FlowCardStruct from the arguments and turns its custom map into a
 * TimeModel. onActivityCreated builds the adapter, preselects the stored dial index and shows that
 * dial's image. Tapping a plate previews its image, shows the loading overlay and sends an
 * IntRequest. Its PlateSelectCallback either stores the new index back into the model and card, or
 * restores the previous image on error. showLoading is the loading toggle that both this fragment
 * and its callbacks use.
 */
package cn.dalrerel.bong.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.adpater.DialPlateAdapter;
import cn.dalrerel.bong.model.FlowCardStruct;
import cn.dalrerel.bong.model.card.TimeModel;
import cn.dalrerel.bong.ui.view.PullToRefreshLoadingView;

import com.rqg.common.R;

import unnamed.AppUtils;
import unnamed.IntRequest;

public class DialPlateSelectFragment extends BaseFragment {
    @BindView(R.id.clock_bg)
    ImageView mClockBg;
    @BindView(R.id.dial_plate)
    ImageView mDialPlate;
    @BindView(R.id.clock_recycler_view)
    RecyclerView mClockRecyclerView;
    @BindView(R.id.loading_progress)
    PullToRefreshLoadingView mLoadingProgress;
    @BindView(R.id.loading)
    View mLoading;
    /**
     * Card passed in through newInstance; PlateSelectCallback and FlowCardSaveListener read and
     * update it after a successful send.
     */
    FlowCardStruct flowCardStruct;
    /**
     * Index of the confirmed dial. It stays -1 until onActivityCreated reads it from timeModel,
     * and PlateSelectCallback only changes it after the band replies, so onError can fall back to
     * it.
     */
    int selectedDialIndex = -1;
    TimeModel timeModel = null;

    public static DialPlateSelectFragment newInstance(FlowCardStruct flowCardStruct) {
        Bundle args = new Bundle();
        DialPlateSelectFragment fragment = new DialPlateSelectFragment();
        // The card is stored under "path_data", the same key onCreate reads it back from, so the
        // two strings must match.
        args.putSerializable("path_data", flowCardStruct);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            flowCardStruct = (FlowCardStruct) bundle.getSerializable("path_data");
        }
        new StringBuilder("onCreate flowCardStruct = ").append(flowCardStruct);
        // Without a card there is nothing to edit, so the hosting activity is closed and timeModel
        // stays null.
        if (flowCardStruct == null) {
            getActivity().finish();
            return;
        }
        if (flowCardStruct != null) {
            // The card's custom map holds the dial settings. If it cannot be turned into a
            // TimeModel, a default one is used, so later code can rely on a non-null model.
            timeModel = AppUtils.fromMap(flowCardStruct.getCustom(), TimeModel.class);
            if (timeModel == null) {
                timeModel = new TimeModel();
            }
        }
        new StringBuilder("onCreate: model = ").append(timeModel.toString());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dial_plate_select, container, false);
        ButterKnife.bind(this, view);
        setCustomStatusColor(R.color.clock_setting_color);
        return view;
    }

    @OnClick(R.id.left)
    public void onLeftClick(View view) {
        back();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers the case where onCreate finished the activity early and left timeModel null.
        if (timeModel == null) {
            return;
        }
        DialPlateAdapter dialPlateAdapter = new DialPlateAdapter(new DialPlateAdapter.OnPlateSelectedListener() {
            @Override
            public void onPlateSelected(int position, int image) {
                mDialPlate.setImageResource(image);
                showLoading(true);
                BongApp.getComponent().getBleManager().sendRequest(new IntRequest(position, new PlateSelectCallback(DialPlateSelectFragment.this, position)));
            }
        });

        mClockRecyclerView.setAdapter(dialPlateAdapter);
        mClockRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mClockRecyclerView.setLayoutManager(linearLayoutManager);
        selectedDialIndex = timeModel.getCurrentDialIndex();
        dialPlateAdapter.selectedPosition = selectedDialIndex;
        // The stored index is used directly as an index into DIAL_PLATE_IMAGES, so it must lie
        // within that array's bounds.
        mDialPlate.setImageResource(DialPlateAdapter.DIAL_PLATE_IMAGES[selectedDialIndex]);
        showLoading(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a call before the views are bound; clearing stopped lets the
        // progress view run again after onPause stopped it.
        if (mLoadingProgress != null) {
            mLoadingProgress.stopped = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen clears the loading overlay and stops the progress animation; onResume
        // later clears its stopped flag.
        showLoading(false);
        if (mLoadingProgress != null) {
            mLoadingProgress.stop();
        }
    }

    void showLoading(boolean isLoading) {
        // BLE and save callbacks can arrive after the fragment is detached; returning early keeps
        // them away from views that are gone.
        if (!isAdded()) {
            return;
        }
        if (!isLoading) {
            mLoading.setVisibility(View.INVISIBLE);
            mLoadingProgress.setRefreshing(false);
        } else {
            mLoading.setVisibility(View.VISIBLE);
            mLoadingProgress.setRefreshing(true);
        }
    }
}
