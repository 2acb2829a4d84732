package com.bralero.standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the device's media store (authority "media"): answers image queries with the
 * pictures (.jpg, .jpeg, .png, .webp) found in the folder and its sub-folders named by the system
 * property {@code standin.media.pictures}, newest first; a selection {@code _data=?} keeps the row of
 * that path. An insert adds a picture file to that folder (under its relative path, Pictures by
 * default) and answers its row's Uri, which opens that file. Each file keeps its row id. Tests and
 * the start command register it with
 * {@code Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY)}.
 */
public class MediaStoreStandIn extends ContentProvider {
    private static final String[] COLUMNS = {
            MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.TITLE,
            MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.MIME_TYPE};
    private final Map<String, Long> ids = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Only the file system is read: the Uri and sortOrder are ignored, and any selection other
     * than _data=? returns every picture, where the platform provider applies the query as SQL.
     */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection == null ? COLUMNS : projection);
        String folder = System.getProperty("standin.media.pictures");
        if (folder == null) return cursor;
        java.util.List<File> pictures = new java.util.ArrayList<>();
        collect(new File(folder), pictures);
        pictures.sort(Comparator.comparingLong(File::lastModified).reversed());
        boolean byPath = selection != null && selection.trim().matches(MediaStore.MediaColumns.DATA + "\\s*=\\s*\\?");
        for (File f : pictures) {
            if (byPath && !f.getAbsolutePath().equals(selectionArgs[0])) continue;
            String name = f.getName();
            String mime = name.toLowerCase().endsWith(".png") ? "image/png"
                    : name.toLowerCase().endsWith(".webp") ? "image/webp" : "image/jpeg";
            Object[] all = {idOf(f), f.getAbsolutePath(), name.replaceFirst("\\.[^.]*$", ""), name, f.length(),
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

    /**
     * Ids are handed out in first-seen order and last only as long as this provider object, unlike
     * the platform's stored row ids.
     */
    private long idOf(File f) {
        return ids.computeIfAbsent(f.getAbsolutePath(), path -> ids.size() + 1L);
    }

    private File fileOf(Uri uri) throws FileNotFoundException {
        long id = ContentUris.parseId(uri);
        for (Map.Entry<String, Long> row : ids.entrySet()) {
            if (row.getValue() == id) return new File(row.getKey());
        }
        throw new FileNotFoundException(uri.toString());
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/image";
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String folder = System.getProperty("standin.media.pictures");
        if (folder == null) return null;
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        if (name == null) name = values.getAsString(MediaStore.MediaColumns.TITLE);
        if (name == null) name = "Image";
        String mime = String.valueOf(values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        String type = mime.endsWith("png") ? ".png" : mime.endsWith("webp") ? ".webp" : ".jpg";
        if (name.toLowerCase().matches(".*\\.(jpe?g|png|webp)")) {
            type = name.substring(name.lastIndexOf('.'));
            name = name.substring(0, name.lastIndexOf('.'));
        }
        String relative = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        File dir = new File(folder, relative == null ? Environment.DIRECTORY_PICTURES : relative);
        dir.mkdirs();
        File file = new File(dir, name + type);
        for (int n = 1; file.exists(); n++) {
            file = new File(dir, name + " (" + n + ")" + type);
        }
        try {
            if (!file.createNewFile()) return null;
        } catch (IOException e) {
            return null;
        }
        return ContentUris.withAppendedId(uri, idOf(file));
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.parseMode(mode));
    }

    /**
     * Only the file named by the Uri's id is deleted; the selection is ignored, where the platform
     * provider would apply it.
     */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        try {
            return fileOf(uri).delete() ? 1 : 0;
        } catch (FileNotFoundException e) {
            return 0;
        }
    }

    /**
     * This changes nothing and answers 0 on every call, unlike the platform provider, which
     * updates the matching rows.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
