/*
 * Drives a group-creation screen. It keeps up to three checked labels and one chosen point of
 * interest, then sends them with the group's name, introduction and auth flag in a create request.
 * start listens on PoiBus so a place picked on another screen replaces selectedPoi, and loadLabels
 * fills it from the shared CreateGroupFlow's location result. After a successful create, the
 * returned group id is stored on the group, then an avatar upload and QR-code generation start
 * side by side. Only the QR-code pipeline closes the progress dialog and reports success to the
 * view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.Group;
import cn.dalrerel.bong.model.GroupCreateRt;

import com.amap.api.services.core.PoiItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.codec.binary.Hex;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class CreateGroupPresenter implements CreateGroupContract.Presenter {

	/**
	 * Holds at most three labels, because toggleLabel refuses a fourth. The order is the
	 * order of checking, and that order is kept when the labels are joined for the request.
	 */
	private List<String> selectedLabels = new ArrayList<>();
	CreateGroupContract.View view;
	Context context;
	/**
	 * Set by the PoiBus subscription in start or by the loadLabels callback; while null, saveGroup
	 * leaves the group's location fields as they were.
	 */
	PoiItem selectedPoi = null;

	/**
	 * Registers itself with the view through setPresenter, so the view can call back into this
	 * presenter.
	 */
	public CreateGroupPresenter(CreateGroupContract.View view, Context context) {
		this.context = context;
		this.view = view;
		view.setPresenter(this);
	}

	@Override
	public final void start() {
		Subscription subscription = PoiBus.observe().subscribe(new Action1<PoiItem>() {
			@Override
			public final void call(PoiItem poiItem) {
				selectedPoi = poiItem;
				view.onSelectPoi(poiItem);
			}
		});
		// Adding it to the view's CompositeSubscription lets the view unsubscribe this listener
		// together with its other requests.
		view.getCompositeSubscription().add(subscription);
	}

	@Override
	public final void stop() {

	}

	@Override
	public final void searchPoi() {
		//load local default

		List<Record> recordList = new ArrayList<>();
		// Builds one Record per entry of the label_list string array, in resource order, with only
		// the title set.
		List<String> labels = Arrays.asList(context.getResources().getStringArray(R.array.label_list));
		for (String label : labels) {
			Record record = new Record();
			record.title = label;
			recordList.add(record);
		}
		view.displayAllLabels(recordList);
	}

	/**
	 * Returns true only when a check was refused because three labels were already chosen, so the
	 * caller can undo the checkbox; e.g. with [a, b, c] selected, checking d shows the limit toast
	 * and leaves the list unchanged. Unchecking removes the first equal entry, and nothing happens
	 * if the label is absent.
	 */
	@Override
	public final boolean toggleLabel(boolean isChecked, String label) {
		new StringBuilder().append("onTagCheckChanged() called with: ").append("isChecked = [").append(isChecked).append("], ").append("label = [").append(label).append("]");
		//check label
		if (!isChecked) {
			//如果是未选中状态，则删除
			selectedLabels.remove(label);
			//显示选中的标签
			view.displaySelectLabels(selectedLabels);
		} else {
			//只能添加三个以下
			if (selectedLabels.size() < 3) {
				//choose label
				selectedLabels.add(label);
				//显示选中的标签
				view.displaySelectLabels(selectedLabels);
			} else {
				view.showToastMsg(R.string.group_option_tag_limit_hit);
				return true;
			}
		}
		return false;
	}

	@Override
	public final void loadLabels() {

		view.showProgressBar();
		// poiCallback is a single field on a shared flow, so this assignment replaces any earlier
		// callback, such as the one set by PoiPositionPresenter.searchPositions, and it must be
		// set before locate.
		final CreateGroupFlow flow = BongApp.getComponent().getCreateGroupFlow();
		flow.poiCallback = new PoiCallback<List<PoiItem>>() {
			@Override
			public void onSuccess(List<PoiItem> poiItems) {
				view.dismissProgressBar();
				// With two or fewer items the first is taken and reported through onPoiError with
				// -1; with more, the third is used, e.g. five results pick index 2 and call
				// onPoiSearched. onResult below does exactly the same.
				if (poiItems.size() <= 2) {
					selectedPoi = poiItems.get(0);
					view.onPoiError(-1, selectedPoi);
				} else {
					//use the third one.
					selectedPoi = poiItems.get(2);
					view.onPoiSearched(selectedPoi);
				}
			}

			@Override
			public void onCode(int code) {
				view.dismissProgressBar();
				// Passes the flow's code with no POI and leaves selectedPoi as it was.
				view.onPoiError(code, null);
			}

			@Override
			public void onResult(List<PoiItem> poiItems) {
				view.dismissProgressBar();
				if (poiItems.size() <= 2) {
					selectedPoi = poiItems.get(0);
					view.onPoiError(-1, selectedPoi);
				} else {
					//use the third one.
					selectedPoi = poiItems.get(2);
					view.onPoiSearched(selectedPoi);
				}
			}
		};

		flow.locate();
	}

	@Override
	public final void saveGroup(final Group group) {
		if (selectedLabels == null || selectedLabels.size() == 0) {
			view.showToastMsg(context.getResources().getString(R.string.group_label_check));
		} else {
			// Errors and failures below all dismiss this dialog; on success it stays open until
			// genQrImage finishes.
			view.showProgress("");

			//set label joined by ,
			String labelString = null;
			if (selectedLabels.size() > 0) {
				// Joins in selection order, e.g. ["run", "swim"] becomes "run,swim".
				StringBuilder builder = new StringBuilder(selectedLabels.get(0));
				for (String item : selectedLabels.subList(1, selectedLabels.size())) {
					builder.append(",").append(item);
				}
				labelString = builder.toString();
			}
			group.setLabels(labelString);

			//set position
			if (selectedPoi != null) {
				group.setLocation(selectedPoi.getTitle());
				group.setLatitude(selectedPoi.getLatLonPoint().getLatitude());
				group.setLongitude(selectedPoi.getLatLonPoint().getLongitude());
			}

			group.setIsAuth(view.isAuthSwitchChecked() ? 1 : 0);

			// Labels, introduction, coordinates and isAuth go through HexUtils.toParam, while name
			// and location are sent as plain strings, and groupType is always "0".
			LoginedParams params = new LoginedParams();
			params.append("name", group.getName());
			params.append("labels", HexUtils.toParam((Object) group.getLabels()));
			params.append("introduce", HexUtils.toParam((Object) group.getIntroduce()));

			// Location, latitude and longitude are sent only together, and only when the group has
			// a non-empty location.
			if (!TextUtils.isEmpty(group.getLocation())) {
				params.append("location", group.getLocation());
				params.append("latitude", HexUtils.toParam(group.getLatitude()));
				params.append("longitude", HexUtils.toParam(group.getLongitude()));
			}

			params.append("groupType", "0");

			params.append("isAuth", HexUtils.toParam(Integer.valueOf(group.getIsAuth())));

			// The request runs on the io scheduler and every callback runs on the main thread, so
			// view calls here are made on the UI thread.
			Subscription subscription = BongApp.getComponent().getApi().createGroup(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel<GroupCreateRt>>() {
				@Override
				public void onCompleted() {
				}

				@Override
				public void onError(Throwable e) {
					view.dismissProgress();
					view.showToastMsg(R.string.error_network);
				}

				@Override
				public void onNext(BaseModel<GroupCreateRt> model) {
					if (model.success()) {
						// The id must be set before both follow-up steps: the upload sends it as
						// groupId and the QR code encodes it.
						group.setGroupId(model.getResult().getGroupId());
						uploadGroupImg(group);

						genQrImage(group);
					} else {
						// Response code 6008 gets the group-name message resource; any other
						// failure shows the server's own message.
						if (TextUtils.equals("6008", model.code)) {
							view.dismissProgress();
							view.showToastMsg(R.string.error_group_name_hit);
						} else {
							view.dismissProgress();
							view.showToastMsg(model.getMessage());
						}
					}
				}
			});
			view.getCompositeSubscription().add(subscription);
		}
	}

	/**
	 * First decodes the avatar file at avatarUrl, or the launcher icon when it is empty, and adds
	 * a border. Then it encodes the group id as a QR code 100 dp in size with that bordered logo.
	 * Work runs on io; on error the dialog closes but onCreateSuccess is never called.
	 */
	private void genQrImage(final Group group) {
		Observable.just(group).subscribeOn(Schedulers.io()).map(new Func1<Group, Bitmap>() {
			@Override
			public Bitmap call(Group group) {
				Bitmap logoBitmap = null;
				if (!TextUtils.isEmpty(group.getAvatarUrl())) {
					logoBitmap = BitmapFactory.decodeFile(group.getAvatarUrl());
				} else {
					logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
				}
				return BitmapUtils.addBorder(logoBitmap, context.getResources().getColor(R.color.black_26_transparent));
			}
		}).map(new Func1<Bitmap, Bitmap>() {
			@Override
			public Bitmap call(Bitmap bitmap) {
				//create qrcode
				int size = (int) DensityUtils.dipToPx(context, 100.0F);
				return QrCodeUtil.createQrCode(group.getGroupId(), size, context.getResources().getColor(R.color.black_80_transparent), bitmap);
			}
		}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Bitmap>() {
			@Override
			public final void call(Bitmap bitmap) {
				view.dismissProgress();
				view.onCreateSuccess(group, bitmap);
			}
		}, new Action1<Throwable>() {
			@Override
			public final void call(Throwable throwable) {
				view.dismissProgress();
			}
		});
	}

	/**
	 * Skips everything when avatarUrl is empty or names a missing file or a directory. Otherwise
	 * it sends an MD5 digest of the file and the whole file as lowercase hex, so a 1 MB image
	 * becomes a 2 MB string. The upload runs independently of genQrImage, and its outcome does not
	 * reach the view.
	 */
	private void uploadGroupImg(final Group group) {
		new StringBuilder().append("uploadGroupImg() called with: ").append("group = [").append(group).append("]");
		Observable.just(group).subscribeOn(Schedulers.io()).filter(new Func1<Group, Boolean>() {
			@Override
			public final Boolean call(Group group) {
				return !TextUtils.isEmpty(group.getAvatarUrl());
			}
		}).map(new Func1<Group, File>() {
			@Override
			public final File call(Group group) {
				return new File(group.getAvatarUrl());
			}
		}).filter(new Func1<File, Boolean>() {
			@Override
			public final Boolean call(File file) {
				return file.exists() && !file.isDirectory();
			}
		}).flatMap(new Func1<File, Observable<BaseModel<String>>>() {
			@Override
			public final Observable<BaseModel<String>> call(File file) {
				try {
					FileInputStream fis = new FileInputStream(file);
					byte[] fileByte;
					try {
						fileByte = StreamMd5Util.computeMd5(fis);
					} finally {
						// The stream is used only for the digest and is closed before the file is
						// read again by FileUtils.
						fis.close();
					}
					// The true argument makes Hex emit lowercase digits.
					char[] md5fileBytes = Hex.encodeHex(fileByte, true);

					LoginedParams params = new LoginedParams();
					params.append("md5", new String(md5fileBytes));
					params.append("imageType", "png");
					params.append("groupId", HexUtils.toParam(Integer.valueOf(group.getGroupId())));

					byte[] fileBytes = FileUtils.readFileBytes(file);
					char[] imgHexArray = Hex.encodeHex(fileBytes, true);
					params.append("file", new String(imgHexArray));

					return BongApp.getComponent().getApi().uploadGroupLogo(params);
				} catch (NoSuchAlgorithmException e) {
					return null;
				} catch (IOException e) {
					return null;
				}
			}
		}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel<String>>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(BaseModel<String> result) {

			}
		});
	}
}
