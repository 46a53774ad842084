/*
 * Base for fragments that inflate a layout chosen by id and tie Rx subscriptions to the life of
 * their view. onCreateView gets the id from getLayoutId, inflates it without attaching it and
 * hands the root to initView. onViewCreated then creates the container that addDisposable fills,
 * and onDestroyView disposes all of it.
 */
package com.ixlavan.shuowen.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixlavan.shuowen.utils.DebugChecker;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment extends RxFragment {

    private CompositeDisposable disposables;

    /**
     * Call only after onViewCreated, since the container is null before that.
     */
    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public abstract int getLayoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState,View root);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // An id of zero or below skips inflation and initView and returns null.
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
        disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.dispose();
    }
}
