package ru.melritra.charger.view.adapter.viewModel;

import java.io.Serializable;

import lombok.Getter;

/**
 * One choice of an enum setting: the value sent to the device and the string resource of its
 * title.
 */
@Getter
public class EnumListItem implements Serializable {

    private int value;
    private int titleResId;

    public EnumListItem(int value, int titleResId) {
        this.value = value;
        this.titleResId = titleResId;
    }
}
