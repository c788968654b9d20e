/*
 * Shows a non-cancelable "scanning" dialog with a fixed layout, a title and a Cancel button that
 * only dismisses it. Because back presses and outside touches are blocked, the dialog closes only
 * through Cancel or an outside call to closeDialog. showDialog sets an empty argument bundle and
 * shows the fragment through the activity given to createInstance.
 */
package ru.melritra.charger.view.search.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import ru.melritra.charger.R;

public class ScanInfoDialogFragment extends DialogFragment implements ScanInfoMvpView {

  public static final String TAG = DeviceInfoMvpView.class.getSimpleName();
  private FragmentActivity activity;

  public static ScanInfoDialogFragment createInstance(FragmentActivity activity) {
    ScanInfoDialogFragment fragment = new ScanInfoDialogFragment();
    fragment.activity = activity;
    return fragment;

  }


  public void closeDialog() {
    dismiss();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle);
    LayoutInflater inflater = getActivity().getLayoutInflater();
    @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_scan_info, null);
    builder
        .setView(view);
    // DialogFragment applies its own cancelable flag to the dialog it hosts, so the fragment-level
    // setCancelable(false) on the next line is what blocks the back button.
    builder.setTitle(R.string.text_scan_dialog_title).setCancelable(false);
    setCancelable(false);

    builder.setNegativeButton(getString(R.string.text_button_cancel),
        (dialogInterface, i) -> closeDialog());
    AlertDialog dialog = builder.create();
    return dialog;
  }


  @Override
  public void showDialog() {
    // An empty bundle is set so that getArguments() does not return null for this fragment.
    setArguments(new Bundle());
    show(activity.getSupportFragmentManager(), TAG);
  }
}
