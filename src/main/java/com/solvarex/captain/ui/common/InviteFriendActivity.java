/*
 * Lets the user pick phone contacts and opens the SMS app with their numbers and a prefilled
 * invitation. The first tap on the invite view builds a bottom dialog and caches it. That dialog
 * holds a contact list whose rows are read through getContacts inside a TaskHelper job and handed
 * to ContactAdapter when the job finishes. ContactAdapter keeps each contact's checked state on
 * the SmsContact itself and mirrors it in a selected list, which the confirm button turns into an
 * smsto URI. Later taps reuse the same dialog view, so the list is loaded only once and earlier
 * selections remain.
 */
package com.solvarex.captain.ui.common;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.solvarex.captain.R;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.common.TaskHelper;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.ui.view.TBBDialog;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendActivity extends BaseActivity {

    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        tvTitle.setText("邀请好友");
        String role = getIntent().getStringExtra("role");
    }

    @OnClick(R.id.tvInvite)
    public void inviteClick() {
        // The dialog and its content view are created on the first tap only; every later tap just
        // shows the cached view again.
        if (mContactsDialog == null) {
            mContactsDialog = new TBBDialog(this);
        }
        if (mContactsDialogView == null) {
            mContactsDialogView = LayoutInflater.from(this).inflate(R.layout.view_multi_contact_selector, null);
            ButterKnife.<TextView>findById(mContactsDialogView, R.id.tvTitle).setText("选择联系人");
            final View loadingView = ButterKnife.findById(mContactsDialogView, R.id.loadingView);
            RecyclerView rvContact = ButterKnife.findById(mContactsDialogView, R.id.rvContact);
            rvContact.setLayoutManager(new LinearLayoutManager(this));
            final ContactAdapter adapter = new ContactAdapter();
            rvContact.setAdapter(adapter);
            ButterKnife.findById(mContactsDialogView, R.id.tvYes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty selection only shows a toast and leaves the dialog open.
                    if(adapter.getSelectedList().size() == 0){
                        ToastUtils.show(InviteFriendActivity.this, InviteFriendActivity.this.getResources().getString(R.string.pick_contact_not_empty));
                    }else {
                        // Each number is followed by a semicolon, e.g. 111 and 222 build
                        // "smsto:111;222;", and the substring drops the final character to give
                        // "smsto:111;222"; the list is non-empty here, so there is always a
                        // trailing semicolon to cut.
                        StringBuilder sb = new StringBuilder("smsto:");
                        for(SmsContact contact : adapter.getSelectedList()){
                            sb.append(contact.getPhone()).append(";");
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sb.substring(0, sb.length() - 1)));
                        // sms_body carries the invitation template text into the messaging app's
                        // compose screen.
                        intent.putExtra("sms_body", InviteFriendActivity.this.getResources().getString(R.string.sms_temp));
                        startActivityForResult(intent, 10);
                    }
                }
            });
            ButterKnife.findById(mContactsDialogView, R.id.imgBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContactsDialog.dismiss();
                }
            });
            // getContacts is called from onBackground and the adapter is touched only in onUi;
            // contacts are gathered in this job's own list before being handed over.
            new TaskHelper(new TaskHelper.LightWork() {
                List<SmsContact> contacts = new ArrayList<SmsContact>();

                @Override
                public void onBackground() {
                    contacts.addAll(getContacts());
                }

                @Override
                public void onUi() {
                    // INVISIBLE hides the loading indicator but keeps its space in the layout.
                    loadingView.setVisibility(View.INVISIBLE);
                    adapter.setDataList(contacts);
                }
            }).doLightWork();
        }
        mContactsDialog.showBottom(mContactsDialogView);
    }

    /**
     * Walks every contact and, where the HAS_PHONE_NUMBER column is above zero, runs a second
     * query on the phone table for that contact id. Only contacts that end up with a non-empty
     * number are returned; when the contact table is empty the result is an empty list.
     */
    private List<SmsContact> getContacts() {
        List<SmsContact> contacts = new ArrayList<SmsContact>();
        ContentResolver cr = getContentResolver();
        Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        if (cur.getCount() > 0) {
            while (cur.moveToNext()) {
                String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String phoneNo = "";
                // The flag column is read as a string and parsed, so a contact is looked up only
                // when it is above zero.
                if (Integer.parseInt(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                    Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                    // Only the first phone row of a contact is used; any further numbers are
                    // ignored.
                    if (pCur.moveToNext()) {
                        phoneNo = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    }
                    pCur.close();
                }
                if (!StringUtils.isEmpty(phoneNo)) {
                    SmsContact contact = new SmsContact(name, phoneNo);
                    contacts.add(contact);
                }
            }
        }
        // The outer cursor is closed whether or not any rows were read.
        cur.close();
        return contacts;
    }

    /**
     * Dialog and its content view, both null until the first inviteClick and reused afterwards.
     */
    TBBDialog mContactsDialog;
    View mContactsDialogView;

    /**
     * Shows dataList, which starts empty until setDataList. The selected flag on each SmsContact
     * and selectedList are toggled together, so selectedList holds exactly the checked contacts in
     * the order they were picked.
     */
    final class ContactAdapter extends RecyclerView.Adapter{

        private List<SmsContact> dataList = new ArrayList<>();

        private List<SmsContact> selectedList = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
            return new ContactViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ContactViewHolder vh = (ContactViewHolder) holder;
            final SmsContact contact = dataList.get(position);
            vh.tvName.setText(contact.getName());
            vh.tvPhone.setText(contact.getPhone());
            // The indicator is set from the contact on every bind, so recycled rows show the right
            // state while scrolling.
            vh.ivRd.setSelected(contact.isSelected());
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the indicator and the contact's flag, then adds or removes the
                    // contact from selectedList according to the new flag, so a contact is never
                    // added twice.
                    vh.ivRd.setSelected(!contact.isSelected());
                    contact.setSelected(!contact.isSelected());
                    if(contact.isSelected()){
                        selectedList.add(contact);
                    }else {
                        selectedList.remove(contact);
                    }
                }
            });
        }

        public List<SmsContact> getSelectedList(){
            return selectedList;
        }

        /**
         * Keeps the given list itself rather than a copy and redraws every row.
         */
        public void setDataList(List<SmsContact> dataList){
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Looks up the name, phone and indicator views once per holder so binding does no
         * searching.
         */
        class ContactViewHolder extends RecyclerView.ViewHolder{

            public ContactViewHolder(View itemView) {
                super(itemView);
                tvName = ButterKnife.findById(itemView, R.id.tvName);
                tvPhone = ButterKnife.findById(itemView, R.id.tvPhone);
                ivRd = ButterKnife.findById(itemView, R.id.ivRd);
            }

            TextView tvName;
            TextView tvPhone;
            View ivRd;
        }
    }

    /**
     * A contact's display name and phone number plus its checked state, which starts false.
     */
    final class SmsContact{

        private String name;
        private String phone;
        private boolean selected;

        public SmsContact(String name, String phone) {
            this.name = name;
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
