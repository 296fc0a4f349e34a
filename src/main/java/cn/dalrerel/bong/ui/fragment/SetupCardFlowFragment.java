/*
 * Shows the full card list and opens a settings page for a tapped card. The list comes from the
 * AppState cache, or from FlowCardManager when that cache is null or empty; a fetched list is
 * saved and marked synced. onItemClick maps a card type to a page path and starts CommonActivity
 * with it. For some types it also passes the same-typed card found in AppState. syncAdapterList
 * reloads the adapter from AppState.
 */
package cn.dalrerel.bong.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.adpater.CardFlowAdapter;
import cn.dalrerel.bong.model.FlowCardStruct;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.ui.activity.CommonActivity;

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.rqg.common.R;

import java.util.ArrayList;

import unnamed.AppState;
import unnamed.CardType;
import unnamed.FlowCardManager;
import unnamed.ToastUtils;
import unnamed.AppUtils;

public class SetupCardFlowFragment extends BaseFragment implements CardFlowAdapter.ItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    FlowCardManager cardSyncer;

    private CardFlowAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setup_card_flow, container, false);
        ButterKnife.bind(this, rootView);
        // A fetch happens only when this cached list is null or empty.
        ArrayList<FlowCardStruct> tmpList = AppState.getInstance().getFlowCards();
        Log.d("SetupCard", "loadServerCardList cardList = " + tmpList);
        cardSyncer = new FlowCardManager();
        if (tmpList == null || tmpList.size() == 0) {
            cardSyncer.fetchCardList(new FlowCardManager.ResultCallback() {
                @Override
                public void onSuccess(final ArrayList<FlowCardStruct> cardList) {
                    Log.i("SetupCard", "onSuccess " + cardList);
                    cardSyncer.saveCardFlowList(cardList);
                    cardSyncer.markCardSynced();
                    // showCards returns early if the view was destroyed before the fetch finished.
                    showCards(cardList);
                }

                @Override
                public void onFailure() {
                    // show offline flow cards
                    showCards(AppState.getInstance().getFlowCards());
                }
            });
        } else {
            showCards(tmpList);
        }

        return rootView;
    }

    /**
     * Builds a new layout manager and adapter on every call while the view exists.
     */
    private void showCards(ArrayList<FlowCardStruct> cardList) {
        if (recyclerView == null) {
            return;
        }
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        adapter = new CardFlowAdapter(getActivity(), cardList);
        // This fragment receives every row click through onItemClick.
        adapter.itemClickListener = this;
        final RefactoredDefaultItemAnimator animator = new RefactoredDefaultItemAnimator();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(animator);
    }

    public static SetupCardFlowFragment newInstance() {
        Bundle args = new Bundle();
        SetupCardFlowFragment fragment = new SetupCardFlowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Only row 0 is rebound on resume; other rows change only through syncAdapterList.
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling recyclerView here is what makes showCards ignore late fetch callbacks.
        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        adapter = null;
        layoutManager = null;
    }

    private void openPage(String pagePath) {
        final Intent intent = new Intent(getActivity(), CommonActivity.class);
        // The page to open is passed under the "fragment_path" key; openPageWithCard adds the card
        // under "path_data".
        intent.putExtra("fragment_path", pagePath);
        this.startActivity(intent);
    }

    private void openPageWithCard(String pagePath, FlowCardStruct card) {
        final Intent intent = new Intent(getActivity(), CommonActivity.class);
        intent.putExtra("fragment_path", pagePath);
        intent.putExtra("path_data", card);
        this.startActivity(intent);
    }

    @Override
    public void onItemClick(View view, FlowCardStruct card, boolean bongClicked) {
        // A click flagged with bongClicked opens its page whatever card comes with it.
        if (bongClicked) {
            openPage("my_bong");
        } else if (card != null && card.isClickable()) {
            // Weather, clock, set, now, summary and time pages get the AppState card of the same
            // type; message and heart pages get no card.
            if (card.getType() == CardType.WEATHER.getType()) {
                openPageWithCard("card_weather", findMatchingCard(card));
            } else if (card.getType() == CardType.MESSAGE.getType()) {
                openPage("card_message");
            } else if (card.getType() == CardType.CLOCK.getType()) {
                openPageWithCard("card_alarm", findMatchingCard(card));
            } else if (card.getType() == CardType.SET.getType()) {
                openPageWithCard("card_setup", findMatchingCard(card));
            } else if (card.getType() == CardType.NOW.getType()) {
                openPageWithCard("card_now", findMatchingCard(card));
            } else if (card.getType() == CardType.SUMMARY.getType()) {
                openPageWithCard("card_summary", findMatchingCard(card));
            } else if (card.getType() == CardType.HEART.getType()) {
                openPage("card_heart");
            } else if (card.getType() == CardType.TIME.getType()) {
                //时间卡片需要手环版本支持
                final User user = BongApp.getComponent().getUserManager().getUser();
                // The time page opens only when there is a user with a device and
                // isStrictNewVersion accepts that device's version against the fixed threshold;
                // otherwise an error toast is shown.
                boolean supportCard = false;
                if (user != null && user.getBong() != null) {
                    supportCard = AppUtils.isStrictNewVersion("1.0.22", user.getBong().getVersion());
                }
                if (supportCard) {
                    openPageWithCard("card_time", findMatchingCard(card));
                } else {
                    if (isAdded()) {
                        ToastUtils.showErrorToast(getActivity(), getString(R.string.unsupport_card));
                    }
                }
            } else {
                // Any other clickable type shows a fixed toast and opens nothing.
                ToastUtils.showToast(getActivity(), "敬请期待~");
            }
        }
    }

    /**
     * 在AppState的卡片列表中查找同类型的卡片
     *
     * @param card 卡片
     * @return 查找结果，找不到时返回传入的卡片
     */
    private static FlowCardStruct findMatchingCard(FlowCardStruct card) {
        if (card == null) {
            return null;
        }
        ArrayList<FlowCardStruct> cards = AppState.getInstance().getFlowCards();
        if (cards != null) {
            // The first card of the same type wins if AppState holds more than one.
            for (FlowCardStruct item : cards) {
                if (item.getType() == card.getType()) {
                    return item;
                }
            }
        }
        return card;
    }

    public void syncAdapterList() {
        if (adapter != null) {
            ArrayList<FlowCardStruct> cards = AppState.getInstance().getFlowCards();
            // A null cache becomes an empty list, so the adapter is never given null here; nothing
            // happens before the view is built.
            adapter.setCards(cards == null ? new ArrayList<FlowCardStruct>() : cards);
            adapter.notifyDataSetChanged();
        }
    }
}
