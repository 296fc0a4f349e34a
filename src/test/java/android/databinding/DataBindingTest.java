package android.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import cn.dalrerel.bong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.FragmentBtnProgressBinding;
import unnamed.SportsActivityBinding;

/** A generated binding finds the views of its inflated layout and runs its bindings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataBindingTest {

    @Test
    public void bindingMapsTheLayoutsViewsAndRebinds() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.fragment_btn_progress, null, false);
        FragmentBtnProgressBinding binding = FragmentBtnProgressBinding.bind(root, null);

        assertSame(root.findViewById(R.id.view_2d3), binding.messageText);
        assertSame(root.findViewById(R.id.view_2d4), binding.actionButton);
        assertSame(root.findViewById(R.id.view_b2), binding.progressBar);
        assertSame(root, binding.getRoot());
        assertNull(root.getTag());
        assertSame(binding, DataBindingUtil.getBinding(root));

        assertTrue(binding.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.hasPendingBindings());
    }

    @Test
    public void aLayoutNamedAnotherWayInflatesTheBoundLayout() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.sports_activity, null, false);
        SportsActivityBinding binding = SportsActivityBinding.bind(root, null);
        assertSame(root.findViewById(R.id.view_bf), binding.sportsListLayout);
    }

    @Test(expected = RuntimeException.class)
    public void aRootOfAnotherLayoutIsRefused() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.activity_sports, null, false);
        FragmentBtnProgressBinding.bind(root, null);
    }
}
