/*
 * Shows a single fragment over a blurred snapshot of the calling screen. startBlurred first has
 * BlurBehind capture and blur the caller, and only in the completion callback does it launch this
 * activity with a "fragment_path" extra. onCreate then applies that blur as its background and
 * chooses NpsFragment or SportsChooserFragment from the extra. Both the launch and finish use the
 * flip-up animation pair.
 */
package cn.dalrerel.bong.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.fragment.NpsFragment;
import cn.dalrerel.bong.ui.fragment.SportsChooserFragment;

import com.faradaj.blurbehind.BlurBehind;
import com.faradaj.blurbehind.OnBlurCompleteListener;

import unnamed.EventTracker;

public class BlurredActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blurred);

        // Must follow setContentView. It draws the blur made by startBlurred's execute, with a
        // black filter at alpha 80.
        BlurBehind.getInstance()
                .withAlpha(80)
                .withFilterColor(Color.BLACK)
                .setBackground(this);

        Intent intent = getIntent();
        String fragmentType = intent.getStringExtra("fragment_path");

        if (TextUtils.equals(fragmentType, "blurred_nps")) {
            replaceFragment(NpsFragment.newInstance(intent.getStringExtra("nps_pid")));
        } else if (TextUtils.equals(fragmentType, "blurred_sports_chooser")) {
            EventTracker.trackEvent("startsport_button");

            replaceFragment(SportsChooserFragment.newInstance());
        } else {
            // An unknown or missing path leaves the container empty, so the activity stays open
            // showing only the blurred background.
            Log.e("BlurredActivity", "initFragment: fragment path unhandled ,path = " + fragmentType);
        }
    }

    private void replaceFragment(Fragment newFragment) {
        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, newFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit uses the same flip-up pair as the launch in
        // startBlurred.
        overridePendingTransition(R.anim.flip_up_in, R.anim.flip_up_out);
    }

    public static void startBlurred(Activity activity, String fragmentPath, @Nullable Intent sourceIntent) {
        BlurBehind.getInstance().execute(activity, new OnBlurCompleteListener() {
            @Override
            public void onBlurComplete() {
                Intent intent;
                // A supplied sourceIntent is reused, so its existing extras, such as nps_pid,
                // travel along. Its target class is overwritten and fragment_path is added or
                // replaced.
                if (sourceIntent == null) {
                    intent = new Intent();
                } else {
                    intent = sourceIntent;
                }

                intent.setClass(activity, BlurredActivity.class);
                intent.putExtra("fragment_path", fragmentPath);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.flip_up_in, R.anim.flip_up_out);
            }
        });
    }

}
