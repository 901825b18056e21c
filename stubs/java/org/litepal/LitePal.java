// Replacement for LitePal (org.litepal): reads assets/litepal.xml and opens the app's SQLite database.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.Tables;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LitePal {
    private static Context sContext;
    private static String sDbName = "litepal.db";
    private static final List<String> sMappings = new ArrayList<>();
    private static SQLiteDatabase sDatabase;

    public static synchronized void initialize(Context context) {
        sContext = context.getApplicationContext();
        sDatabase = null;
        readConfig();
    }

    private static void readConfig() {
        sMappings.clear();
        try (InputStream in = sContext.getAssets().open("litepal.xml")) {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String value;
                if ("dbname".equals(parser.getName())) {
                    value = parser.getAttributeValue(null, "value");
                    sDbName = value.endsWith(".db") ? value : value + ".db";
                } else if ("mapping".equals(parser.getName())) {
                    sMappings.add(parser.getAttributeValue(null, "class"));
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("litepal.xml", e);
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sDatabase == null) {
            sDatabase = sContext.openOrCreateDatabase(sDbName, Context.MODE_PRIVATE, null);
            for (String className : sMappings) {
                try {
                    Tables.ensure(sDatabase, Class.forName(className));
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return sDatabase;
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Tables.delete(modelClass, conditions);
    }
}
