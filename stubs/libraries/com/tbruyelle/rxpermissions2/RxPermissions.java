package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for rxpermissions2's RxPermissions (no Maven repository which the build uses has the
 * library), a small working replacement over the platform's permission check and request. The
 * constructor adds (once per activity) a headless, retained platform Fragment; that works for any
 * Activity, which is what the app passes. requestEach emits one Permission per name, in the order
 * given, then completes: names already granted (ContextCompat.checkSelfPermission) are answered at
 * once; the others are requested together with the fragment's requestPermissions and answered when
 * its onRequestPermissionsResult comes back (with the rationale flag read at that moment). A name
 * whose request is still pending is not requested again; its answer goes to every subscriber. The
 * request is made when the Observable is subscribed, on the main thread (posted there if the
 * subscription runs elsewhere); answers to requested names are emitted on the main thread, where
 * the fragment receives them. The constructor must run on the main thread. A headless fragment was
 * chosen over answering from a second check right after requesting, so that a name is reported only
 * once the user has answered.
 */
public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final Activity mActivity;
    private final PermissionsFragment mFragment;

    public RxPermissions(Activity activity) {
        mActivity = activity;
        FragmentManager fragmentManager = activity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        mFragment = fragment;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<Observable<Permission>> answers = new ArrayList<>();
            List<String> toRequest = new ArrayList<>();
            synchronized (mFragment.mPending) {
                for (String name : permissions) {
                    if (ContextCompat.checkSelfPermission(mActivity, name) == PackageManager.PERMISSION_GRANTED) {
                        answers.add(Observable.just(new Permission(name, true, false)));
                        continue;
                    }
                    AsyncSubject<Permission> subject = mFragment.mPending.get(name);
                    if (subject == null) {
                        subject = AsyncSubject.create();
                        mFragment.mPending.put(name, subject);
                        toRequest.add(name);
                    }
                    answers.add(subject);
                }
            }
            if (!toRequest.isEmpty()) {
                String[] names = toRequest.toArray(new String[0]);
                mActivity.runOnUiThread(() -> mFragment.requestPermissions(names, PermissionsFragment.REQUEST_CODE));
            }
            return Observable.concat(answers);
        });
    }

    /**
     * Headless fragment that receives the platform's answer and hands it to the waiting subjects.
     */
    public static class PermissionsFragment extends Fragment {

        static final int REQUEST_CODE = 42;

        final Map<String, AsyncSubject<Permission>> mPending = new HashMap<>();

        public PermissionsFragment() {
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE)
                return;
            for (int i = 0; i < permissions.length; i++) {
                AsyncSubject<Permission> subject;
                synchronized (mPending) {
                    subject = mPending.remove(permissions[i]);
                }
                if (subject == null)
                    continue;
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted,
                        !granted && shouldShowRequestPermissionRationale(permissions[i])));
                subject.onComplete();
            }
        }
    }
}
