/*
 * Declares no members, so every behaviour here comes from MarkDownActivity.
 */
package com.vivo.alldocuments.activity.launch.markdown;

import com.vivo.alldocuments.activity.markdown.MarkDownActivity;

public class MarkDown7 extends MarkDownActivity{
}
