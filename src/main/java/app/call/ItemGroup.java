/*
 * Holder that pairs a raw list of items with a title and a subtitle. The list is stored as passed.
 */
package app.call;

import java.util.ArrayList;

public final class ItemGroup {
    public final ArrayList items;
    public final String title;
    public final String subtitle;

    public ItemGroup(ArrayList items, String title, String subtitle) {
        this.items = items;
        this.title = title;
        this.subtitle = subtitle;
    }
}
