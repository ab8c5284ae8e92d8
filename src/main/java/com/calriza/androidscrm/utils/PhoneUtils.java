package com.calriza.androidscrm.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.calriza.androidscrm.bean.PhoneDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone numbers of the device's contacts (needs READ_CONTACTS).
 */
public class PhoneUtils {

    private final Context mContext;

    public PhoneUtils(Context context) {
        mContext = context;
    }

    /**
     * One entry per number, with the contact's name and the number without spaces or dashes.
     */
    public List<PhoneDto> getPhone() {
        List<PhoneDto> phones = new ArrayList<>();
        Cursor cursor = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor == null) {
            return phones;
        }
        while (cursor.moveToNext()) {
            PhoneDto phoneDto = new PhoneDto();
            phoneDto.setName(cursor.getString(0));
            String number = cursor.getString(1);
            phoneDto.setTelPhone(number == null ? "" : number.replaceAll("[\\s-]", ""));
            phones.add(phoneDto);
        }
        cursor.close();
        return phones;
    }
}
