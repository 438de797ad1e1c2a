/*
 * Renders each data entry as a read-only CalendarCard: it creates a fresh card for every view
 * holder and, on bind, attaches the entry at that position. Header and footer handling is
 * inherited from LoadMoreAdapter.
 */
package com.solvarex.captain.ui.guide;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.solvarex.captain.ui.common.BaseViewHolder;
import com.solvarex.captain.ui.common.FooterViewHolder;
import com.solvarex.captain.ui.common.HeaderViewHolder;
import com.solvarex.captain.ui.common.LoadMoreAdapter;
import com.solvarex.captain.ui.view.CalendarCard;
import com.solvarex.captain.ui.view.CustomCalendar;

import java.util.List;

public class ScheduleListAdapter extends LoadMoreAdapter<ScheduleListAdapter.MyViewHodler, HeaderViewHolder, FooterViewHolder, List<CustomCalendar>> {

    private RecyclerView mRv;

    public ScheduleListAdapter(List<CustomCalendar> leaders, RecyclerView rv) {
        super(leaders);
        mRv = rv;
    }

    @Override
    public MyViewHodler onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        // The card is built from the RecyclerView's context, which is why the adapter keeps mRv;
        // setEditMode(false) turns off editing on the card.
        CalendarCard calendarCard = new CalendarCard(mRv.getContext());
        calendarCard.setEditMode(false);
        return new MyViewHodler(calendarCard);
    }

    @Override
    public void onWrapBindViewHolder(MyViewHodler holder, int position) {
        holder.calendarCard.attach(getDataList().get(position));
    }

    public class MyViewHodler extends BaseViewHolder {

        CalendarCard calendarCard;

        public MyViewHodler(View itemView) {
            super(itemView);

            // The holder casts its item view, so any view that is not a CalendarCard is rejected
            // at construction with IllegalArgumentException.
            if (!(itemView instanceof CalendarCard)) {
                throw new IllegalArgumentException("itemView must be CalendarCard...");
            } else {
                calendarCard = (CalendarCard) itemView;
            }
        }
    }
}
