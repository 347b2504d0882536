package officeinfo.ui;

import android.view.View;

import com.vivo.alldocuments.activity.settings.info.OfficeInfoActivity;

public final class OfficeInfoClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // Only reads the activity's static flag; the click does nothing else.
        int defaultFlag = OfficeInfoActivity.DEFAULT_FLAG;
    }
}
