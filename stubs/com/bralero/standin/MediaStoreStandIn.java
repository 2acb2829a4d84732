package com.bralero.standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Stands in for the device's media store (authority "media"): answers image queries with the
 * pictures (.jpg, .jpeg, .png, .webp) found in the folder and its sub-folders named by the system
 * property {@code standin.media.pictures}, newest first. Tests and the start command register it
 * with {@code Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY)}.
 */
public class MediaStoreStandIn extends ContentProvider {
    private static final String[] COLUMNS = {
            MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.TITLE,
            MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.MIME_TYPE};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection == null ? COLUMNS : projection);
        String folder = System.getProperty("standin.media.pictures");
        if (folder == null) return cursor;
        java.util.List<File> pictures = new java.util.ArrayList<>();
        collect(new File(folder), pictures);
        pictures.sort(Comparator.comparingLong(File::lastModified).reversed());
        long id = 1;
        for (File f : pictures) {
            String name = f.getName();
            String mime = name.toLowerCase().endsWith(".png") ? "image/png"
                    : name.toLowerCase().endsWith(".webp") ? "image/webp" : "image/jpeg";
            Object[] all = {id++, f.getAbsolutePath(), name.replaceFirst("\\.[^.]*$", ""), name, f.length(),
                    f.lastModified() / 1000, mime};
            Object[] row = new Object[cursor.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                int at = Arrays.asList(COLUMNS).indexOf(cursor.getColumnName(i));
                row[i] = at < 0 ? null : all[at];
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private static void collect(File dir, java.util.List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                collect(f, out);
            } else if (f.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp)")) {
                out.add(f);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/image";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
