/*
 * Holds one seekbar list item's five int values, with Lombok's @Data generating the accessors,
 * equals, hashCode and toString, and lets a TypeFactory choose its view type through overloading.
 */
package ru.melritra.charger.view.adapter.viewModel;

import lombok.Data;
import ru.melritra.charger.view.adapter.TypeFactory;

@Data
public class TimeoutSeekbarItemViewModel implements ItemViewModel {

    private int id;
    private int title;
    private int maxValue;
    private int progress;
    private int units;

    public TimeoutSeekbarItemViewModel(int id, int title, int maxValue, int progress, int units) {
        this.id = id;
        this.title = title;
        this.maxValue = maxValue;
        this.progress = progress;
        this.units = units;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        // Passing this selects the TypeFactory overload for this class, so the factory decides the
        // view type without any instanceof checks.
        return typeFactory.type(this);
    }
}
