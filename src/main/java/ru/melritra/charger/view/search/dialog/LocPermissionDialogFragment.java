/*
 * Explains why location access is needed and lets the user start the system permission request. OK
 * requests fine and coarse location through the host activity and then dismisses the dialog;
 * Cancel only dismisses it. showDialog uses the activity from createInstance, so createInstance
 * must come first.
 */
package ru.melritra.charger.view.search.dialog;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import ru.melritra.charger.R;

public class LocPermissionDialogFragment extends DialogFragment implements LocPermissionMvpView {
  public static final String TAG = DeviceInfoMvpView.class.getSimpleName();
  private static final String DEVICE_TAG = "device";
  /**
   * Set only by createInstance; showDialog uses it to reach the fragment manager.
   */
  private FragmentActivity activity;

  public static LocPermissionDialogFragment createInstance(FragmentActivity activity) {
    LocPermissionDialogFragment fragment = new LocPermissionDialogFragment();
    fragment.activity = activity;
    return fragment;
  }

  public void closeDialog() {
    dismiss();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder
        .setMessage(getString(R.string.text_permission_location)).setPositiveButton(
        getString(R.string.text_button_ok),
        (dialog, id) -> {
          // Because getActivity() is passed, the result arrives in the activity's permission
          // callback with request code 3, not in this fragment.
          ActivityCompat.requestPermissions(getActivity(), new String[]{
              Manifest.permission.ACCESS_FINE_LOCATION,
              Manifest.permission.ACCESS_COARSE_LOCATION}, 3);
          closeDialog();
        }).setNegativeButton(getString(R.string.text_button_cancel),
        (dialog, id) -> closeDialog());
    return builder.create();
  }

  @Override
  public void showDialog() {
    show(activity.getSupportFragmentManager(), TAG);
  }
}
