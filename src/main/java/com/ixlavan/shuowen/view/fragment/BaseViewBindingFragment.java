/*
 * Base for fragments whose view comes from a generated ViewBinding class, found at runtime from
 * the subclass's type argument. onCreateView calls that class's static inflate by reflection,
 * keeps the result in binding and hands its root to initView. The disposable container lives from
 * onViewCreated to onDestroyView, which also clears binding.
 */
package com.ixlavan.shuowen.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseViewBindingFragment<VB extends ViewBinding> extends RxFragment {

    private CompositeDisposable disposables;
    protected VB binding;

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public abstract void initView(@Nullable Bundle savedInstanceState,View root);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The concrete fragment must extend this class directly with a concrete type. For
        // FooFragment extends BaseViewBindingFragment<FragmentFooBinding>, FragmentFooBinding is
        // used; otherwise this cast fails outside the try.
        Type superclass = getClass().getGenericSuperclass();
        Class<VB> vbClass = (Class<VB>) ((ParameterizedType) superclass).getActualTypeArguments()[0]; //获取父类的第一个泛型参数，即ViewBinding类型
        Method method = null;
        try {
            method = vbClass.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // The receiver is null because inflate is static; any failure returns null without
            // calling initView.
            binding = (VB) method.invoke(null, inflater, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        initView(savedInstanceState,binding.getRoot());
        return binding.getRoot();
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
        binding = null;
    }
}
