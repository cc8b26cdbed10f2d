/*
 * Receives the zero-based position of a clicked navigation item.
 */
package com.example.footballclub.view;

public interface ItemClickListener {
    void onItemClick(int position);
}
