/*
 * Binds InviteFriendActivity's views once its layout is in place. inject lets the parent binder
 * handle inherited views first, then looks up the title TextView and routes clicks on the invite
 * view to inviteClick through a debouncing listener. reset undoes the parent's bindings and then
 * clears the title reference.
 */
package com.solvarex.captain.ui.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;

public class InviteFriendActivity$$ViewInjector<T extends InviteFriendActivity> extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        // findRequiredView fails with the quoted description if the layout lacks this id.
        view = (View) finder.findRequiredView(source, R.id.tvInvite, "method 'inviteClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.inviteClick();
            }
        });
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.tvTitle = null;
    }
}
