/*
 * First screen of Bong X2 binding. It inflates frag_bongx2_bind and binds btnBind and tvBuyBong
 * with Butter Knife. A tap on the bind button starts CommonActivity with path set to bongx2bind.
 * The bound views are released again in d().
 */
package cn.dalrerel.bong.ui.fragment;

import android.content.Intent;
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
import cn.dalrerel.bong.ui.activity.CommonActivity;

public class BongX2BindFragment extends BaseFragment {


    @Bind(R.id.btn_bind)
    Button btnBind;

    @Bind(R.id.tv_buy_bong)
    TextView tvBuyBong;

    /**
     * Taps reach onSingleClick. Only btn_bind is handled, and any other id falls through without
     * action.
     */
    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_bind:
                    // CommonActivity receives bongx2bind in the path extra and is started from
                    // this fragment.
                    Intent i = new Intent(f(), CommonActivity.class);
                    i.putExtra("path", "bongx2bind");
                    startActivity(i);
                    break;
            }
        }
    };

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_bongx2_bind, container, false);
        ButterKnife.bind(BongX2BindFragment.this, view);
        btnBind.setOnClickListener(clickListener);
        return view;
    }

    /**
     * Creates the fragment with an empty arguments Bundle, since this screen reads no arguments.
     */
    public static BongX2BindFragment newInstance() {
        Bundle b = new Bundle();
        BongX2BindFragment fragment = new BongX2BindFragment();
        fragment.f(b);
        return fragment;
    }

    /**
     * Clears the Butter Knife fields after super.d() so they no longer reference the inflated
     * views.
     */
    @Override
    public void d() {
        super.d();
        ButterKnife.unbind(BongX2BindFragment.this);

    }
}
