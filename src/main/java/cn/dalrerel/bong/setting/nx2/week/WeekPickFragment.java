/*
 * Presents the seven-day list as a dialog without a title and reports the checked days to a
 * listener when confirm is tapped. The caller seeds state with setWeeksStatus and registers a
 * listener with setListener. onCreateView inflates and binds the views, then onViewCreated
 * attaches the adapter and the button handlers. The adapter is a field created with the fragment,
 * so its checkedDays list is what onWeeksPicked receives.
 */
package cn.dalrerel.bong.setting.nx2.week;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class WeekPickFragment extends DialogFragment {


  @BindView(2131689854)
  RecyclerView mRecyclerView;
  @BindView(2131689833)
  TextView mConfirm;
  @BindView(2131689831)
  TextView mCancel;
  /**
   * Created with the fragment so setWeeksStatus can fill it before any view exists.
   */
  private WeekAdapter adapter = new WeekAdapter();
  private WeekPickListener listener;


  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View v = getActivity().getLayoutInflater().inflate(2130968809, container, false);
    ButterKnife.bind(this, v);
    return v;
  }


  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // setStyle must come before super.onCreateDialog, which builds the dialog using the style set
    // at that moment.
    setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    return super.onCreateDialog(savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public final void onCancel(DialogInterface dialogInterface) {
        if (listener != null) {
          WeekPickListener current = listener;
        }
      }
    });
    mCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        dismiss();
        if (listener != null) {
          WeekPickListener current = listener;
        }
      }
    });
    mConfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        dismiss();
        if (listener != null) {
          // The adapter's own list is passed, not a copy, so later changes to it are visible to
          // the receiver.
          listener.onWeeksPicked(adapter.checkedDays);
        }
      }
    });
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  public void setWeeksStatus(List<Boolean> checkedDays) {
    // Input other than a non-null list of exactly seven leaves the previous state; e.g. a six-item
    // list changes nothing. Values are copied in one by one, and no adapter notify is made, so
    // call this before the list is shown.
    if (checkedDays != null && checkedDays.size() == 7) {
      for (int i = 0; i < checkedDays.size(); i++) {
        adapter.checkedDays.set(i, checkedDays.get(i));
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  public void setListener(WeekPickListener listener) {
    this.listener = listener;
  }

  /**
   * Receives seven flags, indexed 0 to 6 in the same order as the rows.
   */
  public interface WeekPickListener {
    void onWeeksPicked(List<Boolean> days);
  }

}
