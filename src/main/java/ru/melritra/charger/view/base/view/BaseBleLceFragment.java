/*
 * Base LCE fragment that uses its host activity as both the fragment listener and the BLE
 * listener, gets the activity's Dagger component and Navigator through it, and forwards fragment
 * pushes to it. Lifecycle order: onAttach stores the listeners, onCreate injects before
 * super.onCreate, onCreateView restores Icepick state and inflates getLayoutRes, onViewCreated
 * binds views before calling initLayout, and onDestroyView unbinds.
 */
package ru.melritra.charger.view.base.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import icepick.Icepick;

import ru.melritra.charger.di.components.ActivityComponent;
import ru.melritra.charger.navigation.Navigator;

public abstract class BaseBleLceFragment<CV extends View, EV extends View, M, V extends CustomMvpLceView<M>, P extends MvpPresenter<V>>
        extends CustomMvpLceViewStateFragment<CV, EV, M, V, P>
        implements IBaseFragment {

    protected OnFragmentInteractionListener mListener;
    protected OnBleInteractionListener bleListener;

    private Unbinder unbinder;

    protected ActivityComponent getActivityComponent() {
        // Valid only after onAttach; before that mListener is null and this throws
        // NullPointerException.
        return mListener.getActivityComponentCallback();
    }

    public OnFragmentInteractionListener getMListener() {
        return mListener;
    }

    protected Navigator getNavigator() {
        return mListener.getNavigatorCallback();
    }

    protected abstract void injectDependencies();

    protected abstract void initLayout(@Nullable Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
            // Only OnFragmentInteractionListener is checked, so a host that lacks
            // OnBleInteractionListener fails this cast with ClassCastException.
            bleListener = (OnBleInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The listener is already set by onAttach, so getActivityComponent works inside
        // injectDependencies, which runs before super.onCreate.
        injectDependencies();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Icepick.restoreInstanceState(this, savedInstanceState);
        // attachToRoot is false because the container adds the returned view itself.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // initLayout runs after binding, so bound view fields can be used there.
        initLayout(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields bound in onViewCreated so they stop holding the destroyed views.
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    protected void pushFragment(Fragment fragment, int titleRes) {
        mListener.pushFragment(fragment, titleRes);
    }
}
