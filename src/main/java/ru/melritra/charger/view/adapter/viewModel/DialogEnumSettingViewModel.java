/*
 * Row model for a setting whose value is picked in a dialog from a list of EnumListItem entries.
 * Lombok adds getters and setters only.
 */
package ru.melritra.charger.view.adapter.viewModel;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import ru.melritra.charger.view.adapter.TypeFactory;

@Setter
@Getter
public class DialogEnumSettingViewModel implements  ItemViewModel{


    private int id;
    private int title;
    private int currentValue;

    private List<EnumListItem> values;


    public DialogEnumSettingViewModel(int id, int title, int currentValue, List<EnumListItem> values ) {
        this.id = id;
        this.title = title;
        this.currentValue = currentValue;
        this.values = values;
    }

    /**
     * With no equals override, two instances are equal only when they are the same object.
     */
    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }

}
