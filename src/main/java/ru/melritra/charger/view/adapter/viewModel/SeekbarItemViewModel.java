/*
 * Row model for a plain integer seekbar setting: title, range, current progress, step and units.
 * Lombok @Data adds accessors and value-based equals and hashCode.
 */
package ru.melritra.charger.view.adapter.viewModel;

import lombok.Data;
import ru.melritra.charger.view.adapter.TypeFactory;

@Data
public class SeekbarItemViewModel implements ItemViewModel {


    private int id;
    private int title;
    private int maxValue;
    private int minValue;
    private int progress;
    private int step;
    private int units;

    /**
     * maxValue precedes minValue here, and all seven parameters are ints, so swapped bounds still
     * compile.
     */
    public SeekbarItemViewModel(int id, int title, int maxValue, int minValue, int progress, int step, int units) {
        this.id = id;
        this.title = title;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.progress = progress;
        this.step = step;
        this.units = units;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
