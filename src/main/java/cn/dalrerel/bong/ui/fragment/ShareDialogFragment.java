/*
 * Shows a full-window dialog with five share targets (WeChat chat, WeChat timeline, Weibo, QQ
 * friend and QQ zone) plus a close button, and sends one payload to whichever target the user
 * taps. The caller supplies the payload with setBitmap or setLinkContent and picks the mode with
 * setShareFromType. The caller then opens the dialog with show, which skips the add when a
 * fragment with the same tag is already present. On a tap, onClick checks that the mode's payload
 * is set, builds the platform request using the SDK clients held in MainActivity's static fields,
 * and then dismisses. Bitmaps are owned here: the image is recycled in onDestroy, and the link
 * thumbnail is recycled after a WeChat webpage share.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.activity.MainActivity;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

import unnamed.AccessTokenStore;
import unnamed.BitmapUtils;
import unnamed.ShareUtils;
import unnamed.ToastUtils;
import unnamed.WeiboTokenListener;

/**
 * Implements OnClickListener itself so the five share rows all route to one onClick, which
 * branches first on mode and then on the tapped id.
 */
public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Tag for the error logs written when a payload or an SDK client is missing.
     */
    public static final String logTag = ShareDialogFragment.class.getSimpleName();
    /**
     * ShareDialogFragment_ViewBinding fills these five rows when onCreateView binds;
     * onActivityCreated then attaches this fragment as their click listener.
     */
    @BindView(R.id.share_friends)
    LinearLayout mShareFriends;
    @BindView(R.id.share_friends_circle)
    LinearLayout mShareFriendsCircle;
    @BindView(R.id.share_weibo)
    LinearLayout mShareWeibo;
    @BindView(R.id.share_qq_friends)
    LinearLayout mShareQqFriends;
    @BindView(R.id.share_qq_zone)
    LinearLayout mShareQqZone;
    /**
     * Image payload owned by this fragment and recycled in onDestroy, so callers must not draw it
     * after the dialog is destroyed.
     */
    private Bitmap bitmap;
    /**
     * Link payload, read only when shareType is 2; its thumbnail is recycled by the WeChat webpage
     * share.
     */
    private ShareContent linkContent;
    /**
     * Defaults to 0, so a dialog whose type is never set shares the bitmap.
     */
    private int shareType = 0;

    public ShareDialogFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The returned view becomes the dialog's content, because the support DialogFragment
        // installs it with setContentView during onActivityCreated and so replaces the placeholder
        // set in onCreateDialog.
        View view = inflater.inflate(2130968798, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An empty, full-size FrameLayout serves only as the initial content; the window is made
        // transparent and full-screen so the inflated layout decides everything drawn.
        FrameLayout parent = new FrameLayout(getActivity());
        parent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity(), 2131362105);
        dialog.setContentView(parent);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound in onCreateView, which runs before this, so the fields are non-null
        // here; the close button is wired separately by the binder through @OnClick.
        mShareFriends.setOnClickListener(this);
        mShareFriendsCircle.setOnClickListener(this);
        mShareWeibo.setOnClickListener(this);
        mShareQqFriends.setOnClickListener(this);
        mShareQqZone.setOnClickListener(this);
    }

    /**
     * Looks up the fixed tag "share_dialog" in the given manager and returns without showing when
     * a fragment with that tag is already there.
     */
    public synchronized void show(FragmentManager fm) {
        if (fm.findFragmentByTag("share_dialog") == null) {
            super.show(fm, "share_dialog");
        }
    }

    /**
     * Takes ownership of the image used in every mode except 2; the same bitmap goes to WeChat,
     * Weibo or QQ and is recycled in onDestroy.
     */
    public void setBitmap(Bitmap bitmap) {
        new StringBuilder("setBitmap bw:").append(bitmap.getWidth()).append(" bh:").append(bitmap.getHeight());
        this.bitmap = bitmap;
    }

    /**
     * A value of 2 selects the link mode, which uses setLinkContent's payload; any other value
     * selects the bitmap.
     */
    public void setShareFromType(int type) {
        this.shareType = type;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.share_close)
    public void onCloseClick(View view) {
        // Close-button handler, reached through the binder's debouncing listener rather than
        // through onClick.
        dismiss();
    }

    @Override
    public void onDestroy() {
        // Frees the image's pixel memory when the fragment is destroyed; the null check covers
        // dialogs that were shown without setBitmap.
        if (null != bitmap) bitmap.recycle();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // share type 2 shares the link content, any other type shares the bitmap
        if (shareType == 2) {
            // With no link set, the dialog only logs and closes, and no share request is sent.
            if (linkContent == null) {
                Log.e(logTag, "not set link");
                dismiss();
            } else {
                switch (v.getId()) {
                    // The friends-circle row posts to the WeChat timeline and the friends row to a
                    // WeChat chat, selected by the boolean passed to shareWebpageToWx.
                    case R.id.share_friends_circle:
                        shareWebpageToWx(true);
                        break;
                    case R.id.share_friends:
                        shareWebpageToWx(false);
                        break;
                    case R.id.share_weibo: {
                        // SDK clients live in static fields of MainActivity and are read at click
                        // time; a null Weibo client logs, dismisses and breaks out of the switch.
                        IWeiboShareAPI weiboApi = MainActivity.weiboApi;
                        if (weiboApi == null) {
                            Log.e(logTag, "onClick weibo share api == null");
                            dismiss();
                            break;
                        }
                        Activity activity = getActivity();
                        ShareContent content = linkContent;
                        // Builds a webpage card: a fresh GUID identifies the object, the link's
                        // description doubles as the default post text, and its thumbnail becomes
                        // the card image.
                        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                        WebpageObject webpage = new WebpageObject();
                        webpage.identify = Utility.generateGUID();
                        webpage.title = content.title;
                        webpage.description = content.description;
                        webpage.setThumbImage(content.thumbnail);
                        webpage.actionUrl = content.url;
                        webpage.defaultText = content.description;
                        weiboMessage.mediaObject = webpage;
                        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                        // The current time in milliseconds serves as the request's transaction id.
                        request.transaction = String.valueOf(System.currentTimeMillis());
                        request.multiMessage = weiboMessage;
                        // Auth parameters sent with the request: the app key, the OAuth redirect
                        // URL and the requested scopes.
                        AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY",
                                "https://api.weibo.com/oauth2/default.html",
                                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
                        // Reads any stored Weibo token and sends an empty string when none is
                        // stored; WeiboTokenListener receives the auth callback.
                        Oauth2AccessToken token = AccessTokenStore.readAccessToken(activity.getApplicationContext());
                        weiboApi.sendRequest(activity, request, authInfo, token != null ? token.getToken() : "",
                                new WeiboTokenListener(activity));
                        break;
                    }
                    case R.id.share_qq_friends:
                        // The final boolean chooses QQ zone when true and a QQ friend when false.
                        ShareUtils.shareWebToQQ(getActivity(), linkContent, MainActivity.tencent, false);
                        break;
                    case R.id.share_qq_zone:
                        ShareUtils.shareWebToQQ(getActivity(), linkContent, MainActivity.tencent, true);
                        break;
                    default:
                        // Reached only for a view id outside the five rows; the dialog still
                        // closes below.
                        Log.e(logTag, "onClick unhande share mShareType");
                }
            }
        } else {
            // In image mode, a missing bitmap also logs and closes without sending anything.
            if (bitmap == null) {
                Log.e(logTag, "not set bitmap");
                dismiss();
            } else {
                switch (v.getId()) {
                    case R.id.share_friends_circle:
                        shareImageToWx(true);
                        break;
                    case R.id.share_friends:
                        shareImageToWx(false);
                        break;
                    case R.id.share_weibo: {
                        IWeiboShareAPI weiboApi = MainActivity.weiboApi;
                        if (weiboApi == null) {
                            Log.e(logTag, "onClick weibo share api == null");
                            dismiss();
                            break;
                        }
                        Activity activity = getActivity();
                        Bitmap pic = this.bitmap;
                        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                        // The Weibo image share carries the bitmap itself as an ImageObject, with
                        // no webpage object attached.
                        ImageObject imageObject = new ImageObject();
                        imageObject.setImageObject(pic);
                        weiboMessage.imageObject = imageObject;
                        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                        request.transaction = String.valueOf(System.currentTimeMillis());
                        request.multiMessage = weiboMessage;
                        AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY",
                                "https://api.weibo.com/oauth2/default.html",
                                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
                        Oauth2AccessToken token = AccessTokenStore.readAccessToken(activity.getApplicationContext());
                        String accessToken = token != null ? token.getToken() : "";
                        new StringBuilder("sharePicToSina: request = ").append(request).append(", ");
                        weiboApi.sendRequest(activity, request, authInfo, accessToken, new WeiboTokenListener(activity));
                        break;
                    }
                    case R.id.share_qq_friends:
                        ShareUtils.sharePicToQQ(getActivity(), bitmap, MainActivity.tencent, false);
                        break;
                    case R.id.share_qq_zone:
                        ShareUtils.sharePicToQQ(getActivity(), bitmap, MainActivity.tencent, true);
                        break;
                    default:
                        Log.e(logTag, "onClick unhande share mShareType");
                }
            }
        }
        // Every click path reaches this line, so the dialog closes once a request is handed off or
        // a case fails.
        dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the dialog whenever the fragment pauses, so it is not still open when the user
        // comes back.
        dismiss();
    }

    /**
     * Sends the bitmap to WeChat as an image message; isTimeLine picks the timeline scene over a
     * chat session.
     */
    private void shareImageToWx(boolean isTimeLine) {
        IWXAPI wxApi = MainActivity.wxApi;
        if (wxApi == null) {
            Log.e(logTag, "onClick wechat share api == null");
            dismiss();
        } else {
            Bitmap pic = this.bitmap;
            new StringBuilder("sharePicToWx bw:").append(pic.getWidth()).append(" bh:").append(pic.getHeight());
            WXImageObject imgObj = new WXImageObject(pic);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            // The thumbnail is 150 px tall, with its width scaled to keep the aspect ratio;
            // multiplying before dividing keeps integer precision, so a 1080x1920 image gives
            // 1080*150/1920 = 84, a thumbnail of 84x150.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(pic, pic.getWidth() * 150 / pic.getHeight(), 150, true);
            msg.thumbData = BitmapUtils.toBytes(thumbBmp);
            // The scaled copy is needed only for its bytes, so it is recycled right after
            // encoding; the full bitmap is kept until onDestroy.
            thumbBmp.recycle();

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction id is built by ShareUtils.appendTimestamp from the "img" prefix.
            req.transaction = ShareUtils.appendTimestamp("img");
            req.message = msg;
            req.scene = isTimeLine ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            // A false return from sendReq means the request was not handed to WeChat; the toast is
            // shown only while the fragment is attached, because getString and getActivity need a
            // host.
            if (!wxApi.sendReq(req)) {
                if (isAdded()) {
                    ToastUtils.showSuccessToast(getActivity(), getString(2131232139));
                }
            }
        }
    }

    /**
     * Webpage counterpart of shareImageToWx: the link's URL, title and description fill the
     * message, and its thumbnail becomes thumbData.
     */
    private void shareWebpageToWx(boolean isTimeLine) {
        IWXAPI wxApi = MainActivity.wxApi;
        if (wxApi == null) {
            Log.e(logTag, "onClick wechat share api == null");
            dismiss();
        } else {
            ShareDialogFragment.ShareContent content = linkContent;
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = content.url;
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = webpage;
            msg.title = content.title;
            msg.description = content.description;
            msg.thumbData = BitmapUtils.toBytes(content.thumbnail);
            // The link thumbnail is recycled once encoded, so this ShareContent's bitmap cannot be
            // drawn or shared again afterwards.
            content.thumbnail.recycle();

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = ShareUtils.appendTimestamp("webpage");
            req.message = msg;
            req.scene = isTimeLine ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            if (!wxApi.sendReq(req)) {
                if (isAdded()) {
                    ToastUtils.showSuccessToast(getActivity(), getString(2131232139));
                }
            }
        }
    }

    /**
     * Sets the payload for link mode, which is read only when shareType is 2.
     */
    public void setLinkContent(ShareDialogFragment.ShareContent linkContent) {
        this.linkContent = linkContent;
    }

    /**
     * Plain holder for a link share; the WeChat and Weibo paths read its fields with no null
     * checks, and the WeChat path recycles thumbnail, so every field should be set.
     */
    public static final class ShareContent {
        public String title, description, url;
        public Bitmap thumbnail;
    }
}
