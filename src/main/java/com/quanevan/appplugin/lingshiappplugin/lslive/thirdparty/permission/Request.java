package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.permission;

import android.app.Activity;
import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.permission.checker.StandardChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One permission request: asks for the permissions not yet granted, showing the rationale first
 * for any the user refused before, then calls onGranted with all of them or onDenied with those
 * still refused.
 */
public class Request {
    private final Context mContext;
    private String[] mPermissions = new String[0];
    private Rationale mRationale;
    private Action mGranted;
    private Action mDenied;

    Request(Context context) {
        mContext = context;
    }

    public Request permission(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public Request rationale(Rationale rationale) {
        mRationale = rationale;
        return this;
    }

    public Request onGranted(Action granted) {
        mGranted = granted;
        return this;
    }

    public Request onDenied(Action denied) {
        mDenied = denied;
        return this;
    }

    public void start() {
        final List<String> denied = getDeniedPermissions();
        if (denied.isEmpty()) {
            dispatch();
            return;
        }
        List<String> rationaleList = new ArrayList<>();
        if (mContext instanceof Activity) {
            for (String permission : denied) {
                if (((Activity) mContext).shouldShowRequestPermissionRationale(permission)) {
                    rationaleList.add(permission);
                }
            }
        }
        if (mRationale != null && !rationaleList.isEmpty()) {
            mRationale.showRationale(mContext, rationaleList, new RequestExecutor() {
                @Override
                public void execute() {
                    ask(denied);
                }

                @Override
                public void cancel() {
                    dispatch();
                }
            });
        } else {
            ask(denied);
        }
    }

    private void ask(List<String> denied) {
        PermissionActivity.requestPermission(mContext, denied.toArray(new String[0]), permissions -> dispatch());
    }

    private void dispatch() {
        List<String> denied = getDeniedPermissions();
        if (denied.isEmpty()) {
            if (mGranted != null) {
                mGranted.onAction(Arrays.asList(mPermissions));
            }
        } else if (mDenied != null) {
            mDenied.onAction(denied);
        }
    }

    private List<String> getDeniedPermissions() {
        StandardChecker checker = new StandardChecker();
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (!checker.hasPermission(mContext, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
