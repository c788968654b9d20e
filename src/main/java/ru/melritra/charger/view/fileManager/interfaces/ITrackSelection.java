package ru.melritra.charger.view.fileManager.interfaces;

/**
 * An item whose selection state can be read and set.
 */
public interface ITrackSelection {

    boolean isSelected();

    void setSelected(boolean selected);
}
