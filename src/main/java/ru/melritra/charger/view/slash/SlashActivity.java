/*
 * Startup screen activity that shows an animated particle background and leaves the routing
 * decision to an injected presenter. On a first creation, with no saved state, it asks the
 * presenter to check the device. The presenter later calls back openMainActivity,
 * openSearchActivity, or showError followed by closeApp. Each of these except showError finishes
 * the activity. The isActive flag covers the window between onStart and onStop. The same window
 * starts and stops the particle animation, and isShowView reports the flag.
 */
package ru.melritra.charger.view.slash;

import android.os.Build;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.BindView;

import com.doctoror.particlesdrawable.ParticlesDrawable;

import ru.melritra.charger.R;
import ru.melritra.charger.view.base.view.BaseMvpActivity;

public class SlashActivity extends BaseMvpActivity<SlashMvpView, SlashPresenter<SlashMvpView>> implements SlashMvpView {

    /**
     * Filled by the members injector; createPresenter returns this same instance, so the field and
     * the base class share one presenter.
     */
    @Inject
    SlashPresenter slashPresenter;
    @BindView(R.id.background)
    RelativeLayout background;

    private ParticlesDrawable mDrawable;
    private boolean isActive;

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {

        setContentView(R.layout.activity_slash);
        // From API 24 the drawable comes from the customized drawable resource; older versions use
        // a ParticlesDrawable with its default settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mDrawable = (ParticlesDrawable) getDrawable(R.drawable.particles_customized);
        } else {
            mDrawable = new ParticlesDrawable();
        }

        background.setBackground(mDrawable);
        setUpToolbar(false);
        // Runs only on a fresh start: after a configuration change the saved state is non-null, so
        // the device check and its delayed navigation are not scheduled again.
        if (savedInstanceState == null) {
            slashPresenter.checkDevice();
        }
    }

    @Override
    public SlashPresenter createPresenter() {
        return slashPresenter;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean isShowView() {
        return isActive;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // True only between onStart and onStop, the span in which the particles are animating.
        isActive = true;
        mDrawable.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
        mDrawable.stop();
    }

    @Override
    public void openMainActivity() {
        // The contract calls this the main screen, but it navigates to the control activity;
        // finishing keeps the user from returning to this screen.
        navigator.navigateToControlActivity(context);
        finish();

    }

    @Override
    public void openSearchActivity() {
        navigator.navigateToSearchActivity(context);
        finish();

    }

    @Override
    public void closeApp() {
        finish();
    }

    @Override
    public void showError(int messageResId) {
        Toast.makeText(this, messageResId, Toast.LENGTH_LONG).show();
    }
}
