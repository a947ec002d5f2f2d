// Stand-in for LitePal (org.litepal, not served here): models stored for real in SQLite. The
// database name, version and mapped classes come from assets/litepal.xml; each model class gets a
// table of its own name with an "id" key and one column per field, created or widened on first use.
package org.litepal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class LitePal {
    private static SQLiteDatabase db;
    /** The application the database was opened for: a new one (a new app process) opens its own. */
    private static Object dbOwner;
    private static final Set<Class<?>> READY = new HashSet<>();

    private LitePal() {
    }

    /** Every stored row of modelClass, in insertion order. */
    public static synchronized <T> List<T> findAll(Class<T> modelClass) {
        List<Field> fields = columns(modelClass);
        List<T> result = new ArrayList<>();
        try (Cursor c = database(modelClass).query(modelClass.getSimpleName(), null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                idField().setLong(model, c.getLong(c.getColumnIndexOrThrow("id")));
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) {
                        f.set(model, read(c, i, f.getType()));
                    }
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load " + modelClass.getName(), e);
        }
        return result;
    }

    /** Backs LitePalSupport.save(): insert, or update the model's row once it has one. */
    public static synchronized boolean save(LitePalSupport model) {
        try {
            ContentValues values = new ContentValues();
            for (Field f : columns(model.getClass())) {
                Object v = f.get(model);
                if (v == null) {
                    values.putNull(f.getName());
                } else if (v instanceof Boolean) {
                    values.put(f.getName(), (Boolean) v ? 1 : 0);
                } else if (v instanceof Double || v instanceof Float) {
                    values.put(f.getName(), ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    values.put(f.getName(), ((Number) v).longValue());
                } else {
                    values.put(f.getName(), v.toString());
                }
            }
            SQLiteDatabase d = database(model.getClass());
            String table = model.getClass().getSimpleName();
            long id = idField().getLong(model);
            if (id > 0 && d.update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0) {
                return true;
            }
            id = d.insert(table, null, values);
            if (id > 0) {
                idField().setLong(model, id);
            }
            return id > 0;
        } catch (IllegalAccessException | NoSuchFieldException e) {
            return false;
        }
    }

    private static Field idField() throws NoSuchFieldException {
        Field f = LitePalSupport.class.getDeclaredField("baseObjId");
        f.setAccessible(true);
        return f;
    }

    /** The stored fields: non-static, non-transient, of a simple type, from the class up to LitePalSupport. */
    private static List<Field> columns(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && sqlType(f.getType()) != null
                        && !f.getName().equalsIgnoreCase("id")) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        // Any other type, java.util.Date and byte[] included, is left out of the table here,
        // whereas LitePal stores both.
        return null;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == char.class || t == Character.class) return c.getString(i).charAt(0);
        if (t == boolean.class || t == Boolean.class) return c.getLong(i) != 0;
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == float.class || t == Float.class) return c.getFloat(i);
        return c.getDouble(i);
    }

    /** Opens the database named in litepal.xml and makes sure cls has its table and columns. */
    private static SQLiteDatabase database(Class<?> cls) {
        if (db == null || dbOwner != LitePalApplication.getContext()) {
            dbOwner = LitePalApplication.getContext();
            READY.clear();
            String name = "litepal";
            int version = 1;
            List<String> mapped = new ArrayList<>();
            // Without a readable litepal.xml this stub goes on with a database named litepal at
            // version 1, whereas LitePal throws when the file cannot be found.
            try (InputStream in = LitePalApplication.getContext().getAssets().open("litepal.xml")) {
                XmlPullParser p = Xml.newPullParser();
                p.setInput(in, "UTF-8");
                for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                    if (e != XmlPullParser.START_TAG) continue;
                    if ("dbname".equals(p.getName())) name = p.getAttributeValue(null, "value");
                    if ("version".equals(p.getName())) version = Integer.parseInt(p.getAttributeValue(null, "value"));
                    if ("mapping".equals(p.getName())) mapped.add(p.getAttributeValue(null, "class"));
                }
            } catch (Exception e) {
                // No readable litepal.xml: the defaults above, tables made as models are used.
            }
            db = new SQLiteOpenHelper(LitePalApplication.getContext(),
                    name.endsWith(".db") ? name : name + ".db", null, version) {
                @Override
                public void onCreate(SQLiteDatabase d) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
            for (String m : mapped) {
                try {
                    ensureTable(Class.forName(m));
                } catch (ClassNotFoundException e) {
                    // A mapping for a class this build lacks is skipped.
                }
            }
        }
        ensureTable(cls);
        return db;
    }

    private static void ensureTable(Class<?> cls) {
        if (!READY.add(cls)) {
            return;
        }
        String table = cls.getSimpleName();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> have = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) {
                have.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase());
            }
        }
        for (Field f : columns(cls)) {
            // Missing columns are added on first use whatever the version, and none are ever
            // dropped; LitePal changes an existing table only when the version in litepal.xml goes
            // up.
            if (!have.contains(f.getName().toLowerCase())) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + f.getName() + " " + sqlType(f.getType()));
            }
        }
    }
}
