/*
 * Lists band models, each with a text that toString returns. Each model maps to a DFU variant, a
 * display name, a pid string and target names. A base model and its DFU variant share a display
 * name. getUnsupportedName maps pids that have no constant here to names.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import cn.dalrerel.bong.R;

public enum BongModel {
    BONG_X2("bongX2"),
    BONG_2S("bong2s"),
    BONG_2S_DFU("2s"),
    BONG_2P("bong2P"),
    BONG_2P_DFU("2P"),
    BONG_2PH("bong2PH"),
    BONG_2PH_DFU("2PH"),
    BONG_NX2("bongNX2"),
    BONG_NX2_DFU("NX2"),
    BONG_3HR("bong3HR"),
    BONG_3HR_DFU("b3HR"),
    BONG_4("bong4"),
    BONG_4_DFU("b4"),
    BONG_V("bong Vogue"),
    BONG_V_DFU("bv"),
    BONG_VR("bong Vogue R"),
    BONG_VR_DFU("bvr"),
    BONG_XX("bongXX"),
    BONG_X("bongX"),
    BONG_II("bongII"),
    BONG_FIT("bongfit"),
    BONG_FIT_DFU("fit"),
    BONG_NOT_SUPPORT(""),
    ; // 还没支持的手环型号

    /**
     * Short label; DFU variants use an abbreviated text, e.g. BONG_3HR_DFU is "b3HR".
     */
    private String text;

    BongModel(String text) {
        this.text = text;
    }

    @Override
    public final String toString() {
        return text;
    }

    /**
     * A model and its DFU variant both map to the DFU variant, e.g. BONG_4 and BONG_4_DFU give
     * BONG_4_DFU. Models without a DFU pair return themselves: BONG_X2, BONG_XX, BONG_X, BONG_II
     * and BONG_NOT_SUPPORT.
     */
    public final BongModel getDfuBONG() {
        switch (this) {
            case BONG_2S:
            case BONG_2S_DFU:
                return BONG_2S_DFU;
            case BONG_2P:
            case BONG_2P_DFU:
                return BONG_2P_DFU;
            case BONG_2PH_DFU:
            case BONG_2PH:
                return BONG_2PH_DFU;
            case BONG_NX2:
            case BONG_NX2_DFU:
                return BONG_NX2_DFU;
            case BONG_3HR:
            case BONG_3HR_DFU:
                return BONG_3HR_DFU;
            case BONG_4:
            case BONG_4_DFU:
                return BONG_4_DFU;
            case BONG_FIT:
            case BONG_FIT_DFU:
                return BONG_FIT_DFU;
            case BONG_V:
            case BONG_V_DFU:
                return BONG_V_DFU;
            case BONG_VR:
            case BONG_VR_DFU:
                return BONG_VR_DFU;
            default:
                return this;
        }
    }

    /**
     * Most models resolve a localized string through the context's resources. BONG_XX, BONG_X,
     * BONG_II and the fit models use fixed text. Anything else, including BONG_NOT_SUPPORT, falls
     * back to "bong".
     */
    public final String getName(Context context) {
        Resources resources = context.getResources();
        switch (this) {
            case BONG_2S:
            case BONG_2S_DFU:
                return resources.getString(R.string.bong2s);
            case BONG_2P:
            case BONG_2P_DFU:
                return resources.getString(R.string.bong2p);
            case BONG_2PH:
            case BONG_2PH_DFU:
                return resources.getString(R.string.bong2h);
            case BONG_NX2:
            case BONG_NX2_DFU:
                return resources.getString(R.string.bongNX2);
            case BONG_3HR:
            case BONG_3HR_DFU:
                return resources.getString(R.string.bong3hr);
            case BONG_4:
            case BONG_4_DFU:
                return resources.getString(R.string.bong4);
            case BONG_V:
            case BONG_V_DFU:
                return resources.getString(R.string.bong_vogue);
            case BONG_VR:
            case BONG_VR_DFU:
                return resources.getString(R.string.bong_vogue_r);
            case BONG_X2:
                return resources.getString(R.string.bong_x2);
            case BONG_XX:
                return "bongXX";
            case BONG_X:
                return "bongX";
            case BONG_II:
                return "bongII";
            case BONG_FIT:
            case BONG_FIT_DFU:
                return "bong Fit";
            default:
                return "bong";
        }
    }

    /**
     * TextUtils.equals lets a null pid match nothing without throwing. Unmatched pids, e.g.
     * "101005", return "bong".
     */
    public static String getUnsupportedName(String pid) {
        String name = "bong";
        if (TextUtils.equals(pid, "101001")) {
            name = "bong 1";
        } else if (TextUtils.equals(pid, "101002")) {
            name = "bong 2";
        } else if (TextUtils.equals(pid, "101003")) {
            name = "bong X";
        } else if (TextUtils.equals(pid, "101004")) {
            name = "bong XX";
        }
        return name;
    }

    /**
     * Only base models have a pid. Every DFU variant, BONG_XX, BONG_X, BONG_II and
     * BONG_NOT_SUPPORT return null, so callers must handle null.
     */
    public final String getPid() {
        switch (this) {
            case BONG_X2:
                return "101005";
            case BONG_2S:
                return "101006";
            case BONG_2P:
                return "101007";
            case BONG_2PH:
                return "101008";
            case BONG_NX2:
                return "101010";
            case BONG_3HR:
                return "101009";
            case BONG_4:
                return "101011";
            case BONG_FIT:
                return "201001";
            case BONG_V:
                return "101012";
            case BONG_VR:
                return "101013";
            default:
                return null;
        }
    }

    /**
     * Targets match the base model's text except for BONG_FIT, BONG_V and BONG_VR, which use
     * "bongFit", "bongVogue" and "bongVogueR". The models that get no pid also return null here.
     */
    public final String getTarget() {
        switch (this) {
            case BONG_X2:
                return "bongX2";
            case BONG_2S:
                return "bong2s";
            case BONG_2P:
                return "bong2P";
            case BONG_2PH:
                return "bong2PH";
            case BONG_NX2:
                return "bongNX2";
            case BONG_3HR:
                return "bong3HR";
            case BONG_4:
                return "bong4";
            case BONG_FIT:
                return "bongFit";
            case BONG_V:
                return "bongVogue";
            case BONG_VR:
                return "bongVogueR";
            default:
                return null;
        }
    }

    /**
     * Only BONG_X2 has a font target; every other model returns null.
     */
    public final String getFontTarget() {
        switch (this) {
            case BONG_X2:
                return "bongX2Font";
            default:
                return null;
        }
    }
}
