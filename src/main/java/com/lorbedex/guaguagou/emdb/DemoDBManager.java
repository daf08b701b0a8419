/*
 * Keeps a one-table SQLite database of chat users, keyed by account and holding nickname and
 * avatar. A lazily created singleton built on the application context owns the open helper, and
 * all access methods are synchronized on it, so concurrent callers are serialised. getContactList
 * joins the server's friend list with these local rows.
 */
package com.lorbedex.guaguagou.emdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorbedex.guaguagou.base.BaseApplication;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 聊天用户本地库：按聊天账号（手机号）保存昵称和头像，联系人列表取聊天服务器上的好友并配上本地的昵称头像。
 */
public class DemoDBManager {
    private static final String TABLE_USER = "users";
    private static final String COLUMN_USERNAME = "username";
    private static final String COLUMN_NICK = "nick";
    private static final String COLUMN_AVATAR = "avatar";
    private static DemoDBManager instance;
    private final SQLiteOpenHelper dbHelper;

    private DemoDBManager(Context context) {
        // Version 1 with an empty onUpgrade: raising the version keeps the old table unchanged, so
        // any schema change needs code in onUpgrade.
        dbHelper = new SQLiteOpenHelper(context, "guaguagou_chat.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // username is the primary key, which lets saveUser's replace overwrite an
                // account's row instead of adding a second one.
                db.execSQL("CREATE TABLE " + TABLE_USER + " (" + COLUMN_USERNAME + " TEXT PRIMARY KEY, "
                        + COLUMN_NICK + " TEXT, " + COLUMN_AVATAR + " TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized DemoDBManager getInstance() {
        if (instance == null) {
            // Needs BaseApplication.onCreate to have run, since the application instance is null
            // before that.
            instance = new DemoDBManager(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * 好友列表，键为聊天账号。未登录聊天服务器时为空。
     */
    public synchronized Map<String, EaseUser> getContactList() {
        Map<String, EaseUser> users = new Hashtable<>();
        List<String> usernames;
        try {
            // Asks the chat server for the friend list. Any HyphenateException yields an empty
            // map, so callers cannot tell a failure from having no friends.
            usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();
        } catch (HyphenateException e) {
            return users;
        }
        for (String username : usernames) {
            EaseUser user = getUser(username);
            // Hashtable rejects null values, so a friend with no local row gets a bare EaseUser.
            // For example, friends a and b with only a cached give a with its nickname and b with
            // none.
            users.put(username, user != null ? user : new EaseUser(username));
        }
        return users;
    }

    /**
     * 本地没有该账号时返回 null。
     */
    public synchronized EaseUser getUser(String username) {
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE_USER, new String[]{COLUMN_NICK, COLUMN_AVATAR},
                COLUMN_USERNAME + " = ?", new String[]{username}, null, null, null);
        EaseUser user = null;
        // Only the first row is read; the primary key allows at most one per username.
        if (cursor.moveToFirst()) {
            user = new EaseUser(username);
            user.setNickname(cursor.getString(0));
            user.setAvatar(cursor.getString(1));
        }
        // The cursor is closed before returning; the returned user holds the strings already read
        // from it.
        cursor.close();
        return user;
    }

    public synchronized void saveUser(EaseUser user) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_USERNAME, user.getUsername());
        values.put(COLUMN_NICK, user.getNickname());
        values.put(COLUMN_AVATAR, user.getAvatar());
        // replace inserts a new row, or overwrites the row whose username matches.
        dbHelper.getWritableDatabase().replace(TABLE_USER, null, values);
    }
}
