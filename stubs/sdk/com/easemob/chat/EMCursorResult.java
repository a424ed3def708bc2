// Stand-in for the EaseMob chat SDK (com.easemob.chat): one page of a list and the cursor of the next.
package com.easemob.chat;

import java.util.List;

public class EMCursorResult<T> {
    final List<T> data;
    final String cursor;

    EMCursorResult(List<T> data, String cursor) {
        this.data = data;
        this.cursor = cursor;
    }

    public List<T> getData() {
        return data;
    }

    /** null after the last page. */
    public String getCursor() {
        return cursor;
    }
}
