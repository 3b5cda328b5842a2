/*
 * Callback for a chosen item, which passes the item, its position and the object that reported the
 * choice.
 */
package com.cb.ganeshtv.utils;

public interface OnItemClickListener {
    void onItemClicked(Object item, int pos, Object sender);
}
