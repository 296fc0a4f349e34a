/*
 * Shows the social layout and binds its one text view, whose click calls C.c(). ButterKnife.unbind
 * runs in d() after the parent's d().
 */
package cn.dalrerel.bong.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;

/**
 * 社交页面
 */
public class SocialFragment extends BaseFragment {
    @Bind(R.id.aaaa)
    TextView socialButton;

    @Override
    public final void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_social, container, false);
        ButterKnife.bind(this, root);
        // Attached after ButterKnife.bind, since socialButton is null until then.
        socialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                C.c();
            }
        });
        return root;
    }

    @Override
    public final void d() {
        super.d();
        // Clears socialButton so the fragment no longer keeps the layout's view.
        ButterKnife.unbind(this);
    }
}
