package cn.dalrerel.bong.sport.ui;

/**
 * The GPS sport screen of the international flavour, which SportFragment picks when the flavour
 * check says so; it shows the same signal and distance as SportGPSFragment.
 */
public class SportGpsIntFragment extends SportGPSFragment {
}
