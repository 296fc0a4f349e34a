package unnamed;

import cn.dalrerel.bong.R;

/**
 * The attribute arrays of the app's own views, under the names their views read them by. The
 * views read the values by position, so each array lists its attributes in that order.
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class styleable {
        public static final int[] AutofitTextView = R.styleable.AutofitTextView;
        public static final int[] FlowLayout = R.styleable.GroupFlowLayout;
        public static final int[] FlowLayout_LayoutParams = R.styleable.GroupFlowLayout_LayoutParams;
    }

    public static final class Styleable {
        public static final int[] HoloCircularProgressBar = R.styleable.HoloCircularProgressBar;
        public static final int[] ShareProgress = R.styleable.ShareProgress;
        public static final int[] WaveView = R.styleable.WaveView;
    }
}
