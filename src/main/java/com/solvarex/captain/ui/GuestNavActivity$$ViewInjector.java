/*
 * Binds the guest screen's pager and tab group into the activity's fields and sends clicks on the
 * rbMe button to the login handler. inject runs after the base binding; reset clears only the two
 * fields.
 */
package com.solvarex.captain.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseActivity$$ViewInjector;

public class GuestNavActivity$$ViewInjector<T extends GuestNavActivity> extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.vpGuestNav, "field 'vpGuestNav'");
        target.vpGuestNav = finder.castView(view, R.id.vpGuestNav, "field 'vpGuestNav'");
        view = finder.findRequiredView(source, R.id.rgTabs, "field 'rgTabs'");
        target.rgTabs = finder.castView(view, R.id.rgTabs, "field 'rgTabs'");
        // rbMe is only wired to a click method, so no field holds it and reset has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.rbMe, "method 'loginBtnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginBtnClick(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.vpGuestNav = null;
        target.rgTabs = null;
    }
}
