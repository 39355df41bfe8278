/*
 * A callback that receives a clicked SyncCategoryParser item, its position and a type string.
 */
package com.garvovo.expania.commons;

import com.garvovo.expania.parsers.SyncCategoryParser;

public interface InterfaceListItemClick {
    void onItemClick(SyncCategoryParser item, int position, String type);
}
