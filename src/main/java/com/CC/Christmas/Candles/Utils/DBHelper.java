/*
 * Owns the app's SQLite file and its five tables, all built from the column arrays below. The
 * first column of each array is a text primary key, and every other column is text. All writes go
 * through put with CONFLICT_REPLACE, and all reads go through query with every column selected.
 * The readers then take values by column position, so each array's order fixes both the table
 * layout and how its rows are read back. Photo methods take the table name, so one set of methods
 * serves both "latest" and "fav".
 */
package com.CC.Christmas.Candles.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.CC.Christmas.Candles.Model.ItemAbout;
import com.CC.Christmas.Candles.Model.ItemCategory;
import com.CC.Christmas.Candles.Model.ItemGIF;
import com.CC.Christmas.Candles.Model.ItemPhotos;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Local store: "latest" (images seen online) and "fav" (favourite images) share one layout, "cat"
 * holds categories, "gif" the favourite GIFs and "about" the about entry. Rows are keyed by id, so
 * writing an id again replaces its row.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Version 1 is passed to SQLiteOpenHelper below. onCreate runs only when this file does not
     * exist yet.
     */
    private static final String DB_NAME = "wallpaper_cndl.db";
    /**
     * Also the read order: readPhotos takes cursor indexes 0 to 5 in exactly this order.
     */
    private static final String[] PHOTO_COLUMNS = {"id", "cid", "image", "image_thumb", "category_name", "total_views"};
    /**
     * The first entry is the key, so categories are keyed by "cid", not "id".
     */
    private static final String[] CAT_COLUMNS = {"cid", "category_name", "category_image", "category_image_thumb", "total_wallpaper"};
    private static final String[] GIF_COLUMNS = {"id", "gif_image", "total_views"};
    private static final String[] ABOUT_COLUMNS = {"name", "logo", "description", "version", "author", "contact", "email", "website", "privacy", "developer"};

    public DBHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, the first time getWritableDatabase or getReadableDatabase opens a missing
        // file.
        createTable(db, "latest", PHOTO_COLUMNS);
        createTable(db, "fav", PHOTO_COLUMNS);
        createTable(db, "cat", CAT_COLUMNS);
        createTable(db, "gif", GIF_COLUMNS);
        createTable(db, "about", ABOUT_COLUMNS);
    }

    private void createTable(SQLiteDatabase db, String table, String[] columns) {
        // For "gif" this builds "CREATE TABLE gif (id TEXT PRIMARY KEY, gif_image TEXT,
        // total_views TEXT)".
        StringBuilder sql = new StringBuilder("CREATE TABLE " + table + " (" + columns[0] + " TEXT PRIMARY KEY");
        for (int i = 1; i < columns.length; i++) {
            sql.append(", ").append(columns[i]).append(" TEXT");
        }
        db.execSQL(sql.append(")").toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Opens the database, creating its tables on first use.
     */
    public void createDataBase() throws IOException {
        try {
            // Opening is what triggers onCreate on first use. SQLiteException is wrapped so
            // callers handle a single checked type.
            getWritableDatabase();
        } catch (SQLiteException e) {
            throw new IOException(e);
        }
    }

    /**
     * values are matched to columns by index. Fewer values than columns throws
     * ArrayIndexOutOfBoundsException, and extra values are ignored.
     */
    private void put(String table, String[] columns, String... values) {
        ContentValues row = new ContentValues();
        for (int i = 0; i < columns.length; i++) {
            row.put(columns[i], values[i]);
        }
        // On a key clash the old row is deleted and the new one inserted, so saving "latest" twice
        // keeps one row per id.
        getWritableDatabase().insertWithOnConflict(table, null, row, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private Cursor query(String table, String selection, String... args) {
        // Null columns selects all columns in table order, which the readers below rely on.
        return getReadableDatabase().query(table, null, selection, args, null, null, null);
    }

    /**
     * table must have the photo layout, that is "latest" or "fav".
     */
    public void addtoFavorite_cndl(ItemPhotos item, String table) {
        put(table, PHOTO_COLUMNS, item.getId(), item.getCid(), item.getImage(), item.getImageThumb(),
                item.getCategoryName(), item.getTotalViews());
    }

    public ArrayList<ItemPhotos> getAllData(String table) {
        return readPhotos(query(table, null));
    }

    /**
     * Gives zero or one item, since id is the table's key.
     */
    public ArrayList<ItemPhotos> getFavRow(String id, String table) {
        return readPhotos(query(table, "id=?", id));
    }

    private ArrayList<ItemPhotos> readPhotos(Cursor cursor) {
        ArrayList<ItemPhotos> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            list.add(new ItemPhotos(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5)));
        }
        // The cursor is closed only after every row has been read.
        cursor.close();
        return list;
    }

    public void removeFav_cndl(String id) {
        // Deletes from "fav" only; no method here removes rows from "latest".
        getWritableDatabase().delete("fav", "id=?", new String[]{id});
    }

    /**
     * table must have the category layout, that is "cat".
     */
    public void addtoCatList_cndl(ItemCategory item, String table) {
        put(table, CAT_COLUMNS, item.getId(), item.getName(), item.getImage(), item.getImageThumb(),
                item.getTotalWallpaper());
    }

    public ArrayList<ItemCategory> getAllDataCat(String table) {
        ArrayList<ItemCategory> list = new ArrayList<>();
        Cursor cursor = query(table, null);
        while (cursor.moveToNext()) {
            list.add(new ItemCategory(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4)));
        }
        cursor.close();
        return list;
    }

    public void addtoFavGIF_cndl(ItemGIF item) {
        put("gif", GIF_COLUMNS, item.getId(), item.getImage(), item.getTotalViews());
    }

    public boolean isFavGIF_cndl(String id) {
        Cursor cursor = query("gif", "id=?", id);
        // moveToFirst is false on an empty result, which means the id is not a favourite.
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    public void removeFavGIF_cndl(String id) {
        getWritableDatabase().delete("gif", "id=?", new String[]{id});
    }

    public ArrayList<ItemGIF> getAllDataGIF() {
        ArrayList<ItemGIF> list = new ArrayList<>();
        Cursor cursor = query("gif", null);
        while (cursor.moveToNext()) {
            list.add(new ItemGIF(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return list;
    }

    /**
     * Stores Constant.itemAbout as the only about row.
     */
    public void addtoAbout_cndl() {
        ItemAbout a = Constant.itemAbout;
        // Clears the table first because its key is the name. Without this, a new name would add a
        // second row instead of replacing the first. Constant.itemAbout must be set before this
        // call.
        getWritableDatabase().delete("about", null, null);
        put("about", ABOUT_COLUMNS, a.getName(), a.getLogo(), a.getDescription(), a.getVersion(), a.getAuthor(),
                a.getContact(), a.getEmail(), a.getWebsite(), a.getPrivacy(), a.getDeveloper());
    }

    /**
     * Loads the stored about row into Constant.itemAbout; false when none is stored.
     */
    public boolean getAbout() {
        // addtoAbout_cndl keeps at most one row, so the first row is the only one.
        Cursor c = query("about", null);
        boolean found = c.moveToFirst();
        if (found) {
            Constant.itemAbout = new ItemAbout(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                    c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9));
        }
        c.close();
        return found;
    }
}
