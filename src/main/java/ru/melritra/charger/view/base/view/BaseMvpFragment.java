/*
 * Runs a Mosby MVP fragment's setup in a fixed order. onAttach takes the host as the listener, and
 * onCreate injects dependencies before the presenter is created. onCreateView inflates the
 * subclass layout, and onViewCreated binds views with ButterKnife before calling initLayout.
 * onDestroyView releases those bindings. Subclasses supply the injection, the layout resource and
 * the screen setup.
 */
package ru.melritra.charger.view.base.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import ru.melritra.charger.di.components.ActivityComponent;

/**
 * Base for plain MVP fragments whose host supplies the component through
 * OnFragmentInteractionListener. The host need not implement OnBleInteractionListener.
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>>
        extends MvpFragment<V, P>
        implements IBaseFragment {

    /**
     * Set in onAttach and never cleared here, so getActivityComponent works from the first
     * onCreate onward.
     */
    protected OnFragmentInteractionListener mListener;

    private Unbinder unbinder;

    protected ActivityComponent getActivityComponent() {
        return mListener.getActivityComponentCallback();
    }

    protected abstract void injectDependencies();

    protected abstract void initLayout(@Nullable Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // A host that lacks the interface fails when the fragment attaches, instead of at the
            // first callback.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate, as in BaseBleLceFragment.
        injectDependencies();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super.onViewCreated attaches the view to the presenter before initLayout runs.
        super.onViewCreated(view, savedInstanceState);
        // Binding follows super.onViewCreated. While the presenter is first attached, @BindView
        // fields are still null, and they are filled before initLayout runs.
        unbinder = ButterKnife.bind(this, view);
        initLayout(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned only in onViewCreated, so this step depends on onViewCreated having
        // run for the current view.
        unbinder.unbind();
    }
}
