/*
 * Callback through which a component reports a chosen int rating.
 */
package com.lorlelor.zhangshangtingshu.custom;

public interface IOnRatingListener
{
    void onRating(int rating);
}
