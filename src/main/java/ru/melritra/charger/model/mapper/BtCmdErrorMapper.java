/*
 * Integer-to-Integer mapper on top of BaseMapper that keeps the application-scoped Context handed
 * to it at construction.
 */
package ru.melritra.charger.model.mapper;

import android.content.Context;

import ru.melritra.charger.di.qualifiers.ApplicationContext;
import ru.melritra.charger.util.BaseMapper;

public class BtCmdErrorMapper extends BaseMapper<Integer, Integer>{

    private Context context;

    /**
     * The qualifier makes injection supply the application Context rather than an Activity one.
     */
    public BtCmdErrorMapper(@ApplicationContext Context context) {
        this.context = context;
    }

    @Override
    public Integer mapDirect(Integer errorCode) {
        return 0;
    }

    @Override
    public Integer mapInverse(Integer intModel) {
        return null;
    }
}
