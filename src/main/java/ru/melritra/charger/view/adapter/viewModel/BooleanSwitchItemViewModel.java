/*
 * Row model for an on/off switch setting. Lombok @Data adds getters, setters, equals, hashCode and
 * toString over all five fields, including the two package-private labels.
 */
package ru.melritra.charger.view.adapter.viewModel;

import lombok.Data;
import ru.melritra.charger.view.adapter.TypeFactory;

@Data
public class BooleanSwitchItemViewModel implements ItemViewModel {

    private int id;
    private int title;
    private boolean value;

    String titleValueOff;
    String titleValueOn;

    public BooleanSwitchItemViewModel(int id, int title, boolean value,String titleValueOff, String titleValueOn) {
        this.id = id;
        this.title = title;
        this.value = value;
        this.titleValueOff = titleValueOff;
        this.titleValueOn = titleValueOn;
    }

    /**
     * Double dispatch: the TypeFactory overload chosen for this class supplies the view type, so
     * no instanceof chain is needed.
     */
    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
