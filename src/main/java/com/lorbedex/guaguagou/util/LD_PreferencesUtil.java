/*
 * Stores and reads values in the app's default SharedPreferences, which each public method obtains
 * from BaseApplication.getInstance(), so all of them work on one shared store keyed by name.
 * Primitive and String values map straight to the matching put and get calls, and the readers
 * return the caller's default when the key is absent. Objects are turned into bytes with Java
 * serialization, Base64-encoded and stored as a string. setObject and getObject must therefore
 * agree on the key, and the class must still be loadable and compatible when it is read back. A
 * key written by one typed setter should be read back with the getter of the same type.
 */
package com.lorbedex.guaguagou.util;

import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.lorbedex.guaguagou.base.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class LD_PreferencesUtil {
	/**
	 * Uses commit(), which writes to disk synchronously and blocks the calling thread, while the
	 * boolean, float, long and remove methods use apply(), which updates memory at once and writes
	 * to disk in the background.
	 */
	public static void saveIntData(String dataName, int data) {
		android.preference.PreferenceManager
				.getDefaultSharedPreferences(BaseApplication.getInstance())
				.edit().putInt(dataName, data).commit();
	}

	public static void saveBooleanData(String dataName, boolean data) {
		android.preference.PreferenceManager
				.getDefaultSharedPreferences(BaseApplication.getInstance())
				.edit().putBoolean(dataName, data).apply();
	}

	public static void saveFloatData(String dataName, float data) {
		android.preference.PreferenceManager
				.getDefaultSharedPreferences(BaseApplication.getInstance())
				.edit().putFloat(dataName, data).apply();
	}

	/**
	 * Removing a key that does not exist has no effect; afterwards the getters return their
	 * defaults for that key.
	 */
	public static void removeData(String dataName) {
		android.preference.PreferenceManager
				.getDefaultSharedPreferences(BaseApplication.getInstance())
				.edit().remove(dataName).apply();
	}

	public static void saveLongData(String dataName, long data) {
		android.preference.PreferenceManager
				.getDefaultSharedPreferences(BaseApplication.getInstance())
				.edit().putLong(dataName, data).apply();
	}

	/**
	 * Also commits synchronously, so the string is on disk when this returns; the boolean result
	 * of commit() is discarded.
	 */
	public static void saveStringData(String dataName, String data) {
		android.preference.PreferenceManager
				.getDefaultSharedPreferences(BaseApplication.getInstance())
				.edit().putString(dataName, data).commit();
	}

	/**
	 * defaultData is returned only when the key is missing; a key stored under another type makes
	 * SharedPreferences throw ClassCastException instead.
	 */
	public static int getIntData(String dataName, int defaultData) {
		return android.preference.PreferenceManager
				.getDefaultSharedPreferences(BaseApplication.getInstance())
				.getInt(dataName, defaultData);
	}

	public static boolean getBooleanData(String dataName, boolean defaultData) {
		return android.preference.PreferenceManager
				.getDefaultSharedPreferences(BaseApplication.getInstance())
				.getBoolean(dataName, defaultData);
	}

	public static float getFloatData(String dataName, float defaultData) {
		return android.preference.PreferenceManager
				.getDefaultSharedPreferences(BaseApplication.getInstance())
				.getFloat(dataName, defaultData);
	}

	public static long getLongData(String dataName, long defaultData) {
		return android.preference.PreferenceManager
				.getDefaultSharedPreferences(BaseApplication.getInstance())
				.getLong(dataName, defaultData);
	}

	public static String getStringData(String dataName, String defaultData) {
		return android.preference.PreferenceManager
				.getDefaultSharedPreferences(BaseApplication.getInstance())
				.getString(dataName, defaultData);
	}

	/**
	 * 存储对象
	 * 
	 * @param key
	 *            标识
	 * @param object
	 *            需要存储的对象
	 */
	public static void setObject(String key, Object object) {
		SharedPreferences sharedPreferences = android.preference.PreferenceManager
				.getDefaultSharedPreferences(BaseApplication.getInstance());
		// The stream lives only in memory; its bytes are taken after writeObject so that the
		// complete serialized form is encoded.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(baos);
			// Throws NotSerializableException, an IOException, if the object or any object it
			// reaches is not Serializable; the catch below prints it and nothing is stored.
			oos.writeObject(object);
			// 将对象序列化为byte数组存入其中
			String serializableObjectBase64 = new String(Base64.encode(
					baos.toByteArray(), Base64.DEFAULT));
			// The edit is applied asynchronously, so getObject sees the new string at once while
			// it reaches disk later.
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(key, serializableObjectBase64);
			editor.apply();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				baos.close();
				if (oos != null)
					oos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取序列化对象
	 * 
	 * @param key
	 *            标识
	 * @return 返回序列化的对象
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getObject(String key) {
		SharedPreferences sharedPreferences = android.preference.PreferenceManager
				.getDefaultSharedPreferences(BaseApplication.getInstance());
		// A missing key skips decoding and falls through to the null return at the end.
		if (sharedPreferences.contains(key)) {
			String str = sharedPreferences.getString(key, null);
			// Uses the same Base64.DEFAULT flag as setObject; the decoder accepts the line breaks
			// that this flag adds when encoding.
			byte[] str1 = Base64.decode(str, Base64.DEFAULT);
			ByteArrayInputStream bais = new ByteArrayInputStream(str1);
			ObjectInputStream ois = null;
			try {
				ois = new ObjectInputStream(bais);
				// Because of erasure the cast to T checks nothing here, so a wrong expected type
				// shows up as a ClassCastException at the caller's assignment.
				return (T) ois.readObject(); // 读取Object 并转换为T返回
			} catch (StreamCorruptedException e) {
				// Corrupt data, stream failures and classes that can no longer be found all end in
				// these catches, are printed, and lead to the null return after the finally block.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} finally {
				try {
					bais.close();
					if (ois != null)
						ois.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * Follows the same decoding path as the one-argument version; the Class argument lets the
	 * caller fix T explicitly, as in getObject("user", User.class).
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getObject(String key, Class<T> type) {
		SharedPreferences sharedPreferences = android.preference.PreferenceManager
				.getDefaultSharedPreferences(BaseApplication.getInstance());
		if (sharedPreferences.contains(key)) {
			String str = sharedPreferences.getString(key, null);
			byte[] str1 = Base64.decode(str, Base64.DEFAULT);
			ByteArrayInputStream bais = new ByteArrayInputStream(str1);
			ObjectInputStream ois = null;
			try {
				ois = new ObjectInputStream(bais);
				return (T) ois.readObject(); // 读取Object 并转换为T返回
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} finally {
				try {
					bais.close();
					if (ois != null)
						ois.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * 按类型读取简单类型的值
	 * 
	 * @param key
	 *            标识
	 * @param cls
	 *            值的类型
	 * @return 返回该值，无法读取时返回null
	 */
	@SuppressWarnings("unchecked")
	private <T> T getValue(String key, Class<T> cls,
			SharedPreferences sharedPreferences) {
		try {
			T obj = cls.newInstance();
			if (obj instanceof Integer) {
				return (T) Integer.valueOf(sharedPreferences.getInt(key, 0));
			} else if (obj instanceof String) {
				return (T) sharedPreferences.getString(key, "");
			} else if (obj instanceof Boolean) {
				return (T) Boolean.valueOf(sharedPreferences.getBoolean(key,
						false));
			} else if (obj instanceof Long) {
				return (T) Long.valueOf(sharedPreferences.getLong(key, 0));
			} else if (obj instanceof Float) {
				return (T) Float.valueOf(sharedPreferences.getFloat(key, 0));
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
			Log.e("system", "类型输入错误或者复杂类型无法解析["
					+ e.getMessage() + "]");
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			Log.e("system", "类型输入错误或者复杂类型无法解析["
					+ e.getMessage() + "]");
		}
		Log.e("system", "无法找到" + key + "对应的值");
		return null;
	}

}
