/*
 * Lets the user reorder the enabled cards that may move, then sends the new order to the server
 * and pushes it to the device. onCreateView takes the cached list from AppState, or fetches one
 * through FlowCardManager when that cache is null or empty. classifyCards splits the list into
 * movable, fixed and off cards, and initRecyclerView shows only the movable ones in a
 * drag-and-drop list. Tapping the right-hand button rebuilds the full order and sends it. On
 * success the list is saved and the enabled card types are synced to the device, with a progress
 * dialog shown until one of the callbacks ends.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.adpater.CardFlowEditAdapter;
import cn.dalrerel.bong.model.FlowCardStruct;

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.rqg.common.R;

import java.util.ArrayList;

import unnamed.AppState;
import unnamed.DebouncedClickListener;
import unnamed.DeviceSyncManager;
import unnamed.FlowCardManager;
import unnamed.ToastUtils;

public class SetupCardFlowEditFragment extends BaseFragment {
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.right)
    LinearLayout right;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private CardFlowEditAdapter adapter;
    private RecyclerViewDragDropManager dragDropManager;
    private RecyclerView.Adapter wrappedAdapter;
    FlowCardManager cardSyncer;
    /**
     * Filled by classifyCards and handed to the adapter; the click handler reads the dragged order
     * back from adapter.cards, not from this field.
     */
    ArrayList<FlowCardStruct> movableCards = null;
    /**
     * Fixed and off cards are kept out of the drag list so they can be put back around the movable
     * cards when saving.
     */
    private ArrayList<FlowCardStruct> fixedCards = null;
    private ArrayList<FlowCardStruct> offCards = null;
    private ProgressDialog progressDialog;

    /**
     * One debounced listener serves both header containers and picks the action by view id.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.left:
                    back();
                    break;
                case R.id.right:
                    // The adapter is set only in initRecyclerView, which always runs right after
                    // classifyCards, so a non-null adapter means fixedCards and offCards are
                    // non-null too.
                    if (adapter != null) {
                        showDialog("设置中..");
                        final ArrayList<FlowCardStruct> list = new ArrayList<>();

                        final ArrayList<FlowCardStruct> sortedMovableCards = adapter.cards;
                        // The first movable card goes above the fixed cards. For example, movable
                        // [A,B,C], fixed [F] and off [X] give the order [A,F,B,C,X].
                        if (sortedMovableCards.size() > 0) {
                            //把移动卡片第一个放最上面
                            list.add(sortedMovableCards.get(0));
                        }
                        list.addAll(fixedCards);
                        int m_size = sortedMovableCards.size();
                        for (int i = 1; i < m_size; i++) {
                            list.add(sortedMovableCards.get(i));
                        }
                        list.addAll(offCards);
                        // The listener is replaced on every tap and must be set before
                        // sendCardUpdate so that call can report back.
                        cardSyncer.listener = new FlowCardManager.Listener() {
                            @Override
                            public void onSuccess() {
                                // Callbacks may arrive after the fragment is detached, so each one
                                // checks isAdded before it touches the activity.
                                if (isAdded()) {
                                    getActivity().setResult(Activity.RESULT_OK);
                                    // The full list, including off cards, is saved only after the
                                    // server accepts it.
                                    cardSyncer.saveCardFlowList(list);
                                    //更新设备中的卡片
                                    DeviceSyncManager deviceSyncManager = new DeviceSyncManager();
                                    // The device gets the types of enabled cards only, in saved
                                    // order; with the example above and X off, that is the types
                                    // of A, F, B and C.
                                    ArrayList<Integer> syncList = new ArrayList<Integer>();
                                    for (FlowCardStruct card : list) {
                                        if (card.isOnOff()) {
                                            syncList.add(card.getType());
                                        }
                                    }
                                    deviceSyncManager.syncIntList(syncList, new DeviceSyncManager.Callback() {
                                        @Override
                                        public void onSuccess() {
                                            if (isAdded()) {
                                                dismissProgress();
                                                ToastUtils.showToast(getActivity(), SetupCardFlowEditFragment.this.getString(R.string.set_success));
                                            }
                                        }

                                        @Override
                                        public void onFailure(Exception e) {
                                            if (isAdded()) {
                                                dismissProgress();
                                                ToastUtils.showToast(getActivity(), SetupCardFlowEditFragment.this.getString(R.string.set_failure));
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFailure(boolean b, String s) {
                                // On failure nothing is saved and no result is set, so the
                                // activity keeps its default result.
                                Log.e("SetupCardFlowEdit", "onFail: ");
                                if (isAdded()) {
                                    dismissProgress();
                                    ToastUtils.showToast(getActivity(), SetupCardFlowEditFragment.this.getString(R.string.pair_fail));

                                }
                            }
                        };
                        // The order goes out as comma-joined type codes from joinCardTypes.
                        cardSyncer.sendCardUpdate(true, null, joinCardTypes(list));
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All four views bound from this layout are required, so its ids must match the bindings
        // or binding fails.
        View rootView = inflater.inflate(R.layout.fragment_sleep_lab, container, false);
        ButterKnife.bind(this, rootView);
        left.setOnClickListener(clickListener);
        tvTitle.setText(getString(R.string.card_flow_title));
        right.setOnClickListener(clickListener);
        right.setVisibility(View.VISIBLE);
        // The right container's children are replaced by one flat text button.
        right.removeAllViews();
        TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_flat_button, right, false);
        tv.setText(R.string.accomplish_config);
        tv.setTextColor(getResources().getColor(R.color.colorPrimary));
        right.addView(tv);
        ArrayList<FlowCardStruct> tmpList = AppState.getInstance().getFlowCards();
        Log.d("SetupCard", "loadServerCardList cardList = " + tmpList);
        cardSyncer = new FlowCardManager();
        if (tmpList == null || tmpList.size() == 0) {
            cardSyncer.fetchCardList(new FlowCardManager.ResultCallback() {
                @Override
                public void onSuccess(ArrayList<FlowCardStruct> cardList) {
                    Log.i("SetupCard", "onSuccess " + cardList);
                    // The fetched list is saved before the view check, so it is kept even if the
                    // view is already gone.
                    cardSyncer.saveCardFlowList(cardList);
                    // recyclerView is nulled in onDestroyView, so this stops a late callback from
                    // building a list with no view.
                    if (!isAdded() || recyclerView == null) {
                        return;
                    }
                    classifyCards(cardList);
                    initRecyclerView(movableCards);
                }

                @Override
                public void onFailure() {
                    if (!isAdded() || recyclerView == null) {
                        return;
                    }
                    // Falls back to whatever AppState holds; classifyCards turns a null list into
                    // three empty lists.
                    ArrayList<FlowCardStruct> tmpCardList = AppState.getInstance().getFlowCards();
                    // show offline flow cards
                    classifyCards(tmpCardList);
                    initRecyclerView(movableCards);
                }
            });
        } else {
            classifyCards(tmpList);
            initRecyclerView(movableCards);
        }
        setCustomStatusColor(R.color.bg_layout);
        return rootView;
    }

    /**
     * All three lists are replaced before the null check, so after any call none of them is null.
     * Enabled cards go to movable or fixed by isCanMove, and disabled cards go to off whatever
     * their move flag.
     */
    private void classifyCards(ArrayList<FlowCardStruct> cards) {
        movableCards = new ArrayList<>();
        fixedCards = new ArrayList<>();
        offCards = new ArrayList<>();
        if (cards == null) {
            return;
        }
        for (FlowCardStruct card : cards) {
            if (card.isOnOff()) {
                if (card.isCanMove()) {
                    movableCards.add(card);
                } else {
                    fixedCards.add(card);
                }
            } else {
                offCards.add(card);
            }
        }
    }

    /**
     * Needs recyclerView to be non-null. The drag manager is attached last, after the wrapped
     * adapter and animator are in place.
     */
    final void initRecyclerView(ArrayList<FlowCardStruct> movableCards) {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // drag & drop manager
        dragDropManager = new RecyclerViewDragDropManager();
        // The shadow resource must be a nine-patch, or this cast throws.
        dragDropManager.setDraggingItemShadowDrawable(
                (NinePatchDrawable) ContextCompat.getDrawable(getContext(), R.drawable.material_shadow_z3));
        //get new attach adapter
        final RefactoredDefaultItemAnimator animator = new RefactoredDefaultItemAnimator();
        adapter = new CardFlowEditAdapter(getActivity(), movableCards);
        wrappedAdapter = dragDropManager.createWrappedAdapter(adapter);  // wrap for dragging
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrappedAdapter);  // requires *wrapped* adapter
        recyclerView.setItemAnimator(animator);
        dragDropManager.attachRecyclerView(recyclerView);
    }

    public static SetupCardFlowEditFragment newInstance() {
        Bundle args = new Bundle();
        SetupCardFlowEditFragment fragment = new SetupCardFlowEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns null for an empty list, otherwise the type codes with a comma between each pair and
     * none at the end, so types 3, 1 and 5 give "3,1,5".
     */
    private static String joinCardTypes(ArrayList<FlowCardStruct> cards) {
        StringBuffer buffer = new StringBuffer();
        if (cards.size() == 0) {
            return null;
        }
        int len = cards.size();
        for (int i = 0; i < len; i++) {
            FlowCardStruct card = cards.get(i);
            if (i == len - 1) {
                buffer.append(card.getType());
            } else {
                buffer.append(card.getType());
                buffer.append(",");
            }
        }
        return buffer.toString();
    }

    /**
     * The drag manager is released first, then the list is cleared of its animator and adapter,
     * then the wrapper chain is released. Every field is nulled so late callbacks find
     * recyclerView null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //destory
        if (dragDropManager != null) {
            dragDropManager.release();
            dragDropManager = null;
        }
        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }
        adapter = null;
        layoutManager = null;
    }

    /**
     * Posted to the UI thread because it is called from sync callbacks; it does nothing once the
     * fragment is detached.
     */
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

    /**
     * Reuses a single dialog across taps. It cannot be cancelled by the user, so only
     * dismissProgress closes it.
     */
    public void showDialog(final String message) {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(getActivity());
                    }
                    progressDialog.setMessage(message);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            });
        }
    }

}
