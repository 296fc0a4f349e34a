package android.databinding;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import cn.dalrerel.bong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.HomeFragmentBinding;

/** DataBindingUtil hands an inflated layout to the app's DataBinderMapper, which picks its binding. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataBindingUtilTest {

    @Test
    public void inflatingALayoutGivesItsBinding() {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.home_fragment, null, false);
        assertTrue(binding instanceof HomeFragmentBinding);
        assertSame(binding.getRoot().findViewById(R.id.view_17e), ((HomeFragmentBinding) binding).itemList);
    }
}
