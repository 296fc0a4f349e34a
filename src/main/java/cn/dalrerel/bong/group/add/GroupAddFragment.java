/*
 * Collects a new group's name, introduction and optional avatar, checks the name with the server
 * and then passes the filled Group on to GroupCreateFragment. Clicking hintText validates both
 * inputs by their GBK byte length, stores them in the Group and calls checkGroupName on an IO
 * thread, handling the answer on the main thread. The avatar goes gallery or camera, then
 * CropAvatarActivity, then a scaled PNG written to a cache file whose path goes into the Group.
 * Back presses and the back button both go through a confirm dialog, and only confirming ends the
 * page tracking begun in onCreate.
 */
package cn.dalrerel.bong.group.add;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.Group;
import cn.dalrerel.bong.model.NameCheck;
import cn.dalrerel.bong.ui.activity.CropAvatarActivity;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.fragment.MessageDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.BitmapUtils;
import unnamed.DebouncedClickListener;
import unnamed.DialogUtils;
import unnamed.FragmentGroupAddBinding;
import unnamed.StorageUtil;

public class GroupAddFragment extends BaseFragment {

	/**
	 * File name inside the app cache dir; the camera writes here and the cropped avatar later
	 * overwrites the same file.
	 */
	private String profileImageName = "group_img_profile";
	private File imageFile;

	private FragmentGroupAddBinding binding;

	/**
	 * Built once in onCreate and filled step by step: name and introduction on submit, avatar path
	 * after cropping.
	 */
	Group group;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BongApp.getComponent().getTracker().trackPageStart();

