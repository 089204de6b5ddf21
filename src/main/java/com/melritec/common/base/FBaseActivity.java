package com.melritec.common.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.melritec.common.mvp.BasePresenter;
import com.melritec.common.mvp.BaseView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: setupComponent creates the presenter, the layout (getLayoutId, 0 for
 * none) is set and bound with ButterKnife, then initParams reads the intent and initViews fills
 * the screen. A presenter is attached to the screen when the screen is its view.
 */
public abstract class FBaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    protected P mPresenter;
    private Unbinder unbinder;
    private Dialog progressDialog;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initParams();

    protected abstract void initViews();

    public void setupComponent() {
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupComponent();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initContentView();
        // the route's @Autowired fields (a generated Class$$ARouter$$Autowired, where the screen has one)
        if (com.melritec.common.router.RouteRegistry.isReady()) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        }
        initParams();
        initViews();
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // Bound views stay reachable through the subclasses' onDestroy (they release them after
        // super, as with FBaseFragment); the binding goes with the activity.
        unbinder = null;
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = createLoadingDialog(this, null);
        }
        progressDialog.show();
    }

    @Override
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean isProgressShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public FragmentManager getIFragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * Sets the screen's content: the layout of getLayoutId (0 for none), bound with ButterKnife.
     * A screen that builds its content another way (a view binding) overrides this.
     */
    protected void initContentView() {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            rootView = ((android.view.ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            initBaseView();
            unbinder = ButterKnife.bind(this);
            setFitsSystemWindows();
        }
    }

    private io.reactivex.disposables.CompositeDisposable lifecycleDisposable;
    private boolean swipeBackEnable = true;

    /** Subscriptions disposed with this activity. */
    public io.reactivex.disposables.CompositeDisposable getLifecycleDisposable() {
        if (lifecycleDisposable == null) {
            lifecycleDisposable = new io.reactivex.disposables.CompositeDisposable();
            getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@androidx.annotation.NonNull androidx.lifecycle.LifecycleOwner owner) {
                    lifecycleDisposable.dispose();
                }
            });
        }
        return lifecycleDisposable;
    }

    /** Whether the back swipe gesture may close this page. */
    public void setSwipeBackEnable(Boolean enable) {
        swipeBackEnable = enable == null || enable;
    }

    public boolean isSwipeBackEnable() {
        return swipeBackEnable;
    }

    public android.app.Activity activity() {
        return this;
    }

    /** The content root of this page. */
    public android.view.View getRootView() {
        return findViewById(android.R.id.content);
    }

    /** The page name analytics report for this screen. */
    public String getSensorPageName() {
        return getClass().getSimpleName();
    }

    public String getScreenUrl() {
        return getSensorPageName();
    }

    /** The content root fits system windows (status bar) unless a screen decides otherwise. */
    protected void setFitsSystemWindows() {
        android.view.View root = getRootView();
        if (root instanceof android.view.ViewGroup && ((android.view.ViewGroup) root).getChildCount() > 0) {
            ((android.view.ViewGroup) root).getChildAt(0).setFitsSystemWindows(true);
        }
    }

    /** The root view of the screen's layout (set before initBaseView). */
    protected android.view.View rootView;

    /**
     * Runs once the screen's layout is set, before its views are bound: a base screen adds to the
     * layout here (e.g. inflates a subclass's content into its frame).
     */
    protected void initBaseView() {
    }

    /** Shows the progress; message says what is going on (the spinner shows no text). */
    public void showProgress(String message) {
        showProgress();
    }

    /** Closes the page after a short moment (so what it started can show first). */
    public void finishDelay() {
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(this::finish, 300);
    }

    /** The skin changed: the one skin is the app's own resources, so the screen is only redrawn. */
    public void applySkin() {
        android.view.View content = rootView != null ? rootView : getWindow().getDecorView();
        content.invalidate();
    }

    /** The loading dialog shown by showProgress, on the given page (a spinner; msg is not shown). */
    public Dialog createLoadingDialog(android.app.Activity activity, String msg) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
