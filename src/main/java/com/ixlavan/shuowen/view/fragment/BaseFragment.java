package com.ixlavan.shuowen.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixlavan.shuowen.utils.DebugChecker;
import com.trello.rxlifecycle3.components.support.RxFragment;

import d.a.u0.b_2;
import d.a.u0.c_2;

public abstract class BaseFragment extends RxFragment {

    /**
     * Created in onViewCreated, so addDisposable before the view exists hits a null field.
     */
    private b_2 disposables;

    protected void addDisposable(c_2 disposable) {
        disposables.c(disposable);
    }

    public abstract int getLayoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState,View root);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // A non-positive id inflates nothing; debug builds throw via DebugChecker, others get a
        // fragment with no view.
        if (layoutId > 0) {
            View root = inflater.inflate(layoutId, container, false);
            initView(savedInstanceState,root);
            return root;
        } else {
            DebugChecker.throwIfDebuggableMessage("layoutId MUST NOT zero! layoutId=" + layoutId);
            return null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        disposables = new b_2();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes everything added since onViewCreated, so subscriptions end with the view rather
        // than the fragment.
        disposables.h();
    }
}
