// Stand-in for the operations SDK's base fragment (com.bafenyi.zh.bafenyilib): inflates
// getBaseLayoutId(), binds ButterKnife and calls initBaseView.
package com.bafenyi.zh.bafenyilib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BFYBaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getBaseLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initBaseView(savedInstanceState);
        return view;
    }

    protected abstract int getBaseLayoutId();

    protected abstract void initBaseView(Bundle savedInstanceState);
}
