/*
 * Shows the set_confirm_wear screen that follows BONG_X2 binding. The yes button and s() both open
 * the same bind_success_exit prompt, whose confirm action calls u(), and s() always returns true.
 * d(Bundle) stores the current time in whole seconds in Hawk under hawk_last_sync_time_stamp.
 */
package cn.dalrerel.bong.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.misc.OnSingleClickListener;
import cn.dalrerel.bong.utils.ToastUtil;

import com.orhanobut.hawk.Hawk;

import java.util.concurrent.TimeUnit;

public class BongX2BindSuccessFragment extends BaseFragment {
	
	public final static String TAG = BongX2BindSuccessFragment.class.getSimpleName();
	
    @Bind(R.id.tv_title)
    TextView   tvTitle;

    @Bind(R.id.btn_yes)
    Button     btnYes;


    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_bongx2_success, container, false);
        ButterKnife.bind(this, view);
        tvTitle.setText(R.string.set_confirm_wear);
        btnYes.setOnClickListener(clickListener);
        return view;
    }

    @Override
    public void d(Bundle outState) {
       	super.d(outState);
       	// toSeconds truncates, e.g. 12,345 ms becomes 12. The value is written each time d(Bundle)
       	// runs and overwrites the previous one.
       	Hawk.put("hawk_last_sync_time_stamp",
           	(long) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
    }
    
    public static BongX2BindSuccessFragment newInstance()
    {
    	Bundle args = new Bundle();
    	BongX2BindSuccessFragment fragment = new BongX2BindSuccessFragment();
    	fragment.f(args);
    	return fragment;
    }

    /**
     * Only btn_yes is handled, and it takes the same showExitDialog path as s().
     */
    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_yes:
                	showExitDialog();
                    break;
            }
        }
    };

    @Override
    public void t() {
        super.t();
    }

    @Override
    public void m() {
    	super.m();
    }

    @Override
    public void d() {
        super.d();
        ButterKnife.unbind(this);
    }
    
    /**
     * Returns true whether or not the prompt was shown, since showExitDialog does nothing when i()
     * is false.
     */
    @Override
    public boolean s() {
        showExitDialog();
        return true;
    }
    
    @Override
    public void u() {
        super.u();
    }

    /**
     * Unlike the prompt in BongX2BindSetFragment, only a confirm runnable is passed, and it calls
     * u().
     */
    final void showExitDialog()
    {
    	if (i()) {
            ToastUtil.showConfirm(f(), a(R.string.bind_success_exit), new Runnable() {
                @Override
                public void run() {
                    u();
                }
            });
        }    	
    }
}
