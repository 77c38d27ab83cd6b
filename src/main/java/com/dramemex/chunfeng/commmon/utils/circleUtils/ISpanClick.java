/*
 * Callback for a click on an item identified by its integer position.
 */
package com.dramemex.chunfeng.commmon.utils.circleUtils;

public interface ISpanClick
{
    void onClick(int position);
}
