package ru.melritra.charger.view.loader;

import java.io.File;

import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.data.manager.bleCommunication.firmware.IFirmware;
import ru.melritra.charger.data.manager.bleCommunication.responses.Manufacture;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.model.LoadFirmwareType;

/**
 * Интерфейс для взаимодействия с Bluetooth Low Energy устройствами
 */
public interface IBleLoaderMvpPresenter {
    /**
     * Обработчик нажатия кнопки назад (Для отображения диалоговых окно)
     */
    void checkBackPressed();

    /**
     * Запрос подключения к Bluetooth Low Energy устройству
     */
    void connect();

    /**
     * Запрос отключения от Bluetooth Low Energy устройства
     */
    void disconnect();

    /**
     * Запрос последнего полученного ответа с информацией о производителе
     */
    Manufacture getBaseManufacture();

    /**
     * Запрос полученного ответа с информацией о производителе от устройства
     */
    Manufacture getBleManufacture();

    /**
     * Запрос подготовки к поиску ПО устройства
     */
    void prepareForFindFirmware(LoadFirmwareType fileType);

    /**
     * Запрос конвертации файла ПО
     */
    void convertFirmwareFile(File firmware);

    /**
     * Запрос обработки файла ПО перед началом отправки
     */
    boolean initFirmwareSending(IFirmware firmware);

    /**
     * Запрос подготовки файла ПО к отправке
     */
    void prepareFirmwareForSending();

    /**
     * Запрос метода для начала обновления ПО устройства
     */
    void startUpdate();

    /**
     * Запрос метода для отмены обновления ПО устройства
     */
    void cancelUpdate();

    /**
     * Запрос получения состояния Bluetooth Low Energy устройства
     */
    BleState requestBleState();

    /**
     * Методе для обработки информации о состояниях Bluetooth Low Energy устройства
     */
    void processState();

    /**
     * Запрос выполнения комманды Bluetooth Low Energy устройства
     */
    void sendCommand(BaseCommand command);

    /**
     * Отобразить на экране сообщении об ошибке
     */
    void showError(int errorMessageResId);
}
