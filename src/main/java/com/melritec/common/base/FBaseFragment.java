package com.melritec.common.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melritec.common.mvp.BasePresenter;
import com.melritec.common.mvp.BaseView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments, the fragment form of FBaseActivity: the layout (getLayoutId) is
 * inflated and bound with ButterKnife, then initParams reads the saved state and initViews fills it.
 */
public abstract class FBaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    protected P mPresenter;
    /** The inflated layout; null before onCreateView. */
    protected View rootView;
    private Unbinder unbinder;
    private Dialog progressDialog;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initParams(@Nullable Bundle savedInstanceState);

    protected abstract void initViews();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initContentView(inflater, container);
        unbinder = ButterKnife.bind(this, view);
        rootView = view;
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initParams(getArguments());
        initViews();
    }

    @Override
    public void onDestroyView() {
        dismissProgress();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void showProgress() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new Dialog(requireContext());
            progressDialog.setContentView(new ProgressBar(requireContext()));
            progressDialog.setCancelable(false);
            if (progressDialog.getWindow() != null) {
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        progressDialog.show();
    }

    @Override
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public FragmentManager getIFragmentManager() {
        return getChildFragmentManager();
    }

    /** A fragment marked @BindEventBus receives its @Subscribe events while it exists. */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getClass().isAnnotationPresent(com.melritec.common.eventbus.BindEventBus.class)
                && !org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Bound views stay reachable through onDestroyView (subclasses release them after super);
        // the binding is dropped with the fragment.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Inflates the fragment's layout (getLayoutId); a fragment that needs its own inflater overrides it. */
    protected View initContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    /** Same as showProgress(); the message is not shown by the plain progress dialog. */
    public void showProgress(String message) {
        showProgress();
    }
}