		imageFile = new File(StorageUtil.getCacheDir(BongApp.getComponent().getContext()), profileImageName);
		group = new Group();
	}

	@Override
	public boolean onBackPressed() {
		exitDialog();
		return true;
	}

	/**
	 * Cancelling keeps the user on the page; confirming ends page tracking and calls back(),
	 * pairing the trackPageStart made in onCreate.
	 */
	public void exitDialog() {
		MessageDialogFragment dialog = MessageDialogFragment.newInstance(getString(2131231326),
		                                                                 getString(2131231004),
		                                                                 getString(2131231045),
		                                                                 new MessageDialogFragment.DialogCallback() {
																			 @Override
																			 public void onCancelled() {
																			 }
			                                                                 @Override
			                                                                 public void onConfirmed() {
				                                                                 BongApp.getComponent().getTracker().trackPageEnd();
				                                                                 back();
			                                                                 }
		                                                                 });
		dialog.show(getFragmentManager(), null);
	}

	@Override
	public
	@Nullable
	View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                  @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, 2130968768, container, false);
		binding.fragment = this;
		return binding.getRoot();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		binding.backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitDialog();
			}
		});

		// Validates the name (descriptionInput) and the introduction (nameInput) before any
		// request is sent.
		binding.hintText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String groupName = binding.descriptionInput.getText().toString();
				if (TextUtils.isEmpty(groupName)) {
					showToast(getString(2131231351));
					return;
				}

				// GBK encodes ASCII as 1 byte and Chinese characters as 2, so the 30-byte cap
				// allows 30 Latin letters or 15 Chinese characters.
				if (groupName.getBytes(Charset.forName("GBK")).length > 30) {
					showToast(getString(2131231350));
					return;
				}

				String groupNote = binding.nameInput.getText().toString();
				// An 80-byte cap means 40 Chinese characters, which matches the 40 passed into the
				// error message below.
				if (groupNote.getBytes(Charset.forName("GBK")).length > 80) {
					showToast(getString(2131231377,
					                    getString(2131231337),
					                    40));
					return;
				}

				// Name and introduction are written into the Group before the check, so the Group
				// handed to GroupCreateFragment already carries them.
				group.setName(groupName);
				group.setIntroduce(groupNote);

				LoginedParams params = new LoginedParams();
				params.append("name", groupName);

				Subscription subscription = BongApp.getComponent().getApi()
				                                   .checkGroupName(params)
				                                   .subscribeOn(Schedulers.io())
				                                   .observeOn(AndroidSchedulers.mainThread())
				                                   .subscribe(new Observer<BaseModel<NameCheck>>() {
					                                   @Override
					                                   public void onCompleted() {
					                                   }

					                                   @Override
					                                   public void onError(Throwable e) {
						                                   // The answer may come after the fragment is
						                                   // detached; the isAdded checks skip UI work in that
						                                   // case.
						                                   if (isAdded()) {
							                                   showToast(getString(2131231514));
						                                   }
					                                   }

					                                   @Override
					                                   public void onNext(BaseModel<NameCheck> result) {
						                                   if (isAdded()) {
							                                   if (result.success()) {
								                                   // The name is free only when isExist is exactly "0";
								                                   // any other value is reported as a taken name.
								                                   if (TextUtils.equals("0", result.getResult().getIsExist())) {
									                                   //可以使用
									                                   showFragment(GroupCreateFragment.newInstance(group));
								                                   } else {
									                                   showToast(getString(2131231352));
								                                   }
							                                   } else {
								                                   showToast(getString(2131231514));
							                                   }
						                                   }
					                                   }
				                                   });
				// Held by the fragment's composite subscription together with its other
				// subscriptions.
				getCompositeSubscription().add(subscription);
			}
		});

		// DebouncedClickListener routes clicks to onSafeClick, which opens the image source
		// dialog.
		binding.avatarImage.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onSafeClick(View v) {
				setImage();
			}
		});

		InputFilter filter = new InputFilter() {
			// Matches surrogate pairs in three high-plane blocks and the BMP range U+2600 to
			// U+27FF.
			Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udd00-\ud83e\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				Matcher emojiMatcher = emoji.matcher(source);
				// One matching character rejects the whole inserted chunk: returning "" inserts
				// nothing, e.g. pasting "ab" plus a matching symbol adds none of it, while null
				// keeps the input as typed.
				if (emojiMatcher.find()) {
					return "";
				}
				return null;
			}
		};

		// Only the name field gets this filter; the introduction field accepts such characters.
		binding.descriptionInput.setFilters(new InputFilter[]{filter});
	}

	public void setImage() {
		AlertDialog.Builder builder = DialogUtils.buildDialogFromResId(getActivity(), 2131231360);

		// Item 0 starts a content picker (request 1); item 1 starts the camera with imageFile as
		// its output (request 2); other indexes do nothing.
		builder.setItems(getResources().getStringArray(2131623936), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					case 0:
						Intent intent = new Intent();
						intent.setType("image/*");
						intent.setAction(Intent.ACTION_GET_CONTENT);
						startActivityForResult(intent, 1);
						break;
					case 1:
						Intent intentCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						intentCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
						startActivityForResult(intentCapture, 2);
						break;
				}
			}
		});

		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled or failed results are ignored for all three request codes.
		if (resultCode == Activity.RESULT_OK) {
			// Both image sources end in CropAvatarActivity under request 3: the picker passes its
			// returned Uri, the camera passes imageFile's Uri.
			if (requestCode == 1) {
				Uri uri = data.getData();
				Intent intent = new Intent(getActivity(), CropAvatarActivity.class);
				intent.putExtra("fileName", uri.toString());
				startActivityForResult(intent, 3);
			} else if (requestCode == 2) {
				Intent intent = new Intent(getActivity(), CropAvatarActivity.class);
				intent.putExtra("fileName", Uri.fromFile(imageFile).toString());
				startActivityForResult(intent, 3);
			} else if (requestCode == 3) {
				// The cropped image is read back from a static getter on CropAvatarActivity rather
				// than from the result Intent.
				Bitmap bm = CropAvatarActivity.getCroppedBitmap();
				if (bm == null) {
					showToast(getString(2131231361));
					return;
				} else {
					try {
						// save image to local disk
						Bitmap bitmap = BitmapUtils.scaleBitmap(bm);
						FileOutputStream fos = new FileOutputStream(imageFile);
						try {
							bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
							fos.flush();
						} finally {
							// The inner finally closes the stream even when compress or flush
							// throws; the outer catch then shows the error toast.
							fos.close();
						}

						// show image in ui
						Bitmap displayBitmap = BitmapUtils.createDisplayBitmap(bitmap);
						binding.avatarImage.setImageBitmap(displayBitmap);
					} catch (Exception e) {
						showToast(getString(2131231361));
						e.printStackTrace();
					} finally {
						// This finally records imageFile's path on the group after both a
						// successful save and a caught exception.
						group.setAvatarUrl(imageFile.getPath());
					}
				}
			}
		}
	}

	public static GroupAddFragment newInstance() {
		return new GroupAddFragment();
	}

}
