package com.melritec.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.melritec.common.mvp.BasePresenter;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the binding screens (the activity form of MBaseFragment): the content is the binding
 * class the subclass names, inflated and set as the screen's content; then initDataBinding, the
 * route's extras (initParams), initViews and initObserver run, in that order.
 * translucentStatusBarColor runs before the content is set.
 */
public abstract class MBaseActivity<B extends ViewDataBinding> extends FBaseActivity<BasePresenter> {
    protected B mBinding;

    protected void initDataBinding() {
    }

    protected void initObserver() {
    }

    /** The route's extras reach a binding screen through @Autowired injection (FBaseActivity.onCreate), before this runs. */
    @Override
    protected void initParams() {
    }

    /** The status bar look of the screen; by default the system's. */
    protected void translucentStatusBarColor() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initObserver();
    }

    @Override
    protected void initContentView() {
        translucentStatusBarColor();
        startBinding(getLayoutInflater());
        setContentView(mBinding.getRoot());
        rootView = mBinding.getRoot();
        setFitsSystemWindows();
        initDataBinding();
    }

    /** Inflates the binding class named by the subclass (its static inflate). */
    @SuppressWarnings("unchecked")
    protected void startBinding(LayoutInflater inflater) {
        Class<?> bindingClass = bindingClass(getClass());
        try {
            Method inflate = bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            mBinding = (B) inflate.invoke(null, inflater, null, false);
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

    public <T extends ViewModel> T getActivityViewModel(Class<T> modelClass) {
        return new ViewModelProvider(this).get(modelClass);
    }
}
