/* Small working replacement of MagicIndicator (net.lucode.hackware.magicindicator, not served by
 * any registry): the adapter that makes the navigator's titles and indicator. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/** Makes the titles and the indicator; notifyDataSetChanged rebuilds the navigator's titles. */
public abstract class CommonNavigatorAdapter {
    private final DataSetObservable mObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    public void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }
}
