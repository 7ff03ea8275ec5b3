/*
 * Routes clicks on the stored AppUpdateViewImpl by kind: 0 calls onBackClickListener and every
 * other value calls onContinueClickListener, each with the stored view and the clicked view.
 */
package app.quanonex.church.appupdate;

import android.view.View;

public final  class AppUpdateClickListener implements View.OnClickListener {public final  AppUpdateViewImpl view;public final  int kind;public  AppUpdateClickListener(final  app.quanonex.church.appupdate.AppUpdateViewImpl v,final  int k){this.kind=k;this.view=v;}@Override public void onClick(final  View clickedView){switch(kind){
            case 0:
                AppUpdateViewImpl.onBackClickListener(view, clickedView);
                break;
            default:
                AppUpdateViewImpl.onContinueClickListener(view, clickedView);
                break;
            }}
}
