/*
 * Interface for a list selection that works both by Item and by integer position, with a
 * Settings.Config that can be read and replaced.
 */
package com.widget.list.api;

import com.widget.list.Item;
import com.widget.list.util.Settings;

import java.util.List;

public interface Selection {
   void clear();

   void removeAt(int position);

   void add(Item item);

   void setConfig(Settings.Config config);

   List<Integer> getIndices();

   void select(int position);

   void remove(Item item);

   List<Item> getItems();

   boolean contains(int position);

   Settings.Config getConfig();
}
