/*
 * Runs the invite-friend flow against a fake phone book registered as the contacts provider.
 * PhoneBook answers the contacts query with three people and any other query with one number
 * chosen by the contact id. The test logs in a leader and opens the invite screen. It checks that
 * confirming an empty pick gives a toast, then picks both listed contacts and checks the SMS
 * intent's recipients and body.
 */
package com.solvarex.captain.ui.common;

import static com.solvarex.captain.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.support.v7.widget.RecyclerView;

import com.solvarex.captain.R;
import com.solvarex.captain.Seed;
import com.solvarex.captain.ui.GuideNavActivity;
import com.solvarex.captain.ui.login.LoginTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendTest {

    /** The phone book: three contacts, one of them without a number. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Only an exact match on the contacts URI gets the people list, and every other URI gets
         * the number cursor.
         */
        @Override
        public Cursor query(Uri uri, String[] p, String sel, String[] args, String order) {
            if (uri.equals(Contacts.CONTENT_URI)) {
                // HAS_PHONE_NUMBER "0" on the second contact is what the list is expected to
                // filter out.
                MatrixCursor c = new MatrixCursor(new String[]{Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER});
                c.addRow(new Object[]{"1", "张三", "1"});
                c.addRow(new Object[]{"2", "无号码", "0"});
                c.addRow(new Object[]{"3", "李四", "1"});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{Phone.NUMBER});
            // The first selection argument must be the contact id: "1" gives 13800000001, and any
            // other id gives 13800000003.
            c.addRow(new Object[]{"1".equals(args[0]) ? "13800000001" : "13800000003"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The provider is read-only: insert, delete and update change nothing and report nothing
         * done.
         */
        @Override
        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void emptyPickIsRefusedThenSmsGoesToThePickedContactsWithTheInviteText() {
        // Registers PhoneBook under the contacts authority before the screen queries it.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        GuideNavActivity home = LoginTest.login(Seed.account("LEADER", "邀请者").phone);
        tap(home, R.id.llInviteFriend);
        InviteFriendActivity a = next(InviteFriendActivity.class);
        tap(a, R.id.tvInvite);
        final RecyclerView rv = a.mContactsDialogView.findViewById(R.id.rvContact);
        // Two rows are expected, because the contact without a number is left out.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Measures and lays out the list by hand so that getChildAt returns row views to click.
        rv.measure(480, 800);
        rv.layout(0, 0, 480, 800);
        a.mContactsDialogView.findViewById(R.id.tvYes).performClick();
        assertEquals(a.getString(R.string.pick_contact_not_empty), ShadowToast.getTextOfLatestToast());
        // Picks 张三 and then 李四, in the order their numbers later appear.
        rv.getChildAt(0).performClick();
        rv.getChildAt(1).performClick();
        a.mContactsDialogView.findViewById(R.id.tvYes).performClick();
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        // The picked numbers follow "smsto:" and are joined by ";" in pick order.
        assertEquals("smsto:13800000001;13800000003", sms.getDataString());
        assertEquals(a.getString(R.string.sms_temp), sms.getStringExtra("sms_body"));
    }
}
