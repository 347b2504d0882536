/*
 * Data for one row of a drop-down list: title, icons, position, and enabled, selected and dot
 * flags. Each item gets an id hashed from the creation time and a random UUID, and equality and
 * hashing use only the title, left icon and that id.
 */
package popup.list;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.Objects;
import java.util.UUID;

public final class DropDownListItem {

    public String title;
    public int itemId;
    public int itemPos;
    public boolean showDot;
    public boolean itemEnabled;
    public boolean itemSelected;
    public Drawable leftIcon;
    public ImageView menuLeftIcon;

    public DropDownListItem() {
        String idStr = System.currentTimeMillis() + "-" + UUID.randomUUID();
        // A string hash, so two items may share an id, though a clash is unlikely.
        this.itemId = idStr.hashCode();
        this.itemEnabled = true;
        this.itemSelected = false;
        this.itemPos = -1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DropDownListItem)) return false;
        DropDownListItem other = (DropDownListItem) obj;
        // Because itemId differs per instance, two separately built items with the same title and
        // icon are unequal unless their ids match.
        return Objects.equals(this.title, other.title)
                && Objects.equals(this.leftIcon, other.leftIcon)
                && Objects.equals(this.itemId, other.itemId);
    }

    public int hashCode() {
        // The null slots are constants, so the hash depends on the same three fields as equals and
        // stays consistent with it.
        return Objects.hash(new Object[]{null, this.title, this.leftIcon, null, this.itemId});
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("VDropDownListItem{");
        // itemTag and showDivider have no fields here, so fixed values are printed.
        buffer.append("itemTag.isNull = " + true + ";");
        buffer.append("title = " + this.title + ";");
        buffer.append("itemId = " + this.itemId + ";");
        buffer.append("itemPos = " + this.itemPos + ";");
        buffer.append("leftIcon.isNull = " + (this.leftIcon == null) + ";");
        buffer.append("showDot" + " = " + this.showDot + ";");
        buffer.append("showDivider" + " = " + false + ";");
        buffer.append("itemEnable" + " = " + this.itemEnabled + ";");
        buffer.append("itemSelected" + " = " + this.itemSelected + ";");
        buffer.append("menuLefticon.isNull = " + (this.menuLeftIcon == null) + ";");
        buffer.append("'}'");
        return buffer.toString();
    }

    /**
     * Skips id generation, leaving itemId and itemPos 0 and itemEnabled false.
     */
    public DropDownListItem(int i) {}
}
