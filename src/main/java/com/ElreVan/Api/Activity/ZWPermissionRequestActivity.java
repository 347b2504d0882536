/*
 * Runs one permission request for the drawing viewer, chosen by the integer
 * "PermissionRequestCode" extra: 10001 audio, 10002 or 10005 camera, 10003 read storage, 10004 or
 * 10006 write storage. onCreate maps the code to a permission name and passes it to the
 * application context's requestPermission. When that returns false, onCreate decides from the
 * grant state, the rationale and a saved flag whether to finish, ask the system again or show a
 * dialog. onActivityResult continues after screens started under 1059, 1060 or the all-files
 * codes. onRequestPermissionsResult stores the asked flag and reports the system prompt's answer.
 */
package com.ElreVan.Api.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.base.CallbackDispatcher;

import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;

import okio.ViewerScreenHelper;

/**
 * Transparent, dialog-styled activity that handles one runtime permission, chosen by the
 * "PermissionRequestCode" extra. Each outcome is passed to ViewerScreenHelper.finishWithResult or ViewerScreenHelper.showPermissionDialog.
 */
public
class ZWPermissionRequestActivity extends ZWBaseActivity
{
    /**
     * Dispatches on requestCode; the permission code always comes from the launching intent rather
     * than from data, which is not read.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Under 1059, RESULT_OK resumes the request for the intent's code, and any other result
        // ends with finishWithResult(false).
        if(requestCode == 1059) {
            final Intent intent = this.getIntent();
            int permissionRequestCode = intent.getIntExtra("PermissionRequestCode", 0);
            String[] permissionArray;
            if(resultCode == Activity.RESULT_OK) {
                // ignoreAppLockOnce is called before each system screen or prompt that this branch
                // opens.
                ElreVan_Api_ApplicationContext.getInstance().ignoreAppLockOnce(this);
                // All-files codes 10004 and 10006 are granted on the settings page for this
                // package, not by a runtime prompt; that page returns here under the same code.
                if(permissionRequestCode == 10004) {
                    Intent intent2 = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent2.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent2, permissionRequestCode);
                } else if(permissionRequestCode == 10006) {
                    Intent intent2 = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent2.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent2, permissionRequestCode);
                } else {
                    // Other codes get the system runtime prompt, using the same code-to-permission
                    // mapping as onCreate; codes outside 10001–10006 request an empty name.
                    switch(permissionRequestCode) {
                        case 10001: {
                            permissionArray = new String[] {
                                "android.permission.RECORD_AUDIO"
                            };
                            break;
                        }
                        case 10003: {
                            permissionArray = new String[] {
                                "android.permission.READ_EXTERNAL_STORAGE"
                            };
                            break;
                        }
                        case 10004:
                        case 10006: {
                            permissionArray = new String[] {
                                "android.permission.WRITE_EXTERNAL_STORAGE"
                            };
                            break;
                        }
                        case 10002:
                        case 10005: {
                            permissionArray = new String[] {
                                "android.permission.CAMERA"
                            };
                            break;
                        }
                        default: {
                            permissionArray = new String[] {
                                ""
                            };
                        }
                    }

                    // The answer arrives in onRequestPermissionsResult with permissionRequestCode
                    // as its request code.
                    this.requestPermissions(permissionArray, permissionRequestCode);
                }
            } else {
                ViewerScreenHelper.finishWithResult(this, false);
            }
        } else if(requestCode == 1060) {
            // The app details screen opens only on RESULT_OK, but ViewerScreenHelper.finishWithResult(this, false) runs in both
            // cases.
            if(resultCode == Activity.RESULT_OK) {
                ElreVan_Api_ApplicationContext.getInstance().ignoreAppLockOnce(this);
                Intent intent3 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Uri.fromParts builds the "package:<name>" URI that the app details screen
                // expects.
                intent3.setData(Uri.fromParts("package", getPackageName(), null));
                this.startActivity(intent3);
            }

            ViewerScreenHelper.finishWithResult(this, false);
        } else if(requestCode == 10004 || requestCode == 10006) {
            if(Environment.isExternalStorageManager()) {
                ViewerScreenHelper.finishWithResult(this, true);
            } else if(this.getIntent().getBooleanExtra("IgnoreDenyDialog", false)) {
                ViewerScreenHelper.finishWithResult(this, false);
            } else {
                int permissionRequestCode = this.getIntent().getIntExtra("PermissionRequestCode", 0);
                ViewerScreenHelper.showPermissionDialog(permissionRequestCode, this, true);
            }
        } else {
            // Request codes this activity does not start go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Turns the activity into a transparent, untitled dialog, then resolves the code and starts
     * the request.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(R.color.zw_color_transparent)));
        this.getTheme().applyStyle(R.style.ZWDialogStyle, true);
        // With no drawing open, the activity closes without calling ViewerScreenHelper at all.
        if(ZWDwgViewerActivity.currentFilePath == null) {
            this.finish();
            return;
        }

        Intent intent = this.getIntent();
        int permissionRequestCode = intent.getIntExtra("PermissionRequestCode", 0);
        String permission;
        // A missing extra reads as 0 and ends with failure before anything is requested.
        if(permissionRequestCode == 0) {
            ViewerScreenHelper.finishWithResult(this, false);
        } else {
            // Codes outside 10001–10006 fall to default and map to an empty permission name.
            switch(permissionRequestCode) {
                case 10001: {
                    permission = "android.permission.RECORD_AUDIO";
                    break;
                }
                case 10003: {
                    permission = "android.permission.READ_EXTERNAL_STORAGE";
                    break;
                }
                case 10004:
                case 10006: {
                    permission = "android.permission.WRITE_EXTERNAL_STORAGE";
                    break;
                }
                case 10002:
                case 10005: {
                    permission = "android.permission.CAMERA";
                    break;
                }
                default: {
                    permission = "";
                }
            }

            // When requestPermission returns true, onCreate does nothing more; only false leads to
            // the checks below. CallbackDispatcher(9, this) is passed along with the request.
            if(!ElreVan_Api_ApplicationContext.getInstance().requestPermission(this, permissionRequestCode, permission, new CallbackDispatcher(9, this))) {
                // For the all-files codes only manager status counts: if granted, finish with
                // true; otherwise show the dialog with false as its third argument.
                if(permissionRequestCode == 10004 || permissionRequestCode == 10006) {
                    if(Environment.isExternalStorageManager()) {
                        ViewerScreenHelper.finishWithResult(this, true);
                    } else {
                        ViewerScreenHelper.showPermissionDialog(permissionRequestCode, this, false);
                    }
                } else if(permission == "android.permission.WRITE_EXTERNAL_STORAGE" && Environment.isExternalStorageManager() || ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                    ViewerScreenHelper.finishWithResult(this, true);
                } else if(ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    ViewerScreenHelper.showPermissionDialog(permissionRequestCode, this, false);
                } else {
                    // The "ZWPermission_<code>" flag (e.g. "ZWPermission_10001") is set after any
                    // answer in onRequestPermissionsResult. If it is set, the system dialog is
                    // shown again; if not, ViewerScreenHelper.showPermissionDialog is called.
                    SharedPreferences sharedPreferences = this.getSharedPreferences("ZWPermission", Context.MODE_PRIVATE);
                    // A null preferences object is handled like an unset flag.
                    if(sharedPreferences == null) {
                        ViewerScreenHelper.showPermissionDialog(permissionRequestCode, this, false);
                    } else {
                        boolean flag1 = sharedPreferences.getBoolean("ZWPermission_" + String.valueOf(permissionRequestCode), false);
                        if(flag1) {
                            String[] permissionArray;
                            switch(permissionRequestCode) {
                                case 10001: {
                                    permissionArray = new String[] {
                                        "android.permission.RECORD_AUDIO"
                                    };
                                    break;
                                }
                                case 10003: {
                                    permissionArray = new String[] {
                                        "android.permission.READ_EXTERNAL_STORAGE"
                                    };
                                    break;
                                }
                                case 10004:
                                case 10006: {
                                    permissionArray = new String[] {
                                        "android.permission.WRITE_EXTERNAL_STORAGE"
                                    };
                                    break;
                                }
                                case 10002:
                                case 10005: {
                                    permissionArray = new String[] {
                                        "android.permission.CAMERA"
                                    };
                                    break;
                                }
                                default: {
                                    permissionArray = new String[] {
                                        ""
                                    };
                                }
                            }

                            // As in onActivityResult, the answer comes back in
                            // onRequestPermissionsResult under permissionRequestCode.
                            this.requestPermissions(permissionArray, permissionRequestCode);
                        } else {
                            ViewerScreenHelper.showPermissionDialog(permissionRequestCode, this, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the first permission and its first grant result are examined; each request in this
     * class asks for exactly one.
     */
    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Empty arrays are treated as a denial, and no flag is written.
        if (permissions.length == 0 || grantResults.length == 0) {
            ViewerScreenHelper.finishWithResult(this, false);
            return;
        }
        String permission = permissions[0];
        int grantResult = grantResults[0];
        // The flag is stored for every answer, granted or denied; commit writes synchronously, so
        // it is saved before finishWithResult runs.
        SharedPreferences.Editor editor = this.getSharedPreferences("ZWPermission", Context.MODE_PRIVATE).edit();
        if (editor != null) {
            editor.putBoolean("ZWPermission_" + String.valueOf(requestCode), true);
            editor.commit();
        }
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
            ViewerScreenHelper.finishWithResult(this, true);
        } else {
            // This branch covers a denial where no rationale is due (for example, the user chose
            // not to be asked again) and the deny dialog is not suppressed. It calls ViewerScreenHelper.showPermissionDialog with
            // true.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission) &&
                    !this.getIntent().getBooleanExtra("IgnoreDenyDialog", false)) {
                int permissionRequestCode = this.getIntent().getIntExtra("PermissionRequestCode", 0);
                ViewerScreenHelper.showPermissionDialog(permissionRequestCode, this, true);
            } else {
                // Reached on a denial with a rationale still due or with "IgnoreDenyDialog" set;
                // both end with false.
                ViewerScreenHelper.finishWithResult(this, false);
            }
        }
    }


}
