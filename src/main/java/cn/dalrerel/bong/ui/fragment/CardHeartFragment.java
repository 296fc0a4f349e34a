/*
 * Shows a static heart card screen with a fixed title and a back button. The view fields are bound
 * from fragment_cardheart in onCreateView, the back listener is attached, and the status bar
 * colour is set before the view is returned.
 */
package cn.dalrerel.bong.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rqg.common.R;

import unnamed.DebouncedClickListener;

public class CardHeartFragment extends BaseFragment {

    public static final String TAG = CardHeartFragment.class.getSimpleName();
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public CardHeartFragment() {
    }


    /**
     * Reacts only to the view with id left and calls back(). Clicks on any other view fall through
     * to the empty default case.
     */
    DebouncedClickListener backClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.left:
                    back();
                    break;
                default:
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
        View v = inflater.inflate(R.layout.fragment_cardheart, container, false);
        ButterKnife.bind(this, v);
        left.setOnClickListener(backClickListener);
        tvTitle.setText(R.string.text_card_heart);
        // The status bar colour is set each time the view is created, so returning to this screen
        // restores it.
        setCustomStatusColor(R.color.text_gray_white);
        return v;
    }

    /**
     * The arguments bundle is empty, and nothing in this fragment reads from it.
     */
    public static CardHeartFragment newInstance() {
        Bundle args = new Bundle();
        CardHeartFragment fragment = new CardHeartFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
