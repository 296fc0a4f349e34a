/*
 * Shows a search box for finding a group and lists the single matching group, which opens a group
 * web page when tapped. The search key on the soft keyboard sends the typed text to the presenter,
 * and the presenter reports back through onSearchResult, onNoSearchResult or onNetError. The
 * presenter reference is filled only by setPresenter, so searches depend on that having been
 * called before the first search key press. Result callbacks check isAdded first, so a reply that
 * arrives after the fragment is detached changes nothing.
 */
package cn.dalrerel.bong.group.search;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.GroupData;
import cn.dalrerel.bong.ui.activity.GroupActivity;
import cn.dalrerel.bong.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.DebouncedClickListener;
import unnamed.GroupLabelListAdapter;
import unnamed.GroupSearchContract;
import unnamed.GroupSearchFragmentBinding;
import unnamed.GroupSearchPresenter;
import unnamed.OnItemClickListener;
import unnamed.SecurityUtils;

/**
 * 搜索圈子页面
 */
public class GroupSearchFragment extends BaseFragment implements GroupSearchContract.View {

    private GroupSearchContract.Presenter presenter;
    private GroupSearchFragmentBinding binding;
    private GroupLabelListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for the soft keyboard to be shown when the window opens, so the user can start
        // typing the query at once.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.group_search_fragment, container, false);
        binding.fragment = this;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The created presenter is not stored here; the presenter field is assigned only through
        // setPresenter.
        new GroupSearchPresenter(this);

        adapter = new GroupLabelListAdapter(getContext());
        binding.groupList.setAdapter(adapter);
        binding.groupList.setLayoutManager(new LinearLayoutManager(getActivity()));


        // A tap on a result builds the group page URL from the tapped group's id and opens
        // GroupActivity with it.
        adapter.listener = new OnItemClickListener<GroupData>() {
            @Override
            public void onItemClick(final GroupData g) {
                final int mGroupId = g.getGroupId();

                Intent intent = new Intent(getActivity(), GroupActivity.class);
                // The format string uses numbered arguments, so the encrypted token goes in as
                // argument 1, the group id as argument 2 and the client id as argument 3, even
                // though the query lists them as token, clientId, groupId.
                String pluginUrl = String.format("https://open.vendor.example/v2/goToPlugin?token=%1$s&clientId=%3$s&groupId=%2$s", SecurityUtils.encryptPluginToken(), mGroupId,"YOUR_CLIENT_ID");
                String serviceUrl = "http://proservice.vendor.example/";
                // The test-host URL is chosen only when serviceUrl contains the test service host;
                // otherwise the extra gets pluginUrl.
                intent.putExtra("web_view_url", serviceUrl.contains("service-test.vendor.example")
                        ? String.format("http://open-test.vendor.example/v2/goToPlugin?token=%1$s&clientId=%3$s&groupId=%2$s", SecurityUtils.encryptPluginToken(), mGroupId,"YOUR_CLIENT_ID")
                        : pluginUrl);
                // The group id is passed again as its own extra, next to the URL that already
                // contains it.
                intent.putExtra("web_view_group_id", mGroupId);
                startActivity(intent);

            }
        };

        binding.searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);//虚拟键盘放大镜功能启用
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a query; other editor actions fall through to
                // the return below.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏虚拟键盘
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // The whole text of the box is sent as typed, including an empty string if
                    // nothing was entered.
                    presenter.searchGroup(binding.searchInput.getText().toString());

                }
                // Returning false leaves the action unhandled, so the editor's default handling
                // still runs after the search starts.
                return false;
            }
        });

        binding.cancelText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                finishActivity();
            }
        });

        // Makes the input focusable both by key and by touch, so it can take the focus and the
        // keyboard requested in onCreate.
        binding.searchInput.setFocusable(true);
        binding.searchInput.setFocusableInTouchMode(true);

    }

    @Override
    public boolean onBackPressed() {
        // Returning true marks the back press as handled, so the closing animation from
        // finishActivity is used.
        finishActivity();
        return true;
    }

    private void finishActivity() {
        getActivity().finish();
        // Must run right after finish() so the closing transition uses the stay and zoom_exit
        // animations.
        getActivity().overridePendingTransition(R.anim.stay, R.anim.zoom_exit);
    }

    @Override
    public void setPresenter(GroupSearchContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSearchResult(GroupData data) {
        // Skips the update if the fragment is no longer attached, since the views and getString
        // below need an attached fragment.
        if (!isAdded()) {
            return;
        }
        // Hides the no-result text and shows the list, the opposite of onNoSearchResult.
        binding.groupText.setVisibility(View.GONE);
        binding.groupLayout.setVisibility(View.VISIBLE);
        // The presenter returns one group, so it is wrapped in a one-element list because the
        // adapter takes a list.
        List<GroupData> list = new ArrayList<>();
        list.add(data);
        adapter.setData(list);
    }

    @Override
    public void onNoSearchResult() {
        if (!isAdded()) {
            return;
        }
        binding.groupText.setVisibility(View.VISIBLE);
        binding.groupLayout.setVisibility(View.GONE);
    }
    @Override
    public void onNetError() {
        if (!isAdded()) {
            return;
        }
        showToast(getString(R.string.net_error));
    }

    /**
     * Overload for a string resource id; it is not marked as an override.
     */
    public void showProgress(int message) {
        showBaseProgress(message);
    }

    @Override
    public void showProgress(String message) {
        showBaseProgress(message);
    }

    @Override
    public void dismissProgress() {
        dismissBaseProgress();
    }


    public static GroupSearchFragment newInstance() {
        GroupSearchFragment fragment = new GroupSearchFragment();
        return fragment;
    }

}
