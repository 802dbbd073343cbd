package com.ss.union.game.sdk.common.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * An SDK window. Its layout and views are looked up by resource name, so the SDK needs no R class.
 */
public abstract class BaseFragment extends DialogFragment {
    private View rootView;

    /**
     * @return false when the window can't show with this argument
     */
    protected abstract boolean initArgument(Bundle argument);

    /**
     * @return the layout's resource name
     */
    protected abstract String getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void loadData();

    protected abstract void initListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(identifier(getLayoutId(), "layout"), container, false);
        initView();
        initData();
        initListener();
        loadData();
        return rootView;
    }

    protected View findViewById(String name) {
        return rootView.findViewById(identifier(name, "id"));
    }

    private int identifier(String name, String type) {
        return getResources().getIdentifier(name, type, getActivity().getPackageName());
    }

    protected void back() {
        dismiss();
    }
}
