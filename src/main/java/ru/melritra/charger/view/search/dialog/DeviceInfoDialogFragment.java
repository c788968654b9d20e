/*
 * Shows a found device's details in an alert dialog. showDialog puts the FoundDeviceModel into the
 * argument bundle under DEVICE_TAG and shows the fragment through the activity given to
 * createInstance. When the framework builds the dialog, onCreateDialog reads that model back, maps
 * it with DeviceInfoMapper and fills the text views. createInstance must come before showDialog,
 * because showDialog reaches the fragment manager through the activity that createInstance stores.
 */
package ru.melritra.charger.view.search.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import ru.melritra.charger.R;
import ru.melritra.charger.model.DeviceInfoModel;
import ru.melritra.charger.model.FoundDeviceModel;
import ru.melritra.charger.model.mapper.DeviceInfoMapper;

public class DeviceInfoDialogFragment extends DialogFragment implements DeviceInfoMvpView {
  /**
   * Tag passed to show() when the fragment is added to the fragment manager.
   */
  public static final String TAG = DeviceInfoMvpView.class.getSimpleName();
  /**
   * Bundle key that showDialog writes and onCreateDialog reads.
   */
  private static final String DEVICE_TAG = "device";
  /**
   * Set only by createInstance; showDialog needs it for the support fragment manager.
   */
  private FragmentActivity activity;

  public static DeviceInfoDialogFragment createInstance(FragmentActivity activity) {
    DeviceInfoDialogFragment fragment = new DeviceInfoDialogFragment();
    fragment.activity = activity;
    return fragment;
  }

  public void closeDialog() {
    dismiss();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The cast relies on showDialog having stored a FoundDeviceModel under DEVICE_TAG.
    FoundDeviceModel data = (FoundDeviceModel) getArguments().getSerializable(DEVICE_TAG);
    DeviceInfoModel model = new DeviceInfoMapper().mapDirect(data);

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle);
    // With no device in the arguments, no dialog is built and null is returned.
    if (data == null) {
      return null;
    }
    LayoutInflater inflater = getActivity().getLayoutInflater();
    // Inflated with a null parent because setView attaches it to the dialog; the lint suppression
    // covers that.
    @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_device_info, null);
    TextView deviceAddress = view.findViewById(R.id.deviceAddress);
    TextView deviceMode = view.findViewById(R.id.text_device_mode);
    TextView mobileBond = view.findViewById(R.id.text_mobile_bond);
    TextView deviceBond = view.findViewById(R.id.text_device_bond);
    builder
        .setView(view);
    builder.setTitle(model.getName());
    deviceAddress.setText(
        model.getMacAddress());
    deviceMode.setText(
        model.getOperationMode());
    mobileBond.setText(
        model.getMobileContext());
    deviceBond.setText(
        model.getRemoteContext());
    // Cancel only dismisses the dialog and sends nothing back.
    builder.setNegativeButton(getString(R.string.text_button_cancel),
        (dialogInterface, i) -> closeDialog());
    AlertDialog dialog = builder.create();
    return dialog;
  }

  @Override
  public void showDialog(FoundDeviceModel foundDeviceModel) {
    Bundle args = new Bundle();
    args.putSerializable(DEVICE_TAG, foundDeviceModel);
    setArguments(args);
    show(activity.getSupportFragmentManager(), TAG);
  }
}
