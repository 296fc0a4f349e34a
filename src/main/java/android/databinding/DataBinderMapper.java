/*
 * Translates between three kinds of Android data-binding identifiers: layout tag strings, integer
 * layout resource ids, and binding-variable ids. getLayoutId turns a tag such as
 * "layout/fragment_home_0" into a resource id. getDataBinder takes such an id plus an already
 * inflated view and returns the result of the matching binding class's bind, so the two methods
 * chain from tag to id to binding. Every nonzero id that getLayoutId can return has a case in
 * getDataBinder, and any tag or id outside these tables falls through to 0 or null.
 * convertBrIdToString maps a small binding-variable id to its name through the InnerBrLookup
 * array, and no call depends on an earlier one.
 */
package android.databinding;

import android.view.View;

import unnamed.AccountBaseBinding;
import unnamed.AddFamilyBinding;
import unnamed.AlreadyRegisterBinding;
import unnamed.Bong3ScreenFragmentBinding;
import unnamed.FragmentAutoMeasureHeartBinding;
import unnamed.FragmentBong4PlateBinding;
import unnamed.FragmentBtnProgressBinding;
import unnamed.FragmentContentBinding;
import unnamed.FragmentGroupAddBinding;
import unnamed.FragmentGroupAnnouncementBinding;
import unnamed.FragmentGroupCreateBinding;
import unnamed.FragmentGroupHomeBinding;
import unnamed.FragmentGroupIntroduceBinding;
import unnamed.FragmentGroupLabelBinding;
import unnamed.FragmentGroupMemberBinding;
import unnamed.FragmentGroupNameBinding;
import unnamed.FragmentGroupNicknameBinding;
import unnamed.FragmentGroupPositionBinding;
import unnamed.FragmentSportDetailBinding;
import unnamed.FragmentSportsRunTrainBinding;
import unnamed.FragmentSportsSumBinding;
import unnamed.FragmentWeatherBinding;
import unnamed.GestureControlFragmentBinding;
import unnamed.GroupScanActivityBinding;
import unnamed.GroupSearchFragmentBinding;
import unnamed.GroupSettingFragmentBinding;
import unnamed.GroupSuccessFragmentBinding;
import unnamed.HomeFragmentBinding;
import unnamed.HomeItemFragmentBinding;
import unnamed.ItemFamilyBinding;
import unnamed.ItemGroupBinding;
import unnamed.ItemGroupRecBinding;
import unnamed.ItemHomeBlockBinding;
import unnamed.ItemHomeHeartBinding;
import unnamed.ItemHomeNoDataBinding;
import unnamed.ItemHomeSleepBinding;
import unnamed.ItemHomeWeightBinding;
import unnamed.ItemMemberBinding;
import unnamed.ItemMemberHeadBinding;
import unnamed.ItemMemberNewBinding;
import unnamed.ItemPositionBinding;
import unnamed.ItemRunTrainDetailOfficialBinding;
import unnamed.ItemRunTrainDetailOfficialCompleteBinding;
import unnamed.ItemRunTrainDetailWarnCompleteBinding;
import unnamed.ItemTrainRecordIngBinding;
import unnamed.ItemTrainRecordLockBinding;
import unnamed.ItemTrainRecordUnlockBinding;
import unnamed.LoginRegisterFragmentBinding;
import unnamed.MemberNewFragmentBinding;
import unnamed.MemberSearchFragmentBinding;
import unnamed.MessageDialogFragmentBinding;
import unnamed.NoDisturbFragmentBinding;
import unnamed.PartAccountActionbarBinding;
import unnamed.PartDataProWeightBinding;
import unnamed.PartDataWeightBinding;
import unnamed.PhoneRemindFragmentBinding;
import unnamed.PickCityFragmentBinding;
import unnamed.RunTrainContentBinding;
import unnamed.RunTrainDetailBinding;
import unnamed.RunTrainDetailWarnBinding;
import unnamed.SelectFamilyFragmentBinding;
import unnamed.ShareDragonBinding;
import unnamed.ShareDragonHonorBinding;
import unnamed.ShareDragonPkBinding;
import unnamed.ShareGroupSuccessBinding;
import unnamed.SleepRemindBinding;
import unnamed.SportsActivityBinding;
import unnamed.SportsDataFragmentBinding;
import unnamed.StubForgetPasswordBinding;
import unnamed.StubLoginBinding;
import unnamed.StubPasswordBinding;
import unnamed.StubRegisterPhoneBinding;
import unnamed.StubVerifyBinding;
import unnamed.WeightReportActivityBinding;

