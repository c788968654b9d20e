package ru.melritra.charger.view.settings.advanceTrainSettings;

import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.data.manager.bleCommunication.responses.Manufacture;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.view.base.view.CustomMvpLceView;

/**
 * Calls the presenter makes on the settings screen. V is the content type, which the fragment
 * fills with a list of items.
 */
public interface AdvanceTrainChargeSettingsMvpView<V> extends CustomMvpLceView<V> {

    void connect();                                                 //подключиться по BLE

    Manufacture getBaseManufacture();                  //получить тип устройства для работы с базой данных

    BleState getBleState();                                 //получить состояние BLE-телефона

    /**
     * True only while the screen is resumed and not hidden.
     */
    boolean isShowView();                                   //проверить что фрагмент выведен в текущий момент на экране

    void sendCommand(BaseCommand command);                  //отправить команду в блок

    Manufacture getBleManufacture();                //получить тип устройства для работы по BLE

    void showMainActivity();                                        //вывести окно "Главная"

    /**
     * Takes a string resource id, not text. The fragment shows it as a long toast.
     */
    void showMessage(int messageStr);                               // вывести сообщение
}
