/*
 * LinearLayout that reports touches on itself or any child to an optional listener before normal
 * dispatch. A parent can therefore react to a press or drag without consuming it.
 */
package ru.melritra.charger.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class TouchableWrapper extends LinearLayout{

    private WrapperAction actionListener;

    public interface WrapperAction{
        void onTouchEvent();
        void onMoveEvent(); }

    public TouchableWrapper(Context context) {
        super(context); }

    public TouchableWrapper(Context context, AttributeSet attrs){
        super(context, attrs); }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        try {
            if (actionListener != null){
                // Only down and move actions call the listener; other actions pass straight
                // through.
                switch (ev.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        actionListener.onTouchEvent();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        actionListener.onMoveEvent();
                        break;
                }
            }
            // Delegating after the callback lets the layout and its children still receive every
            // event the listener saw.
            return super.dispatchTouchEvent(ev);

        } catch (Exception e){
            // An exception from the listener or from dispatch reports the event as unhandled.
            return false; }}

    public void setActionListener(WrapperAction listener){
        this.actionListener = listener; }
}
