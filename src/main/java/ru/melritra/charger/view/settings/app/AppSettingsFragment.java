/*
 * Settings fragment with a single switch for event notifications. It binds the switch and gets its
 * presenter by injection, and createPresenter returns that same instance. On layout init it
 * listens to the switch and asks the presenter to load settings, which return through setSettings.
 * Toggling the switch sends the new value to the presenter, which stores it.
 */
package ru.melritra.charger.view.settings.app;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import javax.inject.Inject;

import butterknife.BindView;

import ru.melritra.charger.R;
import ru.melritra.charger.view.base.view.BaseMvpFragment;

public class AppSettingsFragment
        extends BaseMvpFragment<AppSettingsFragmentView, AppSettingsFragmentPresenter<AppSettingsFragmentView>>
        implements CompoundButton.OnCheckedChangeListener, AppSettingsFragmentView {

    @BindView(R.id.eventNotifSwitch)
    SwitchCompat eventNotifSwitch;

    @Inject
    AppSettingsFragmentPresenter presenter;

    @Override
    public AppSettingsFragmentPresenter<AppSettingsFragmentView> createPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_app_settings;
    }

    @Override
    public int getTitleRes() {
        return R.string.text_app_settings_title;
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        // The listener is attached before loadSettings, so the setChecked call in setSettings also
        // reaches onCheckedChanged whenever it changes the switch state, and the loaded value is
        // written back to the repository.
        eventNotifSwitch.setOnCheckedChangeListener(this);
        presenter.loadSettings();

    }


    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the notification switch is handled; checks from any other button are ignored.
        if (buttonView.getId() == R.id.eventNotifSwitch)
            presenter.setEventNotifyShow(isChecked);
    }

    @Override
    public void setSettings(SettingsModel settings) {
        // A null model leaves the switch in its current state.
        if (settings == null)
            return;

        eventNotifSwitch.setChecked(settings.isShowEventNotif());

    }
}
