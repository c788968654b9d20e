/*
 * Screen that shows the app version and, once the charger reports base mode, the charger model,
 * serial number and base and BLE firmware versions. Connection, state and manufacture queries and
 * command writes go to bleListener from the base class, while the injected presenter decides when
 * to fill the model. setData stores the model in an Icepick-saved field, so getData can return it
 * after the fragment is recreated, and loadData hides the content until the presenter calls
 * setData.
 */
package ru.melritra.charger.view.about;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import icepick.State;

import ru.melritra.charger.R;
import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.data.manager.bleCommunication.responses.Manufacture;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.view.base.view.BaseBleLceFragment;
import ru.melritra.charger.view.base.view.CustomLceViewState;
import ru.melritra.charger.view.base.view.CustomRetainingLceViewState;

public class AboutFragment extends BaseBleLceFragment<RelativeLayout, RelativeLayout, AboutModel, AboutMvpView<AboutModel>,
        AboutPresenter<AboutMvpView<AboutModel>>> implements AboutMvpView<AboutModel> {

    /**
     * Set by AboutFragment_MembersInjector when injectDependencies runs; createPresenter returns
     * this field, so it is null unless injection has already happened.
     */
    AboutPresenter presenter;

    @State
    AboutModel aboutModel;

    @BindView(R.id.appVersion)
    AppCompatTextView appVersion;
    @BindView(R.id.chargeModel)
    AppCompatTextView chargeModel;
    @BindView(R.id.serialNumber)
    AppCompatTextView serialNumber;
    @BindView(R.id.bleVersion)
    AppCompatTextView bleVersion;
    @BindView(R.id.baseVersion)
    AppCompatTextView baseVersion;

    @Override
    public void connect() {
        bleListener.tryConnect();
    }

    @NonNull
    @Override
    public AboutPresenter<AboutMvpView<AboutModel>> createPresenter() {
        return presenter;
    }

    @NonNull
    @Override
    public CustomLceViewState<AboutModel, AboutMvpView<AboutModel>> createViewState() {
        return new CustomRetainingLceViewState<>();
    }

    @Override
    public Manufacture getBaseManufacture() {
        return bleListener.getBaseManufacture();
    }

    @Override
    public Manufacture getBleManufacture() {
        return bleListener.getBleManufacture();
    }

    @Override
    public BleState getBleState() {
        return bleListener.getBleState();
    }

    @Override
    public AboutModel getData() {
        return aboutModel;
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The Throwable's message is shown as is; setLostConnectionLayout in the presenter builds
        // such a Throwable from a string resource.
        return e.getMessage();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_about;
    }

    @Override
    public int getTitleRes() {
        return R.string.text_about_title;
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        // Produces the label, a space and a fixed version text, for example "<label> 1.18(19)";
        // the version is a literal here, not read from the package.
        appVersion.setText(getString(R.string.text_about_title_app_version).concat(" ").concat("1.18").
                concat("(").concat(String.valueOf(19)).concat(")"));
    }

    @Override
    protected void injectDependencies() {
        // Fills the presenter field through the activity's injection component.
        getActivityComponent().inject(this);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The content stays hidden until setData shows it; presenter.loadData calls back only when
        // the charger is already in base mode, otherwise a later ready state event does it.
        contentView.setVisibility(View.GONE);
        presenter.loadData();
    }

    @Override
    public void sendCommand(BaseCommand command) {
        bleListener.write(command);
    }

    @Override
    public void setData(AboutModel data) {
        // A null model leaves the current labels and visibility unchanged.
        if (data == null) return;
        aboutModel = data;

        contentView.setVisibility(View.VISIBLE);

        // Each label is a string resource, a space and the model value; String.concat throws on
        // null, so all four model fields must be set before this runs.
        chargeModel.setText(getString(R.string.text_about_title_charge_model).concat(" ").concat(data.getChargeModel()));
        serialNumber.setText(getString(R.string.text_about_title_serial_number).concat(" ").concat(data.getSerialNumber()));
        baseVersion.setText(getString(R.string.text_about_title_base_version).concat(" ").concat(data.getBaseVersion()));
        bleVersion.setText(getString(R.string.text_about_title_ble_version).concat(" ").concat(data.getBleVersion()));
    }

    @Override
    public void showMessage(int stringRes) {
        Toast.makeText(getContext(), stringRes, Toast.LENGTH_SHORT).show();
    }

}
