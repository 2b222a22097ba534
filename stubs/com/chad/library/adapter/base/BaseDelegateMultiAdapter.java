/* Stand-in for BaseRecyclerViewAdapterHelper 3.x (not served): rows of several types and layouts. */
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Before setMultiTypeDelegate this throws NullPointerException, where the library throws
 * IllegalStateException.
 */
public abstract class BaseDelegateMultiAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    private BaseMultiTypeDelegate<T> multiTypeDelegate;

    public BaseDelegateMultiAdapter(List<T> data) {
        super(0, data);
    }

    public void setMultiTypeDelegate(BaseMultiTypeDelegate<T> delegate) {
        multiTypeDelegate = delegate;
    }

    public BaseMultiTypeDelegate<T> getMultiTypeDelegate() {
        return multiTypeDelegate;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return multiTypeDelegate.getItemType(getData(), position);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return multiTypeDelegate.getLayoutId(viewType);
    }
}
