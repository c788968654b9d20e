package ru.melritra.charger.view.adapter.viewModel;

import lombok.Getter;
import lombok.Setter;
import ru.melritra.charger.view.adapter.TypeFactory;

/**
 * Same shape as MenuDividerModel. Its own class gives it a separate factory overload.
 */
@Setter
@Getter
public class MenuSmallDividerModel implements  ItemViewModel {

    private int id;
    private int backColorResId;

    public MenuSmallDividerModel(int id, int backColorResId) {
        this.id = id;
        this.backColorResId = backColorResId;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
