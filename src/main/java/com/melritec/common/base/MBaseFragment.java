package com.melritec.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the binding fragments: startBinding makes mBinding from the binding class the subclass names,
 * then initParams (arguments), initDataBinding, initViews and initObserver run. getRequestTiming says when
 * doRequestData is called: at creation (REQUEST_INIT), each time the page is shown (REQUEST_USER_VISIBLE),
 * or the first time it is shown (REQUEST_INIT_FOR_VISIBLE).
 */
public abstract class MBaseFragment<B extends ViewDataBinding> extends Fragment {
    public static final int REQUEST_INIT = 1;
    public static final int REQUEST_USER_VISIBLE = 1 << 1;
    public static final int REQUEST_INIT_FOR_VISIBLE = 1 << 2;

    protected B mBinding;
    private boolean requestedOnce;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected void initParams(@Nullable Bundle bundle) {
    }

    protected void initDataBinding() {
    }

    protected void initObserver() {
    }

    protected int getRequestTiming() {
        return REQUEST_INIT;
    }

    protected void doRequestData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        startBinding(inflater, container);
        return mBinding.getRoot();
    }

    /** Inflates getLayoutId() into the binding class named by the subclass (its static inflate). */
    @SuppressWarnings("unchecked")
    protected void startBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        Class<?> bindingClass = bindingClass(getClass());
        try {
            Method inflate = bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            mBinding = (B) inflate.invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inflate " + bindingClass, e);
        }
    }

    private static Class<?> bindingClass(Class<?> type) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) superType).getActualTypeArguments()) {
                    if (arg instanceof Class && ViewDataBinding.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
        }
        throw new IllegalStateException(type + " names no binding class");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initParams(getArguments());
        initDataBinding();
        initViews();
        initObserver();
        if ((getRequestTiming() & REQUEST_INIT) != 0) {
            requestedOnce = true;
            doRequestData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        int timing = getRequestTiming();
        if ((timing & REQUEST_USER_VISIBLE) != 0
                || (timing & REQUEST_INIT_FOR_VISIBLE) != 0 && !requestedOnce) {
            requestedOnce = true;
            doRequestData();
        }
    }

    public <T extends ViewModel> T getActivityViewModel(Class<T> modelClass) {
        return new ViewModelProvider(requireActivity()).get(modelClass);
    }

    public <T extends ViewModel> T getFragmentViewModel(Class<T> modelClass) {
        return new ViewModelProvider(this).get(modelClass);
    }

    /** The int argument under key, or null when there is none. */
    @Nullable
    public Integer getIntExtra(String key) {
        Bundle args = getArguments();
        return args != null && args.containsKey(key) ? args.getInt(key) : null;
    }

    /** The string argument under key, or "" when there is none. */
    @NonNull
    public String getStringExtra(String key) {
        Bundle args = getArguments();
        String value = args == null ? null : args.getString(key);
        return value == null ? "" : value;
    }

    /** Whether the page can still act: added to its host, not being removed, its view made, its host alive. */
    public boolean isFragmentEnable() {
        return isAdded() && !isDetached() && !isRemoving() && getView() != null
                && getActivity() != null && !getActivity().isFinishing();
    }

    /** Whether the page is still attached with its views (safe to update them from a callback). */
    public boolean attachFrame() {
        return isAdded() && !isDetached() && getView() != null && mBinding != null;
    }
}
