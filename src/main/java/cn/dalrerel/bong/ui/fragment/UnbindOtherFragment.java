/*
 * Offers one button that removes the device bound to the current user. A click shows a
 * non-cancelable progress dialog and sends an unbind request built from LoginedParams through the
 * app's API. An anonymous l subclass, which shares the progressDialog field, handles the outcome.
 * A successful result clears the device from the saved user and resets the device manager; a
 * failed result or an error shows a message dialog.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.util.DialogUtil;

import e.l;

/**
 * 取消绑定页面
 */
public class UnbindOtherFragment extends BaseFragment {
    public static final String TAG = UnbindOtherFragment.class.getSimpleName();
    @Bind(R.id.btn_other_unbind)
    Button btnOtherUnbind;
    /**
     * Created on the first click and reused on later clicks; the callbacks below dismiss it.
     */
    ProgressDialog progressDialog;

    /**
     * Uses the given fragment as target under request code 102 and passes an empty Bundle to f.
     */
    public static UnbindOtherFragment newInstance(Fragment fragment) {
        Bundle args = new Bundle();
        UnbindOtherFragment otherFragment = new UnbindOtherFragment();
        otherFragment.setTargetFragment(fragment, 102);
        otherFragment.f(args);
        return otherFragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_bind_other, container, false);
        ButterKnife.bind(this, root);
        btnOtherUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(f());
                }
                progressDialog.setMessage(g().getString(R.string.bong_unbind));
                // The user cannot dismiss the dialog while the request is pending.
                progressDialog.setCancelable(false);
                progressDialog.show();
                LoginedParams loginedParams = new LoginedParams();
                e.a_2 observable = BongApp.getAppManager().getApi()
                        .unbindBongDevices(loginedParams).b(e.g.h.b()).a(e.a.b.a_2.a());

                e.a_2.a(new l() {
                    @Override
                    public final void a(Object o) {
                        BaseModel stringBaseModel = (BaseModel) o;
                        new StringBuilder("onNext stringBaseModel = ").append(stringBaseModel);
                        // A null result, or one whose success() is false, ends here with the
                        // unbind_error dialog and leaves the saved user and device manager
                        // untouched.
                        if (stringBaseModel == null || !stringBaseModel.success()) {
                            DialogUtil.show(UnbindOtherFragment.this.f(), UnbindOtherFragment.this.a(R.string.unbind_error));
                            return;
                        }
                        User user = BongApp.getAppManager().getUserManager().getUser();
                        // Runs only after a successful result; the device is cleared before
                        // saveUser, so the stored copy no longer carries it.
                        user.setBong(null);
                        BongApp.getAppManager().getUserManager().saveUser(user);
                        BongApp.getAppManager().getDeviceManager().reset();

                        s.a(u, -1, null);
                    }

                    @Override
                    public final void a() {
                        progressDialog.dismiss();
                    }

                    @Override
                    public final void a(Throwable throwable) {
                        // A thrown error takes this path instead of the result branch, so the user
                        // sees net_wrong rather than unbind_error.
                        DialogUtil.show(UnbindOtherFragment.this.f(), UnbindOtherFragment.this.a(R.string.net_wrong));
                        progressDialog.dismiss();

                    }
                }, observable);
            }
        });
        return root;
    }

    @Override
    public final void d() {
        super.d();
        ButterKnife.unbind(this);
    }
}
