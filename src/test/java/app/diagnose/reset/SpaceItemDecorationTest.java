/*
 * Checks that SpaceItemDecoration gives an item the same inset on all four sides, either from a
 * pixel count or from a dimension resource. The helper measures and lays out a real RecyclerView,
 * then reads the insets the layout manager computes for one item.
 */
package app.diagnose.reset;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.us.thinkcar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpaceItemDecorationTest {

    /**
     * Builds a vertical list of three items, each 100 by 20 pixels, then measures and lays it out
     * at 200 by 400 so that the children exist. It reads the insets of the middle child, index 1,
     * which is not at either edge.
     */
    private Rect offsetsOfSecondItem(RecyclerView.ItemDecoration decoration) {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.addItemDecoration(decoration);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(100, 20));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 400);
        Rect out = new Rect();
        list.getLayoutManager().calculateItemDecorationsForChild(list.getChildAt(1), out);
        return out;
    }

    @Test
    public void offsetsEveryItemOnAllSidesInPixelsOrFromADimension() {
        // With the pixel constructor, 8 becomes 8 on each side.
        assertEquals(new Rect(8, 8, 8, 8), offsetsOfSecondItem(new SpaceItemDecoration(8)));

        Context context = RuntimeEnvironment.getApplication();
        // The dimension constructor is expected to match getDimensionPixelSize for dp_5, whatever
        // density the test runs at.
        int px = context.getResources().getDimensionPixelSize(R.dimen.dp_5);
        assertEquals(new Rect(px, px, px, px), offsetsOfSecondItem(new SpaceItemDecoration(context, R.dimen.dp_5)));
    }
}
