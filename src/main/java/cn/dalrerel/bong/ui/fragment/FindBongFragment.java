/*
 * Starting screen for the band search. onCreateView binds the views, starts the phone animation
 * and shows the find layout. It enables the search button only when the default Bluetooth adapter
 * exists and is on; otherwise it asks the system to turn Bluetooth on, using request code 1.
 * onActivityResult sets the button from that request's result, and for other request codes
 * switches between the find and how-to-connect layouts. The search button pushes
 * SearchBongFragment onto the back stack and hides this fragment.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.ui.view.IconTextView;

import com.rqg.common.R;

import unnamed.DebouncedClickListener;
import unnamed.ToastUtils;

public class FindBongFragment extends BaseFragment {
    public static final String TAG = FindBongFragment.class.getSimpleName();
    @BindView(R.id.btnFindBong)
    Button btnFindBong;
    @BindView(R.id.ivPhoneToPos)
    ImageView ivPhoneToPos;
    @BindView(R.id.rlFindView)
    RelativeLayout rlFindView;
    @BindView(R.id.rlNoFindView)
    RelativeLayout rlNoFindView;
    @BindView(R.id.mTitleLeft)
    IconTextView mTitleLeft;
    @BindView(R.id.mTitleRight)
    IconTextView mTitleRight;
    @BindView(R.id.title)
    TextView mTitle;
    private AnimationDrawable phoneToPosAnimation;
    private BluetoothAdapter bluetoothAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_find_bong, container, false);
        ButterKnife.bind(this, rootView);
        // The image's background must be an AnimationDrawable, or this cast throws.
        phoneToPosAnimation = (AnimationDrawable) ivPhoneToPos.getBackground();
        phoneToPosAnimation.start();
        btnFindBong.setOnClickListener(clickListener);
        mTitleLeft.setOnClickListener(clickListener);
        mTitleRight.setVisibility(View.INVISIBLE);
        updateViewState(true);

        // The button starts disabled so it can only be used once Bluetooth is confirmed on, either
        // just below or in onActivityResult.
        btnFindBong.setEnabled(false); // 先禁用

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            btnFindBong.setEnabled(true); // 再启用
        } else {
            // Request code 1 ties the system's answer to the Bluetooth branch of onActivityResult.
            Intent openBlueTooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(openBlueTooth, 1);
            ToastUtils.showSuccessToast(getActivity(), getString(R.string.ble_close));
        }
        setCustomStatusColor(R.color.assistant_title_bg);
        return rootView;
    }

    /**
     * true shows the find layout with the connect label; false shows the how-to-connect layout
     * with the alternative button label and title.
     */
    private void updateViewState(boolean tobind) {
        if (tobind) {
            mTitle.setText(getString(R.string.find_bong_title));
            rlFindView.setVisibility(View.VISIBLE);
            rlNoFindView.setVisibility(View.GONE);
            btnFindBong.setText(getString(R.string.to_connect));
        } else {
            mTitle.setText(getString(R.string.tv_how_to_connet));
            rlFindView.setVisibility(View.GONE);
            rlNoFindView.setVisibility(View.VISIBLE);
            btnFindBong.setText(getString(R.string.i_dont_know_how_bind));
        }
    }


    /**
     * One debounced listener serves both the title back icon and the search button, and picks the
     * action by view id.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {

        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.mTitleLeft:
                    FindBongFragment.this.back();
                    break;
                case R.id.btnFindBong:
                    onUmengEvent("assistant_search_start");
                    // The transaction needs this fragment's FragmentManager, so it is skipped when
                    // the fragment is not attached.
                    if (isAdded()) {
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_in_right_close, R.anim.slide_out_left_close, R.anim.slide_in_left_close, R.anim.slide_out_right_close);
                        transaction.add(R.id.bong_frame_container,
                                SearchBongFragment.newInstance(FindBongFragment.this, 106));
                        transaction.addToBackStack(null);
                        // Because the add goes on the back stack and this fragment is only hidden,
                        // pressing back pops the search screen and shows this one again without
                        // recreating it.
                        transaction.hide(FindBongFragment.this);
                        transaction.commit();
                    }
                    break;
                default:
                    break;
            }
        }

    };

    public static FindBongFragment newInstance() {
        Bundle args = new Bundle();
        FindBongFragment fragment = new FindBongFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        new StringBuilder("onActivityResult request = ").append(requestCode).append("resultCode = ").append(resultCode);
        // Outcomes: code 1 with OK enables the button and returns; code 1 otherwise disables it;
        // any other code shows the find layout on OK and the how-to-connect layout otherwise.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                btnFindBong.setEnabled(true);
                return;
            }
            updateViewState(true);
        } else if (requestCode == 1) {
            btnFindBong.setEnabled(false);
        } else {
            updateViewState(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the looping animation with the view and drops the reference; a later onCreateView
        // fetches and starts it again.
        if (phoneToPosAnimation != null) {
            phoneToPosAnimation.stop();
            phoneToPosAnimation = null;
        }
    }
}
