package ru.melritra.charger.view.search;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import java.util.List;

import ru.melritra.charger.model.FoundDeviceModel;

/**
 * Device search screen: a list of found chargers that the presenter fills one by one.
 */
public interface SearchMvpView extends MvpLceView<List<FoundDeviceModel>> {

    /**
     * Adds the device, or replaces the row of a device already listed.
     */
    void addFoundItem(FoundDeviceModel model);

    void deleteItem(String macAddress);

    void openControlBtActivity();

    /**
     * resId is a string resource id, not literal text.
     */
    void showMessage(int resId);

    void showInfo(FoundDeviceModel model);
}
