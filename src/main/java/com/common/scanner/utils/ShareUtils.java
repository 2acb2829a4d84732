/*
 * Static helpers that hand local files to other apps through the system chooser, add image files
 * to the device gallery through MediaStore, and pack one file into a zip. The share methods build
 * content Uris through a FileProvider whose authority is the app's package name followed by
 * ".fileProvider", so that provider must cover the shared paths or getUriForFile throws.
 * saveImageToPhoto looks a file up in MediaStore by its absolute path and copies it into the
 * gallery only when no row is found. On failure, insertImage returns null and compressFile returns
 * an empty string.
 */
package com.common.scanner.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ShareUtils {

    /**
     * Shares every path as one multi-item image send. A null list returns before any chooser
     * appears, while an empty list still opens one with no streams. The Uri scheme follows the
     * app's target SDK, not the device's API level: 24 or higher gives a FileProvider content Uri,
     * and lower gives a file Uri.
     */
    public static void shareMultipleFile(Context activity, List<String> fileList) {
        if (fileList == null) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        Intent intent = new Intent();
        for (int i = 0; i < fileList.size(); i++) {
            String imgName = fileList.get(i);
            File shareFile = new File(imgName);
            Uri uri = null;
            int version = activity.getApplicationInfo().targetSdkVersion;
            if(version >= 24){
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", shareFile);
            }else {
                uri = Uri.fromFile(shareFile);
            }

            if(uri!=null && !TextUtils.isEmpty(uri.toString())){
                uris.add(uri);
            }
        }

        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * A missing file returns silently. Unlike shareMultipleFile, this always uses the FileProvider
     * whatever the target SDK, and it grants read access only.
     */
    public static void shareSingleFile(Context activity, String fileStr) {
        File file = new File(fileStr);
        if (!file.exists()) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("image/*");
        activity.startActivity(Intent.createChooser(intent, "分享到："));
    }

    /**
     * The file is attached only when the path names an existing regular file, so a directory or
     * missing path still opens the chooser, just with nothing attached.
     */
    public static void shareFile(Context activity, String fileName) {
        if (fileName == null) {
            return;
        }
        File shareFile = new File(fileName);
        Intent intent = new Intent();

        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");

        if (shareFile.isFile() && shareFile.exists()) {
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", shareFile);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(intent, "Share"));

    }


    /**
     * Adds the file to the gallery unless MediaStore already has a row for its path; the Uri is
     * not returned, so the call reports nothing. nameIndex goes into the gallery title, e.g.
     * scan.jpg with index 2 becomes scan.jpg-2-<current millis>, so repeated saves get distinct
     * titles.
     */
    public static void saveImageToPhoto(Context activity, String fileName, int nameIndex) {
        File file = new File(fileName);
        getFileContentUri(activity, file, nameIndex);
    }



    /**
     * Runs the same lookup-then-insert as the three-argument overload; b is not read.
     */
    private static Uri getFileContentUri(Context context, File imgFile, int nameIndex, int b) {
        //查询该文件在Media Provider中的ID值
        String imgFilePath = imgFile.getAbsolutePath();
        String[] projection = {MediaStore.MediaColumns._ID};
        String where = MediaStore.MediaColumns.DATA + "=? ";
        String[] selectionArgs = {imgFilePath};
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, where, selectionArgs, null);
        Uri fileContentUri = null;
        if (cursor != null) {
            //查询到
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                fileContentUri = MediaStore.Files.getContentUri("external", id);
            }
            cursor.close();

        }

        if( fileContentUri==null){
            String url = "";
            try {
                url = MediaStore.Images.Media.insertImage(context.getContentResolver(), imgFile.getAbsolutePath(), imgFile.getName()+"-"+nameIndex+"-"+System.currentTimeMillis(), null);
                fileContentUri = Uri.parse(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fileContentUri;
    }

    /**
     * Matches the absolute path against the DATA column of the external Files collection and, on a
     * hit, builds a content Uri from the first row's _ID. Only when there is no row, or the cursor
     * is null, is the file copied in with insertImage. Any exception from that insert or from
     * parsing its result is printed and leaves null as the result.
     */
    private static Uri getFileContentUri(Context context, File f, int index) {
        String imgFilePath = f.getAbsolutePath();

        // Ask the media service if it knows about this item.
        String[] projection = {MediaStore.MediaColumns._ID};
        String where = MediaStore.MediaColumns.DATA + "=? ";
        String[] selectionArgs = {imgFilePath};
        Cursor c = context.getContentResolver().query(MediaStore.Files.getContentUri(
                        "external"),
                projection,
                where, selectionArgs, null);
        Uri fileContentUri = null;
        if (c != null) {
            if (c.moveToFirst()) {
                int id = c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID));
                fileContentUri = MediaStore.Files.getContentUri("external", id);
            }
            c.close();
        }
        //查询不到则将该文件插入到图库中再返回其Uri地址
        if (  fileContentUri == null ) {
            ContentValues contentValues = new  ContentValues();
            contentValues.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE,  "image/jpeg");
            String url = "";
            try {
                url = MediaStore.Images.Media.insertImage(context.getContentResolver(), f.getAbsolutePath(), f.getName()+"-"+index+"-"+System.currentTimeMillis(), null);
                fileContentUri = Uri.parse(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return  fileContentUri;

    }

    /**
     * Inserts a row with title, description, PNG mime type and DATE_TAKEN set to now, then streams
     * the bitmap into it. A null bitmap, or any exception while inserting or writing, deletes the
     * row and returns null, so no empty gallery entry is left behind.
     */
    public static String insertImage(ContentResolver cr,
                                     Bitmap source,
                                     String title,
                                     String description) {

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE,  "image/png");

        Uri url = null;
        String stringUrl = null;    /* value to be returned */

        try {
            url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            if (source != null) {
                OutputStream imageOut = cr.openOutputStream(url);
                try {
                    source.compress(Bitmap.CompressFormat.PNG, 90, imageOut);
                } finally {
                    imageOut.close();
                }
            }  else {
                cr.delete(url, null, null);
                url = null;
            }
        } catch (Exception e) {
            if (url != null) {
                cr.delete(url, null, null);
                url = null;
            }
        }

        if (url != null) {
            stringUrl = url.toString();
        }

        return stringUrl;
    }


    /**
     * 压缩文件
     */
    public static String compressFile(String fileName, String targetDir, String zipName){
        // The path is plain concatenation, so targetDir needs a trailing separator: "out/" with
        // zipName "doc" gives out/doc.zip, while "out" gives outdoc.zip. An existing zip of that
        // name is returned without being rebuilt.
        File file = new File(targetDir+zipName+".zip");
        if(file.exists()){
            return file.getAbsolutePath();
        }else {
            File file1 = new File(targetDir);
            if(!file1.exists()){
                return "";
            }
        }

        File f = new File(fileName);
        FileInputStream fis = null;
        ZipOutputStream zos = null;
        boolean failed = false;
        try {
            fis = new FileInputStream(f);
            //zip文件所在的目录
            zos =  new  ZipOutputStream( new  FileOutputStream(targetDir+zipName+".zip"));
            // The archive holds a single entry named after the source file's last path component.
            zos.putNextEntry( new  ZipEntry(f.getName()));
            int bytesRead = 0 ;
            byte [] buffer = new   byte [ 1024 ];

            while ((bytesRead = fis.read(buffer)) != - 1 ) {
                zos.write(buffer, 0 , bytesRead);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            failed = true;
        } catch (IOException e) {
            e.printStackTrace();
            failed = true;
        }finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (zos != null) {
                    zos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                failed = true;
            }
        }
        // On any failure, including one while closing, the partial zip is deleted and the same
        // empty string used for a missing targetDir is returned.
        if (failed) {
            file.delete();
            return "";
        }
        return file.getAbsolutePath();
    }
}
