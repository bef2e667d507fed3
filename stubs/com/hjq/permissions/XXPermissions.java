// Stand-in for XXPermissions (com.hjq.permissions), which isn't served: asks Android for runtime permissions through
// the host activity's ActivityResultRegistry (RequestMultiplePermissions, i.e. ActivityCompat.requestPermissions),
// opens the "all files access" settings page for MANAGE_EXTERNAL_STORAGE, then checks again and calls back
// onGranted / onDenied on the main thread. Names that don't apply to the running Android are adapted: READ_MEDIA_*
// below Android 13 is READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE from Android 13 on can't be granted any more and
// counts as granted, MANAGE_EXTERNAL_STORAGE below Android 11 is WRITE_EXTERNAL_STORAGE.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {

    private static final AtomicInteger sNextKey = new AtomicInteger();

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!mPermissions.contains(permission)) {
                mPermissions.add(permission);
            }
        }
        return this;
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 打开本应用的系统设置页，由用户手动授予权限
     */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        // Always opens this app's details settings page and ignores the permissions list, whereas
        // the library picks the settings page that fits them, such as the all-files-access page
        // for MANAGE_EXTERNAL_STORAGE.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void request(OnPermissionCallback callback) {
        List<String> runtime = new ArrayList<>();
        boolean special = false;
        for (String permission : mPermissions) {
            if (isGranted(mContext, permission)) {
                continue;
            }
            if (isSpecial(permission)) {
                special = true;
            } else {
                String asked = systemName(permission);
                if (!runtime.contains(asked)) {
                    runtime.add(asked);
                }
            }
        }
        ComponentActivity activity = findActivity(mContext);
        if (activity == null || (runtime.isEmpty() && !special)) {
            deliver(activity, callback);
            return;
        }
        boolean askSpecial = special;
        Runnable afterRuntime = () -> {
            if (askSpecial) {
                requestAllFilesAccess(activity, () -> deliver(activity, callback));
            } else {
                deliver(activity, callback);
            }
        };
        if (runtime.isEmpty()) {
            afterRuntime.run();
            return;
        }
        String key = "XXPermissions#" + sNextKey.incrementAndGet();
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(key,
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    afterRuntime.run();
                });
        launcher[0].launch(runtime.toArray(new String[0]));
    }

    /**
     * MANAGE_EXTERNAL_STORAGE 只能在"所有文件访问权限"设置页授予，返回后重新检查
     */
    private static void requestAllFilesAccess(ComponentActivity activity, Runnable then) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.fromParts("package", activity.getPackageName(), null));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
        }
        String key = "XXPermissions#" + sNextKey.incrementAndGet();
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(key,
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher[0].unregister();
                    then.run();
                });
        launcher[0].launch(intent);
    }

    private void deliver(Activity activity, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : mPermissions) {
            if (isGranted(mContext, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                // 不再询问：特殊权限只能去设置页，运行时权限被拒且系统不再给出说明时同样如此
                if (isSpecial(permission) || activity == null
                        || !ActivityCompat.shouldShowRequestPermissionRationale(activity, systemName(permission))) {
                    never = true;
                }
            }
        }
        if (callback == null) {
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    private static boolean isGranted(Context context, String permission) {
        if (isSpecial(permission)) {
            return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
        }
        if (Permission.WRITE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, systemName(permission)) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean isSpecial(String permission) {
        return Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * 当前系统版本上实际对应的权限名
     */
    private static String systemName(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                && Arrays.asList(Permission.READ_MEDIA_IMAGES, Permission.READ_MEDIA_VIDEO).contains(permission)) {
            return Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        return permission;
    }

    private static ComponentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) {
                return (ComponentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
