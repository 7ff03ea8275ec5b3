/*
 * Implements one View.OnClickListener shared by several click sources: the constructor fixes a
 * ClickHandler and an integer kind, and each onClick passes that handler and the clicked view to
 * the static forwarding method chosen by that kind.
 */
package app.quanonex.church.addgroupmember;

import android.view.View;

import app.quanonex.church.common.ui.TextField;
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder;
import callbacks.ClickHandler;

// Routes the click to the handler selected by kind.
public final  class ClickDispatcher implements View.OnClickListener {public final  ClickHandler target;public final  int kind;public  ClickDispatcher(final  ClickHandler t,final  int k){this.kind=k;this.target=t;}@Override public void onClick(final  View view){switch(kind){
            // Kinds 0 and 1 reach the row's delete button and delete image button forwards.
            case 0:
                GroupMemberRowViewHolder.forwardDeleteButtonClick(target, view);
                break;
            case 1:
                GroupMemberRowViewHolder.forwardDeleteImageButtonClick(target, view);
                break;
            case 2:
                TextField.invokeImageClickListener(target, view);
                break;
            case 3:
                TextField.invokeEndIconClickListener(target, view);
                break;
            // Any kind outside 0 to 3, negative ones included, falls back to
            // BetterViewHolder.dispatchClick.
            default:
                BetterViewHolder.dispatchClick(target, view);
                break;
            }}
}
