/*
 * Base Mosby view-state fragment that, like BaseBleLceFragment, uses the host activity as the
 * fragment and BLE listener, but also builds its own Dagger FragmentComponent from the application
 * component. onCreate builds that component, then calls injectDependencies, then super.onCreate.
 * The view is inflated from getLayoutRes, bound in onViewCreated ahead of initLayout, and unbound
 * in onDestroyView.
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
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.hannesdorfmann.mosby3.mvp.viewstate.MvpViewStateFragment;
import com.hannesdorfmann.mosby3.mvp.viewstate.ViewState;

import icepick.Icepick;

import ru.melritra.charger.ChargeApp;
import ru.melritra.charger.di.components.ActivityComponent;
import ru.melritra.charger.di.components.DaggerFragmentComponent;
import ru.melritra.charger.di.components.FragmentComponent;
import ru.melritra.charger.di.modules.FragmentModule;
import ru.melritra.charger.navigation.Navigator;

public abstract class BaseBleViewStateFragment<V extends MvpView, P extends MvpPresenter<V>, VS extends ViewState<V>>
        extends MvpViewStateFragment<V, P, VS>
        implements IBaseFragment {

    protected OnFragmentInteractionListener mActivityListener;
    protected OnBleInteractionListener bleListener;
    private Unbinder unbinder;

    /**
     * Null until onCreate builds it, so getFragmentComponent returns null if called earlier.
     */
    private FragmentComponent fragmentComponent;

    protected ActivityComponent getActivityComponent() {
        // Depends on mActivityListener, which onAttach sets; called earlier, this throws
        // NullPointerException.
        return mActivityListener.getActivityComponentCallback();
    }

    protected Navigator getNavigator() {
        return mActivityListener.getNavigatorCallback();
    }

    public FragmentComponent getFragmentComponent() {
        return fragmentComponent;
    }

    protected abstract void injectDependencies();

    protected abstract void initLayout(@Nullable Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mActivityListener = (OnFragmentInteractionListener) context;
            // Only OnFragmentInteractionListener is checked, so a host without
            // OnBleInteractionListener throws ClassCastException here.
            bleListener = (OnBleInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Built first so that injectDependencies can use getFragmentComponent. The application is
        // cast to ChargeApp, and FragmentModule receives this fragment.
        fragmentComponent = DaggerFragmentComponent.builder()
                .applicationComponent(((ChargeApp) getActivity().getApplication()).getApplicationComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
        injectDependencies();

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Icepick.restoreInstanceState(this, savedInstanceState);
        // Icepick fields are restored before inflation, so they are set by the time onViewCreated
        // and initLayout read them.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Binding comes first so the view fields are usable inside initLayout.
        initLayout(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings made in onViewCreated after the view is torn down.
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    protected void pushFragment(Fragment fragment, int titleRes) {
        // Hands the fragment to the host, which decides how it is shown and titled.
        mActivityListener.pushFragment(fragment, titleRes);
    }

}
