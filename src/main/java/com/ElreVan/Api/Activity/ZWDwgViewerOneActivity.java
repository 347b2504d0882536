/*
 * Runs the viewer activity unchanged, adding a DebugLog line that names this class at create,
 * destroy, new intent, pause and resume.
 */
package com.ElreVan.Api.Activity;

import android.content.Intent;
import android.os.Bundle;

import app.convert2.DebugLog;

public class ZWDwgViewerOneActivity extends ZWDwgViewerActivity
{
    @Override
    public final void onCreate(Bundle bundle)
    {
        // Logged before super.onCreate, so the entry comes ahead of the base class setup; every
        // other hook logs after its super call.
        DebugLog.log(ZWDwgViewerOneActivity.class.getName() + " onCreate");
        super.onCreate(bundle);
    }
    
    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        DebugLog.log(ZWDwgViewerOneActivity.class.getName() + " onDestroy");
    }
    
    @Override
    public final void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        DebugLog.log(ZWDwgViewerOneActivity.class.getName() + " onNewIntent");
    }
    
    @Override
    public final void onPause()
    {
        super.onPause();
        DebugLog.log(ZWDwgViewerOneActivity.class.getName() + " onPause");
    }
    
    @Override
    public final void onResume()
    {
        super.onResume();
        DebugLog.log(ZWDwgViewerOneActivity.class.getName() + " onResume");
    }
}