/**
 * Package-private and without instance fields, so only code in android.databinding can create it,
 * and any instance answers every lookup the same way without setup.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 18;
    /**
     * Takes no arguments and sets nothing; all lookup data lives in the switch statements and in
     * the static InnerBrLookup array.
     */
    public DataBinderMapper() {
    }
    /**
     * Dispatches on the layout id and hands the view and component unchanged to the static bind
     * method of the binding class for that layout. The id alone chooses the class and nothing here
     * checks that the view really came from that layout, so pairing them correctly is left to the
     * caller. An id with no case, including the 0 that getLayoutId returns on a miss, ends in
     * null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // layoutId is a layout resource id, see getLayoutId for the matching layout names
        switch(layoutId) {
                // Example: getLayoutId("layout/activity_group_scan_0") returns 2130968614, which
                // lands on this case and yields GroupScanActivityBinding bound to the given view.
                case 2130968614:
                    return GroupScanActivityBinding.bind(view, bindingComponent);
                case 2130968617:
                    return SportsActivityBinding.bind(view, bindingComponent);
                case 2130968620:
                    return WeightReportActivityBinding.bind(view, bindingComponent);
                case 2130968664:
                    return Bong3ScreenFragmentBinding.bind(view, bindingComponent);
                case 2130968671:
                    return SportsDataFragmentBinding.bind(view, bindingComponent);
                case 2130968704:
                    return GestureControlFragmentBinding.bind(view, bindingComponent);
                case 2130968709:
                    return NoDisturbFragmentBinding.bind(view, bindingComponent);
                case 2130968726:
                    return RunTrainContentBinding.bind(view, bindingComponent);
                case 2130968727:
                    return RunTrainDetailBinding.bind(view, bindingComponent);
                case 2130968733:
                    return SleepRemindBinding.bind(view, bindingComponent);
                case 2130968748:
                    return AccountBaseBinding.bind(view, bindingComponent);
                case 2130968749:
                    return AddFamilyBinding.bind(view, bindingComponent);
                case 2130968750:
                    return AlreadyRegisterBinding.bind(view, bindingComponent);
                case 2130968754:
                    return FragmentAutoMeasureHeartBinding.bind(view, bindingComponent);
                case 2130968756:
                    return FragmentBong4PlateBinding.bind(view, bindingComponent);
                case 2130968761:
                    return FragmentBtnProgressBinding.bind(view, bindingComponent);
                case 2130968762:
                    return FragmentContentBinding.bind(view, bindingComponent);
                case 2130968768:
                    return FragmentGroupAddBinding.bind(view, bindingComponent);
                case 2130968769:
                    return FragmentGroupAnnouncementBinding.bind(view, bindingComponent);
                case 2130968770:
                    return FragmentGroupCreateBinding.bind(view, bindingComponent);
                case 2130968771:
                    return FragmentGroupHomeBinding.bind(view, bindingComponent);
                case 2130968772:
                    return FragmentGroupIntroduceBinding.bind(view, bindingComponent);
                case 2130968773:
                    return FragmentGroupLabelBinding.bind(view, bindingComponent);
                case 2130968774:
                    return FragmentGroupMemberBinding.bind(view, bindingComponent);
                case 2130968775:
                    return FragmentGroupNameBinding.bind(view, bindingComponent);
                case 2130968776:
                    return FragmentGroupNicknameBinding.bind(view, bindingComponent);
                case 2130968777:
                    return FragmentGroupPositionBinding.bind(view, bindingComponent);
                case 2130968778:
                    return GroupSearchFragmentBinding.bind(view, bindingComponent);
                case 2130968779:
                    return GroupSettingFragmentBinding.bind(view, bindingComponent);
                case 2130968780:
                    return GroupSuccessFragmentBinding.bind(view, bindingComponent);
                // Worked chain: getLayoutId("layout/fragment_home_0") returns 2130968782, and
                // passing that id here together with the view inflated from that layout returns
                // HomeFragmentBinding.bind(view, bindingComponent).
                case 2130968782:
                    return HomeFragmentBinding.bind(view, bindingComponent);
                case 2130968783:
                    return HomeItemFragmentBinding.bind(view, bindingComponent);
                case 2130968785:
                    return LoginRegisterFragmentBinding.bind(view, bindingComponent);
                case 2130968786:
                    return MemberNewFragmentBinding.bind(view, bindingComponent);
                case 2130968787:
                    return MemberSearchFragmentBinding.bind(view, bindingComponent);
                case 2130968788:
                    return MessageDialogFragmentBinding.bind(view, bindingComponent);
                case 2130968792:
                    return PhoneRemindFragmentBinding.bind(view, bindingComponent);
                case 2130968793:
                    return PickCityFragmentBinding.bind(view, bindingComponent);
                case 2130968797:
                    return SelectFamilyFragmentBinding.bind(view, bindingComponent);
                case 2130968799:
                    return FragmentSportDetailBinding.bind(view, bindingComponent);
                case 2130968802:
                    return FragmentSportsRunTrainBinding.bind(view, bindingComponent);
                case 2130968803:
                    return FragmentSportsSumBinding.bind(view, bindingComponent);
                case 2130968808:
                    return FragmentWeatherBinding.bind(view, bindingComponent);
                case 2130968836:
                    return ItemFamilyBinding.bind(view, bindingComponent);
                case 2130968843:
                    return ItemGroupBinding.bind(view, bindingComponent);
                case 2130968844:
                    return ItemGroupRecBinding.bind(view, bindingComponent);
                case 2130968847:
                    return ItemHomeBlockBinding.bind(view, bindingComponent);
                case 2130968848:
                    return ItemHomeHeartBinding.bind(view, bindingComponent);
                case 2130968849:
                    return ItemHomeNoDataBinding.bind(view, bindingComponent);
                case 2130968850:
                    return ItemHomeSleepBinding.bind(view, bindingComponent);
                case 2130968851:
                    return ItemHomeWeightBinding.bind(view, bindingComponent);
                case 2130968852:
                    return ItemMemberBinding.bind(view, bindingComponent);
                case 2130968853:
                    return ItemMemberHeadBinding.bind(view, bindingComponent);
                case 2130968854:
                    return ItemMemberNewBinding.bind(view, bindingComponent);
                case 2130968855:
                    return ItemPositionBinding.bind(view, bindingComponent);
                case 2130968862:
                    return ItemRunTrainDetailOfficialBinding.bind(view, bindingComponent);
                case 2130968863:
                    return ItemRunTrainDetailOfficialCompleteBinding.bind(view, bindingComponent);
                // Class names do not follow tag names mechanically: this id is the one getLayoutId
                // gives for "layout/item_run_train_detail_warn_0", yet it binds
                // RunTrainDetailWarnBinding. When adding or renaming a layout, match the two
                // switches by id, not by name.
                case 2130968864:
                    return RunTrainDetailWarnBinding.bind(view, bindingComponent);
                case 2130968865:
                    return ItemRunTrainDetailWarnCompleteBinding.bind(view, bindingComponent);
                case 2130968872:
                    return ItemTrainRecordIngBinding.bind(view, bindingComponent);
                case 2130968873:
                    return ItemTrainRecordLockBinding.bind(view, bindingComponent);
                case 2130968874:
                    return ItemTrainRecordUnlockBinding.bind(view, bindingComponent);
                case 2130968902:
                    return PartAccountActionbarBinding.bind(view, bindingComponent);
                case 2130968910:
                    return PartDataProWeightBinding.bind(view, bindingComponent);
                case 2130968912:
                    return PartDataWeightBinding.bind(view, bindingComponent);
                case 2130968934:
                    return ShareDragonBinding.bind(view, bindingComponent);
                case 2130968935:
                    return ShareDragonHonorBinding.bind(view, bindingComponent);
                case 2130968936:
                    return ShareDragonPkBinding.bind(view, bindingComponent);
                case 2130968940:
                    return ShareGroupSuccessBinding.bind(view, bindingComponent);
                case 2130968945:
                    return StubForgetPasswordBinding.bind(view, bindingComponent);
                case 2130968946:
                    return StubLoginBinding.bind(view, bindingComponent);
                case 2130968947:
                    return StubPasswordBinding.bind(view, bindingComponent);
                case 2130968948:
                    return StubRegisterPhoneBinding.bind(view, bindingComponent);
                case 2130968949:
                    return StubVerifyBinding.bind(view, bindingComponent);
        }
        // Reached for any id without a case, for example 0 or a layout that has no binding class
        // here; callers get null rather than a binding.
        return null;
    }
    /**
     * The overload for layouts bound from an array of root views returns null for every id, so
     * none of the layouts listed above gets a binding through this path.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        return null;
    }

    /**
     * Maps a layout tag string to the resource id that getDataBinder accepts. Matching uses Java's
     * string switch, which compares with equals, so case, the "layout/" prefix and the trailing
     * "_0" must all match exactly; "layout/fragment_home" without the suffix returns 0.
     */
    int getLayoutId(String tag) {
        // This check is needed because switching on a null String throws NullPointerException; a
        // null tag is reported as 0, the same as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // The cases run in ascending id order, the same order as in getDataBinder, which makes the
        // two tables easy to compare line by line; the order has no effect on results.
        switch (tag) {
            // Each tag returns the same id that getDataBinder uses for its binding. A new layout
            // needs a case in both switches, or the chain ends in 0 here or null there.
            case "layout/activity_group_scan_0":
                return 2130968614;
            case "layout/activity_sports_0":
                return 2130968617;
            case "layout/activity_weight_report_0":
                return 2130968620;
            case "layout/frag_bong3_screen_0":
                return 2130968664;
            case "layout/frag_bong_sportsdata_0":
                return 2130968671;
            case "layout/frag_gesture_control_0":
                return 2130968704;
            case "layout/frag_no_disturb_0":
                return 2130968709;
            case "layout/frag_run_train_content_0":
                return 2130968726;
            case "layout/frag_run_train_detail_0":
                return 2130968727;
            case "layout/frag_sleep_remind_0":
                return 2130968733;
            case "layout/fragment_account_base_0":
                return 2130968748;
            case "layout/fragment_add_family_0":
                return 2130968749;
            case "layout/fragment_already_register_0":
                return 2130968750;
            case "layout/fragment_auto_measure_heart_0":
                return 2130968754;
            case "layout/fragment_bong4_plate_0":
                return 2130968756;
            case "layout/fragment_btn_progress_0":
                return 2130968761;
            case "layout/fragment_content_0":
                return 2130968762;
            case "layout/fragment_group_add_0":
                return 2130968768;
            case "layout/fragment_group_announcement_0":
                return 2130968769;
            case "layout/fragment_group_create_0":
                return 2130968770;
            case "layout/fragment_group_home_0":
                return 2130968771;
            case "layout/fragment_group_introduce_0":
                return 2130968772;
            case "layout/fragment_group_label_0":
                return 2130968773;
            case "layout/fragment_group_member_0":
                return 2130968774;
            case "layout/fragment_group_name_0":
                return 2130968775;
            case "layout/fragment_group_nickname_0":
                return 2130968776;
            case "layout/fragment_group_position_0":
                return 2130968777;
            case "layout/fragment_group_search_0":
                return 2130968778;
            case "layout/fragment_group_setting_0":
                return 2130968779;
            case "layout/fragment_group_success_0":
                return 2130968780;
            case "layout/fragment_home_0":
                return 2130968782;
            case "layout/fragment_home_item_0":
                return 2130968783;
            case "layout/fragment_login_register_0":
                return 2130968785;
            case "layout/fragment_member_new_0":
                return 2130968786;
            case "layout/fragment_member_search_0":
                return 2130968787;
            case "layout/fragment_msg_dialog_0":
                return 2130968788;
            case "layout/fragment_phone_remind_0":
                return 2130968792;
            case "layout/fragment_pick_city_0":
                return 2130968793;
            case "layout/fragment_select_family_0":
                return 2130968797;
            case "layout/fragment_sport_detail_0":
                return 2130968799;
            case "layout/fragment_sports_run_train_0":
                return 2130968802;
            case "layout/fragment_sports_sum_0":
                return 2130968803;
            case "layout/fragment_weather_0":
                return 2130968808;
            case "layout/item_family_0":
                return 2130968836;
            case "layout/item_group_0":
                return 2130968843;
            case "layout/item_group_rec_0":
                return 2130968844;
            case "layout/item_home_block_0":
                return 2130968847;
            case "layout/item_home_heart_0":
                return 2130968848;
            case "layout/item_home_no_data_0":
                return 2130968849;
            case "layout/item_home_sleep_0":
                return 2130968850;
            case "layout/item_home_weight_0":
                return 2130968851;
            case "layout/item_member_0":
                return 2130968852;
            case "layout/item_member_head_0":
                return 2130968853;
            case "layout/item_member_new_0":
                return 2130968854;
            case "layout/item_position_0":
                return 2130968855;
            case "layout/item_run_train_detail_official_0":
                return 2130968862;
            case "layout/item_run_train_detail_official_complete_0":
                return 2130968863;
            case "layout/item_run_train_detail_warn_0":
                return 2130968864;
            case "layout/item_run_train_detail_warn_complete_0":
                return 2130968865;
            case "layout/item_train_record_ing_0":
                return 2130968872;
            case "layout/item_train_record_lock_0":
                return 2130968873;
            case "layout/item_train_record_unlock_0":
                return 2130968874;
            case "layout/part_account_actionbar_0":
                return 2130968902;
            case "layout/part_data_pro_weight_0":
                return 2130968910;
            case "layout/part_data_weight_0":
                return 2130968912;
            case "layout/share_dragon_0":
                return 2130968934;
            case "layout/share_dragon_honor_0":
                return 2130968935;
            case "layout/share_dragon_pk_0":
                return 2130968936;
            case "layout/share_group_success_0":
                return 2130968940;
            case "layout/stub_forget_password_0":
                return 2130968945;
            case "layout/stub_login_0":
                return 2130968946;
            case "layout/stub_password_0":
                return 2130968947;
            case "layout/stub_register_phone_0":
                return 2130968948;
            case "layout/stub_verify_0":
                return 2130968949;
        }
        // 0 is the miss value for unknown tags. No case in getDataBinder handles 0, so passing it
        // on yields null instead of a wrong binding.
        return 0;
    }

    /**
     * Returns the name of a binding-variable id by indexing InnerBrLookup.sKeys. With the two
     * entries present, 0 gives "_all", 1 gives "fragment", and any other id gives null.
     */
    String convertBrIdToString(int localId) {
        // Rejects negative ids and ids past the end before indexing. Out-of-range input such as -1
        // or 2 therefore returns null instead of throwing ArrayIndexOutOfBoundsException.
        if (localId < 0 || localId >= InnerBrLookup.sKeys.length) {
            return null;
        }
        // The bounds check has passed, so the id is used directly as the array index.
        return InnerBrLookup.sKeys[localId];
    }

    /**
     * Nested holder for the id-to-name table. The array index is the binding-variable id, so the
     * entries have to stay in id order.
     */
    static class InnerBrLookup {
        /**
         * Position 0 holds "_all" and position 1 holds "fragment". Appending a name gives it the
         * next id, while inserting one in the middle shifts every later id and changes what
         * convertBrIdToString returns for them.
         */
        static String[] sKeys = new String[] {
            "_all"
            ,"fragment"
        };

        /**
         * The private constructor stops code outside DataBinderMapper from creating instances; the
         * class serves only as a holder for the static array.
         */
        private InnerBrLookup() {}
    }
}
