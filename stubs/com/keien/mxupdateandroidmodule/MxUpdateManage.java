// Stand-in for the update service, which has no server here: it checks nothing and changes
// nothing.
package com.keien.mxupdateandroidmodule;

import android.app.Activity;

public class MxUpdateManage {
    public MxUpdateManage(Activity activity) {
    }

    public void update(String appId, Activity activity) {
    }
}
