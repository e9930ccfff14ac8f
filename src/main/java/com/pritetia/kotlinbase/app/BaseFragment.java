/*
 * onViewCreated binds ButterKnife and looks up title and back before it calls initView, so both
 * are ready there. mActivity is set in onAttach by casting the context to Activity, which happens
 * before the view is created.
 */
package com.pritetia.kotlinbase.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pritetia.kotlinbase.R;

import butterknife.ButterKnife;

/**
 * Inflates getLayoutId(), binds the @OnClick methods, finds the title bar (title, back) and calls
 * initView once the view exists.
 */
public abstract class BaseFragment<T> extends Fragment {
    protected Activity mActivity;
    protected TextView title;
    protected View back;

    public abstract int getLayoutId();

    public abstract void initView(View view, Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // findViewById gives null when the layout lacks these ids, so title and back may be null
        // in initView.
        title = view.findViewById(R.id.title);
        back = view.findViewById(R.id.back);
        initView(view, savedInstanceState);
    }
}
