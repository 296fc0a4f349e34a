/*
 * Builds a shareable group image. setData fills the shared avatar, name and days views, and writes
 * the group id, introduction, name and location into the binding. It then adds one colored pill
 * per comma-separated label and passes the group id and the group avatar to QrCodeUtil to make the
 * cover image. For an http avatar url, the bitmap must already be in networkAvatar when setData
 * runs. Otherwise the avatar is decoded from a file path, or from a bundled drawable when the url
 * is empty.
 */
package unnamed;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.Group;

import java.util.Arrays;
import java.util.List;

public final class GroupShareViewHolder extends BaseShareViewHolder<Group> {

    private ShareGroupSuccessBinding binding;

    /**
     * Avatar loaded beforehand, used when the avatar url is an http url
     */
    public Bitmap networkAvatar = null;

    public GroupShareViewHolder(Context context) {
        super(context);
    }

    @Override
    public final View createView(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.share_group_success, null, false);
        return binding.getRoot();
    }


    public final void setData(Group data) {
        fillShareData(binding.checkImage, binding.messageText, binding.groupNameText);

        binding.memberCountText.setText(context.getString(R.string.group_id, data.getGroupId()));
        binding.dateText.setText(data.getIntroduce());
        binding.timeText.setText(data.getName());
        binding.confirmText.setText(data.getLocation());
        addLabels(data.getLabels());

        Bitmap avatarBitmap;
        if (!TextUtils.isEmpty(data.getAvatarUrl())) {
            // Any url containing "http", including https, counts as remote. A path such as
            // /sdcard/a.png is decoded from disk instead, and decodeFile gives null when it cannot
            // read the file.
            if (data.getAvatarUrl().contains("http")) {
                avatarBitmap = networkAvatar;
            } else {
                avatarBitmap = BitmapFactory.decodeFile(data.getAvatarUrl());
            }
        } else {
            avatarBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.group_avatar);
        }
        if (avatarBitmap != null) {
            // The white border is added before the bitmap goes to the QR builder, and is skipped
            // when no avatar was found.
            avatarBitmap = BitmapUtils.addBorder(avatarBitmap, context.getResources().getColor(R.color.white));
        }
        // QR code side: 100dp converted to pixels for this device.
        int size = (int) DensityUtil.dp2px(context, 100);
        Bitmap qrCode = QrCodeUtil.createQrCode(data.getGroupId(), size, context.getResources().getColor(R.color.colorAccent), avatarBitmap);
        binding.coverImage.setImageBitmap(qrCode);
    }

    private void addLabels(String labels) {

        if (!TextUtils.isEmpty(labels)) {
            // "run,swim,yoga" gives three labels. Empty pieces inside the string become empty
            // pills, but split drops trailing ones, so "a,,b," gives a, an empty label, and b.
            String[] labelsArray = labels.split(",");
            List<String> labelList = Arrays.asList(labelsArray);

            int hPadding = (int) DensityUtil.dp2px(getContext(), 13);
            int vPadding = (int) DensityUtil.dp2px(getContext(), 2);

            // One params object is shared by every label: wrap-content size with an 8dp end
            // margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMarginEnd((int) DensityUtil.dp2px(getContext(), 8));

            for (int i = 0; i < labelList.size(); i++) {
                String label = labelList.get(i);
                TextView textView = new TextView(getContext());

                int bgColor;

                textView.setText(label);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                textView.setTextColor(context.getResources().getColor(R.color.white));
                textView.setPadding(hPadding, vPadding, hPadding, vPadding);

                // First label teal, second purple, and every later one green.
                if (i == 0) {
                    bgColor = context.getResources().getColor(R.color.bg_teal);
                } else if (i == 1) {
                    bgColor = context.getResources().getColor(R.color.bg_purple);
                } else {
                    bgColor = context.getResources().getColor(R.color.bg_green);
                }
                textView.setBackground(
                        new ShapeDrawable(new RoundRectProgressShape(bgColor)));

                binding.actionsLayout.addView(textView, params);
            }
        }

    }
}
