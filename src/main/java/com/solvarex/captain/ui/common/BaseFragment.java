package com.solvarex.captain.ui.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment whose view is getLayoutRes(), with its views injected and its @Arg fields filled.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectArgs(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflate(this, getLayoutRes(), inflater, container);
    }

    protected abstract int getLayoutRes();

    static View inflate(Fragment f, int layoutRes, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(layoutRes, container, false);
        ButterKnife.inject(f, view);
        return view;
    }

    /**
     * No FragmentArgs processor runs, so the committed XBuilder.injectArguments is called here.
     * A fragment without a builder has no @Arg fields.
     */
    static void injectArgs(Fragment f) {
        Class<?> c = f.getClass();
        try {
            Class.forName(c.getName() + "Builder").getMethod("injectArguments", c).invoke(null, f);
        } catch (ClassNotFoundException e) {
            // no @Arg fields
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
