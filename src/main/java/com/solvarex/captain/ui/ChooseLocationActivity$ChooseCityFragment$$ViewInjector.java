/*
 * Binds the city-picker fragment's views from its layout into its fields and wires its two tab
 * labels to click handlers. inject runs the base binding first, then looks up each view by id and
 * casts it to the field's type. reset clears the same fields after the base reset.
 */
package com.solvarex.captain.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseFragment$$ViewInjector;
import com.solvarex.captain.ui.view.SideBar;

public class ChooseLocationActivity$ChooseCityFragment$$ViewInjector<T extends ChooseLocationActivity.ChooseCityFragment> extends BaseFragment$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binding runs first, so base-class fields are set before this fragment's own
        // fields.
        super.inject(finder, target, source);

        View view;
        // A required lookup fails with an error naming the quoted field if the id is missing from
        // the layout, so an id, its field and these strings must change together.
        view = finder.findRequiredView(source, R.id.editSearch, "field 'editSearch'");
        target.editSearch = finder.castView(view, R.id.editSearch, "field 'editSearch'");
        view = finder.findRequiredView(source, R.id.rvCountry, "field 'rvCountry'");
        target.rvCountry = finder.castView(view, R.id.rvCountry, "field 'rvCountry'");
        view = finder.findRequiredView(source, R.id.tvDialog, "field 'tvDialog'");
        target.tvDialog = finder.castView(view, R.id.tvDialog, "field 'tvDialog'");
        view = finder.findRequiredView(source, R.id.sidebar, "field 'sideBar'");
        target.sideBar = finder.castView(view, R.id.sidebar, "field 'sideBar'");
        view = finder.findRequiredView(source, R.id.tvDomestic, "field 'tvDomestic' and method 'domesticClick'");
        target.tvDomestic = finder.castView(view, R.id.tvDomestic, "field 'tvDomestic'");
        // The debouncing listener drops a repeated click that arrives before the previous one is
        // handled, so a double tap switches the tab only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.domesticClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvInternation, "field 'tvInternation' and method 'internationClick'");
        target.tvInternation = finder.castView(view, R.id.tvInternation, "field 'tvInternation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.internationClick(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        // After this runs, any use of these fields before the next inject finds null.
        target.editSearch = null;
        target.rvCountry = null;
        target.tvDialog = null;
        target.sideBar = null;
        target.tvDomestic = null;
        target.tvInternation = null;
    }
}
