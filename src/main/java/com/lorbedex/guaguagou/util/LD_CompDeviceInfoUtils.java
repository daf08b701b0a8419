/*
 * Checks and requests Android runtime permissions, and reads navigation-bar settings from the
 * platform's own resources. applyPermission answers at once when every permission is already
 * granted. Otherwise it attaches a headless PermissionFragment, which sends the request in
 * onCreate. When the answer arrives, the fragment removes itself and passes a single yes or no to
 * the listener. The navigation-bar methods look up framework resources by name and fall back to
 * false or 0 when the name is not found.
 */
package com.lorbedex.guaguagou.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限申请和设备导航栏信息
 */
public class LD_CompDeviceInfoUtils {

    /**
     * 申请权限: 全部已授予时立即回调true; 否则向用户申请, 全部同意回调true, 有一项拒绝回调false。
     * context须为Activity
     */
    public static void applyPermission(applyPerListener listener, Context context, String... permissions) {
        // Starts true and flips on any missing permission, so an empty permissions list reports
        // true at once.
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            listener.result(true);
            return;
        }
        // 借一个无界面的Fragment接收申请结果
        PermissionFragment fragment = new PermissionFragment();
        // Set directly before the fragment is added, because onCreate reads them to send the
        // request; the cast below throws if context is not an Activity.
        fragment.listener = listener;
        fragment.permissions = permissions;
        ((Activity) context).getFragmentManager().beginTransaction()
                .add(fragment, "LD_PermissionFragment").commitAllowingStateLoss();
    }

    /**
     * 系统配置是否显示虚拟导航栏
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources rs = context.getResources();
        // getIdentifier returns 0 when no resource has that name, hence the id > 0 guard.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && rs.getBoolean(id);
    }

    /**
     * 虚拟导航栏高度(px), 系统没有该尺寸时为0
     */
    public static int getNavigationBarHeight(Context context) {
        Resources rs = context.getResources();
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? rs.getDimensionPixelSize(id) : 0;
    }

    public interface applyPerListener {
        void result(boolean isagree);
    }

    public static class PermissionFragment extends Fragment {
        private applyPerListener listener;
        private String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // rebuilt by the system when its activity is recreated, it holds no request or
            // listener: it leaves, and the screen asks again
            if (permissions == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty grantResults, as for an interrupted request, counts as refusal because
            // granted starts from the length check.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            // The fragment removes itself before the listener runs, so the callback never sees it
            // still attached.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            listener.result(granted);
        }
    }
}
