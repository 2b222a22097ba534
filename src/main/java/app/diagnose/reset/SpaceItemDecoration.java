/*
 * Gives every RecyclerView item the same pixel gap on all four sides. The second constructor first
 * resolves a dimension resource to pixels. Neighbours therefore sit twice the offset apart: an 8
 * px offset leaves 16 px between items.
 */
package app.diagnose.reset;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    
    /** item间距*/
    private int itemOffset;

    public SpaceItemDecoration(int itemOffset){
        this.itemOffset = itemOffset;
    }
    
    public SpaceItemDecoration(Context context, int itemOffsetId){
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }
    
    @Override  
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,  
            RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);  
        // set replaces whatever the super call wrote, so only this offset applies.
        outRect.set(itemOffset, itemOffset, itemOffset, itemOffset);  
    }  
    
}
