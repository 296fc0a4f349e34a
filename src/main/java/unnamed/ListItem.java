/*
 * List entry whose equality and hash use only id, so two items that share an id are equal whatever
 * their title, icon or key.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class ListItem{
    public CharSequence title;
    public Drawable icon;
    public String key;
    public int id;

    @Override
    public final boolean equals(final Object o){
        return this == o || o instanceof ListItem && ((ListItem) o).id == this.id;
    }

    @Override
    public final int hashCode(){
        return id;
    }
}
