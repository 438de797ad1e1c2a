package com.solvarex.captain.common;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.regex.Pattern;

public class CommonUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$");
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5·]{2,15}$|^[A-Za-z][A-Za-z .]{1,29}$");
    private static final Pattern VERIFY_CODE = Pattern.compile("^\\d{4,6}$");
    /** Longest side of an image before it is compressed for upload. */
    private static final int MAX_IMG_SIDE = 1280;

    public static void openActivity(Activity activity, Class<? extends Activity> clazz) {
        activity.startActivity(new Intent(activity, clazz));
    }

    public static void openActivity(Activity activity, Class<? extends Activity> clazz, Bundle extras) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    public static void openActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /** Mainland mobile number: 11 digits starting with 13..19. */
    public static boolean isValidMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /** 6 to 16 characters, as the password reset screen requires. */
    public static boolean isValidPasswd(String passwd) {
        return passwd != null && passwd.length() >= 6 && passwd.length() <= 16;
    }

    /** The SMS code: 4 to 6 digits. */
    public static boolean isValidVerifyCode(String code) {
        return code != null && VERIFY_CODE.matcher(code).matches();
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /** A real name: 2-15 Chinese characters (with "·"), or 2-30 Latin letters, spaces and dots. */
    public static boolean isValidName(String name) {
        return name != null && NAME.matcher(name.trim()).matches();
    }

    public static int dp2px(int dp, DisplayMetrics dm) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm) + 0.5f);
    }

    public static String getAppVersionName(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** External cache dir, else the internal one; null if neither exists. */
    public static File getCacheDir(Activity activity) {
        File dir = activity.getExternalCacheDir();
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        return dir;
    }

    /** Camera capture written into file; the result comes back to the activity. */
    public static void takePic(FragmentActivity activity, File file, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, requestCode);
    }

    /** Gallery pick; the picked image's Uri comes back as the result data. */
    public static void pickPic(FragmentActivity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /** File path behind a content or file Uri; null if it cannot be resolved. */
    public static String getFilePathFromContentUri(Uri uri, ContentResolver cr) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = cr.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Decodes the image (scaled down so its longest side is near MAX_IMG_SIDE) and returns it as
     * JPEG of the given quality. An undecodable file gives an empty stream.
     */
    public static InputStream compressImage(String path, int quality) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / (sample * 2) >= MAX_IMG_SIDE) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            bitmap.recycle();
        }
        return new ByteArrayInputStream(out.toByteArray());
    }

    /** Opens the system installer for the downloaded apk. */
    public static void installApk(Activity activity, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
