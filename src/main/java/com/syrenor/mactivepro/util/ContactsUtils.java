/*
 * Runs one query over the phone-number rows, sorted by display name in ascending order. It moves
 * the cursor straight to the first row of the requested page and copies rows into MyContacts
 * objects until the page is full or the rows run out, then wraps them in a Page. Each row is one
 * phone number, so a contact with several numbers appears once per number.
 */
package com.syrenor.mactivepro.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.syrenor.mactivepro.mcwear.vo.MyContacts;
import com.syrenor.mactivepro.mcwear.vo.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone's contacts with their numbers, a page at a time, sorted by name.
 */
public class ContactsUtils {
    private final Context context;

    public ContactsUtils(Context context) {
        this.context = context;
    }

    /**
     * page counts from 1. Returns null when the contacts cannot be read (no permission).
     */
    public Page getContactsByPage(int pageSize, int page) {
        String[] projection = {ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        List<MyContacts> list = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
            // A start position past the last row gives an empty page, not null. For example, page
            // 3 with pageSize 20 starts at row 40, and with only 35 rows the move fails. Page 0 or
            // less gives a negative position and also an empty page.
            if (cursor == null || !cursor.moveToPosition((page - 1) * pageSize)) {
                Page empty = new Page();
                empty.data = list;
                return empty;
            }
            // Do-while, because moveToPosition already put the cursor on the page's first row. At
            // least that row is always added, and the loop then stops at pageSize rows or at the
            // last row.
            do {
                MyContacts contacts = new MyContacts();
                contacts.setIdx(cursor.getString(0));
                contacts.setName(cursor.getString(1));
                contacts.setPhone(cursor.getString(2));
                list.add(contacts);
            } while (list.size() < pageSize && cursor.moveToNext());
        } catch (SecurityException e) {
            // A null result means the read was refused, which callers can tell apart from an empty
            // page.
            return null;
        }
        Page result = new Page();
        result.data = list;
        return result;
    }
}
