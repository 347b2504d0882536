/*
 * Declares no members of its own, so it behaves exactly as WebDocActivity.
 */
package com.vivo.alldocuments.activity.launch.webdoc;

import com.vivo.alldocuments.activity.webdoc.WebDocActivity;

public class WebDoc0 extends WebDocActivity{
}
