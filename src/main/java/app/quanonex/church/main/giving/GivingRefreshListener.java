/*
 * Serves two roles over an untyped owner. As a ResultCallback it casts owner to GivingViewImpl and
 * forwards the ResultData; as a refresh listener it casts owner to FundraiserPageViewHolder.
 */
package app.quanonex.church.main.giving;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import result.ResultCallback;
import result.ResultData;

public final class GivingRefreshListener implements SwipeRefreshLayout.OnRefreshListener, ResultCallback {
    /**
     * Must match the role in use, or the cast throws ClassCastException.
     */
    public final Object owner;

    public GivingRefreshListener(Object owner) {
        this.owner = owner;
    }

    @Override // result.ResultCallback
    public final void onResult(Object value) {
        GivingViewImpl.handleCreateOrEditFundraiserResult((GivingViewImpl) this.owner, (ResultData) value);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        FundraiserPageViewHolder.invokeRefreshDelegate((FundraiserPageViewHolder) this.owner);
    }
}
