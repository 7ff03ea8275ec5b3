/*
 * Implements one View.OnLayoutChangeListener whose integer kind, fixed at construction, decides
 * both how the untyped target is cast and which static method receives it, together with the view
 * and all eight new and old bounds.
 */
package app.quanonex.church.addgroupmember;

import android.view.View;

import app.quanonex.church.common.extension.android.ViewUtilKt;
import callbacks.ClickAction;

// Routes the layout change to the callback selected by kind.
public final  class LayoutChangeDispatcher implements View.OnLayoutChangeListener {public final  Object target;public final  int kind;public  LayoutChangeDispatcher(final  int k,final  Object t){this.kind=k;this.target=t;}@Override public void onLayoutChange(final  View view,final  int left,final  int top,final  int right,final  int bottom,final  int oldLeft,final  int oldTop,final  int oldRight,final  int oldBottom){switch(kind){
            // Kind 0 needs target to be an AddGroupMemberViewImpl, otherwise the cast throws
            // ClassCastException.
            case 0:
                AddGroupMemberViewImpl.scrollToEndOnLayoutChange((app.quanonex.church.addgroupmember.AddGroupMemberViewImpl) target, view,left,top,right,bottom,oldLeft,oldTop,oldRight,oldBottom);
                break;
            // Every other kind casts target to ClickAction.
            default:
                ViewUtilKt.invokeLayoutChangeObserver((ClickAction) target, view,left,top,right,bottom,oldLeft,oldTop,oldRight,oldBottom);
                break;
            }}
}
