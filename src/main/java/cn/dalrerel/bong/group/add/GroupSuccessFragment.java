/*
 * Shows a newly created group: newInstance packs the Group and its QR code bitmap into the
 * arguments, and onActivityCreated reads them back to fill the name, the group id line and the
 * image. Sharing builds a bitmap of the group's details through ShareUtils and passes it to
 * ShareUtils.shareImage, with a toast if building fails.
 */
package cn.dalrerel.bong.group.add;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.Group;
import cn.dalrerel.bong.ui.fragment.BaseFragment;

import rx.Subscriber;

import unnamed.GroupSuccessFragmentBinding;
import unnamed.ShareUtils;

/**
 * The last step of creating a group: its name, id and QR code, with a share button and a close
 * button that ends the flow.
 */
public class GroupSuccessFragment extends BaseFragment {

    private GroupSuccessFragmentBinding binding;
    private Group group;

    public static GroupSuccessFragment newInstance(Group group, Bitmap qrCode) {
        Bundle args = new Bundle();
        args.putSerializable("group", group);
        args.putParcelable("qrCode", qrCode);
        GroupSuccessFragment fragment = new GroupSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_success, container, false);
        binding.setVariable(1, this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        group = (Group) getArguments().getSerializable("group");
        // The bitmap travels in the arguments as a Parcelable, so it is saved and restored with
        // the fragment's state.
        binding.successImage.setImageBitmap((Bitmap) getArguments().getParcelable("qrCode"));
        binding.nameText.setText(group.getName());
        // group_id is a format string that takes the group id as its argument.
        binding.subtitleText.setText(getString(R.string.group_id, group.getGroupId()));
        binding.closeIcon.setOnClickListener(v -> close());
        // The subscription from shareGroupInfo is added to the fragment's composite subscription;
        // each tap starts a new one.
        binding.actionText.setOnClickListener(v -> getCompositeSubscription().add(
                ShareUtils.shareGroupInfo(getContext(), group, new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a failure shows the toast; completing without a bitmap does
                        // nothing.
                        showToast(getString(R.string.defeated));
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        ShareUtils.shareImage(getActivity(), bitmap);
                    }
                })));
    }
}
