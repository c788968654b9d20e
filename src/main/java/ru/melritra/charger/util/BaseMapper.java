/*
 * Base for two-way mapping between T1 and T2: subclasses convert single items, and the list
 * methods apply them element by element.
 */
package ru.melritra.charger.util;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMapper<T1, T2> {
    public abstract T1 mapDirect(T2 t);

    public abstract T2 mapInverse(T1 t);

    /**
     * A null list maps to null and an empty one to a new empty list; order is kept and each
     * element, null included, goes through mapDirect.
     */
    public List<T1> mapListDirect(List<T2> t2List) {
        List<T1> t1List = null;
        if (t2List != null) {
            t1List = new ArrayList<>();
            for (T2 t2 : t2List) {
                t1List.add(mapDirect(t2));
            }
        }
        return t1List;
    }

    /**
     * Mirrors mapListDirect using mapInverse.
     */
    public List<T2> mapListInverse(List<T1> t1List) {
        List<T2> t2List = null;
        if (t1List != null) {
            t2List = new ArrayList<>();
            for (T1 t1 : t1List) {
                t2List.add(mapInverse(t1));
            }
        }
        return t2List;
    }
}
